/*
 * Holds one Int sub-state value in a read-only data class.
 */
package ir.solriVo.golyapuch.data

data class SubState(
    val subState: Int
)
