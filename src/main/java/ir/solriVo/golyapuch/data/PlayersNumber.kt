/*
 * Holds one Int player count as a read-only data class value.
 */
package ir.solriVo.golyapuch.data

data class PlayersNumber(
    val playersNumber: Int
)
