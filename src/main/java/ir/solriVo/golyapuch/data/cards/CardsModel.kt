/*
 * Pairs a card's name with its explanation text in a value-compared data class.
 */
package ir.solriVo.golyapuch.data.cards

data class CardsModel(
    val cardName: String = "",
    val cardExplain: String = ""
)
