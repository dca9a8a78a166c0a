/*
 * Wraps one Int king goal time in a value-compared, read-only data class.
 */
package ir.solriVo.golyapuch.data

data class KingGoalTime(
    val kingGoalTime: Int
)
