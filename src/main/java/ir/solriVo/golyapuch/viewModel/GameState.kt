/*
 * Match phases in declared order, from not started to either team winning.
 */
package ir.solriVo.golyapuch.viewModel

enum class GameState {
    NOT_STARTED,
    FIRST_DUEL,
    CARDS,
    GAME_ON,
    TEAM1_WIN,
    TEAM2_WIN,
}
