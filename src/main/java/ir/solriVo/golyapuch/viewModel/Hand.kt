/*
 * Per-hand state: playEmptyCounter starts at 3, no card used, and result GoalTook.
 */
package ir.solriVo.golyapuch.viewModel

data class Hand(
    val playEmptyCounter: Int = 3,
    val isThisHandsCardUsed: Boolean = false,
    val result: Result = Result.GoalTook,
    )
