/*
 * Holds one integer setting, read only once the object is built.
 */
package ir.solriVo.golyapuch.data.settings

data class PlayersNumber (
    val playersNumber: Int
)
