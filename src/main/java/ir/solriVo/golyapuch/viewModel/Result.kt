/*
 * Enumerates six named outcome values, NoResult among them.
 */
package ir.solriVo.golyapuch.viewModel

enum class Result {
    NoResult, GoalTook, OneShot, GoalRemain, KingGoalTook, KingGoalRemain
}
