/*
 * Immutable snapshot of a match: settings such as player and card counts and goal times, plus live
 * duel, timer, hand, cube and team state; time defaults to 90, matching goalTime.
 */
package ir.solriVo.golyapuch.viewModel

data class GameData(
    val winPoint: Int = 1,
    val playersNumber: Int = 6,
    val cardsNumber: Int = 5,
    val goalTime: Int = 90,
    val kingGoalTime: Int = 180,
    val showCube:Int=0,
    val takenKingGoals: Int = 0,
    val teamHaveGoal: Int = 0,
    val duelTurn: Int = 0,
    val duelState: Int = 1,
    val isKingGoal: Boolean = false,
    val gameState: GameState = GameState.FIRST_DUEL,
    val time: Int = 90,
    val isTimerRunning: Boolean = false,
    val isBellRang: Boolean = false,
    val hand: Hand = Hand(),
    val cube:Cube=Cube(),
    val teams: List<Team> = emptyList(),

    )
