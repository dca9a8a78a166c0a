/*
 * Wraps one Int win point value in a value-compared data class.
 */
package ir.solriVo.golyapuch.data

data class WinPoint(
    val winPoint: Int
)
