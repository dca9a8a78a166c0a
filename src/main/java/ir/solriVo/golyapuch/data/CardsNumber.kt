/*
 * Holds one Int count in a data class, so equal values compare equal.
 */
package ir.solriVo.golyapuch.data

data class CardsNumber(
    val cardsNumber: Int
)
