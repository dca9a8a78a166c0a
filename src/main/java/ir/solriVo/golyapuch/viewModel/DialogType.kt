/*
 * Lists dialog kinds, covering quitting, points, cards, cube warnings, timer, names, avatars,
 * purchase results and subscription prompts; EqbalError and NO_SUB_NO_NEW_CARD are two constants
 * on one line.
 */
package ir.solriVo.golyapuch.viewModel

enum class DialogType {
    NONE,
    QUIT,
    POINTS1,
    POINTS2,
    CARDS,
    CARD,
    NEW_CARD,
    RESULT,
    COIN,
    HELP,
    CUBE,
    PLAYER,
    AVATAR,
    IMAGE,
    TIMER,
    NAME1,
    NAME2,
    PURCHASE_DONE,
    PURCHASE_FAIL,
    CARD_USED,
    CARD_KING_GOAL,
    A_CARD_USED,
    NO_CARD,
    PLAY_EMPTY_FINISHED,
    CUBE_USED,
    CUBE_KING_GOAL,
    WARN_CUBE_CARD_USED,
    WARN_CARD_CUBE_USED,
    ChangePointsInKingGoal,
    CUBE_POINTS_ERROR,
    CUBE_ACTIVE,
    EqbalError,NO_SUB_NO_NEW_CARD,
    NO_SUB_NO_AVATAR,
    SUB_FOR_IMAGES

}
