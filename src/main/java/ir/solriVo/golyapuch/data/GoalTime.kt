/*
 * Holds one Int goal time; two instances with equal values compare equal.
 */
package ir.solriVo.golyapuch.data

data class GoalTime(
    val goalTime: Int
)
