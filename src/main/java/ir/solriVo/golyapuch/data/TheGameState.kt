/*
 * Lists the match phases; the scoring code moves GAME_ON to T1_WIN or T2_WIN.
 */
package ir.solriVo.golyapuch.data

enum class TheGameState {
    NOT_STARTED,
    FIRST_DUEL,
    CARDS,
    GAME_ON,
    T1_WIN,
    T2_WIN
}
