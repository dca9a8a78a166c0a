/*
 * Holds the whole app's shared UI state in one Android ViewModel, so it survives configuration
 * changes but not process death. Most values use a private Compose snapshot state as a backing
 * field and expose it through a public property whose getter and setter only forward to it. A
 * composable that reads the public property recomposes whenever code assigns to it. The remaining
 * fields hand out the raw MutableState objects, so callers read and write them through `.value` or
 * `.intValue`. No method checks ranges or ties fields together, so callers must keep related
 * values consistent.
 */
package ir.solriVo.golyapuch.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import ir.solriVo.golyapuch.data.cards.CardsModel

/**
 * No constructor arguments, so the default ViewModelProvider factory can create it; every screen
 * that gets the same instance shares these values.
 */
class AppViewModel: ViewModel() {

    /**
     * The backing fields use `by` delegation, so an assignment writes the snapshot state. A second
     * write of an equal value is ignored by the default structural equality policy and triggers no
     * recomposition.
     */
    private var theGameStateState by mutableStateOf(TheGameState.FIRST_DUEL)
    /**
     * The public type is inferred from the getter (TheGameState here). Callers can assign any
     * value, since the setter adds no validation or side effects.
     */
    var theGameState
        get() = theGameStateState
        set(value) {
            theGameStateState = value
        }
    private var isKingGoalState by mutableStateOf(false)
    var isKingGoal
        get() = isKingGoalState
        set(value) {
            isKingGoalState = value
        }
    private var teamHaveGoalState by mutableIntStateOf(0)
    var teamHaveGoal
        get() = teamHaveGoalState
        set(value) {
            teamHaveGoalState = value
        }
    private var takenKingGoalsState by mutableIntStateOf(0)
    var takenKingGoals
        get() = takenKingGoalsState
        set(value) {
            takenKingGoalsState = value
        }
    private var duelTurnState by mutableIntStateOf(0)
    var duelTurn
        get() = duelTurnState
        set(value) {
            duelTurnState = value
        }

    /**
     * Starts at 1 while duelTurn starts at 0, so a reset has to restore each field to its own
     * starting value.
     */
    private var duelStateState by  mutableIntStateOf(1)
    var duelState
        get() = duelStateState
        set(value) {
            duelStateState = value
        }

    private var  team1PointsState by mutableIntStateOf(0)
    var team1Points
        get() = team1PointsState
        set(value) {
            team1PointsState = value
        }
    private var team1DuelPointsState by  mutableIntStateOf(0)
    var team1DuelPoints
        get() = team1DuelPointsState
        set(value) {
            team1DuelPointsState = value
        }
    private var team1DuelRemState by mutableIntStateOf(3)
    var team1DuelRem
        get() = team1DuelRemState
        set(value) {
            team1DuelRemState = value
        }

    /**
     * These are MutableIntState objects, not delegated values, so the property itself is never
     * reassigned in practice. Callers must change `.intValue`, and replacing the object would
     * leave readers holding the old one.
     */
    var t1p1dr = mutableIntStateOf(0)
    var t1p2dr =  mutableIntStateOf(0)
    var t1p3dr =  mutableIntStateOf(0)
    var t1p4dr =  mutableIntStateOf(0)
    var t1p5dr =  mutableIntStateOf(0)

    private var team2PointsState by mutableIntStateOf(0)
    var team2Points
        get() = team2PointsState
        set(value) {
            team2PointsState = value
        }
    private var team2DuelPointsState by  mutableIntStateOf(0)
    var team2DuelPoints
        get() = team2DuelPointsState
        set(value) {
            team2DuelPointsState = value
        }
    private var team2DuelRemState by mutableIntStateOf(3)
    var team2DuelRem
        get() = team2DuelRemState
        set(value) {
            team2DuelRemState = value
        }
    /**
     * Same pattern as the team 1 `t1p*dr` fields: five separate states rather than a list, so code
     * that handles every player must touch each one by name.
     */
    var t2p1dr = mutableIntStateOf(0)
    var t2p2dr =  mutableIntStateOf(0)
    var t2p3dr =  mutableIntStateOf(0)
    var t2p4dr =  mutableIntStateOf(0)
    var t2p5dr =  mutableIntStateOf(0)

    private var coinSideState by mutableIntStateOf(0)
    var coinSide
        get() = coinSideState
        set(value) {
            coinSideState = value
        }
    private var playersNumberState by mutableIntStateOf(6)
    var playersNumber
        get() = playersNumberState
        set(value) {
            playersNumberState = value
        }
    private var cardsNumberState by  mutableIntStateOf(5)
    var cardsNumber
        get() = cardsNumberState
        set(value) {
            cardsNumberState = value
        }

    /**
     * The list starts with one element, so a size check on a fresh ViewModel returns 1, not 0.
     * Calling add or remove on the ArrayList in place writes no state and notifies nothing. Even
     * reassigning the same mutated instance counts as equal and is skipped, so a change becomes
     * visible only when a new list is assigned.
     */
    private var cardsInGameState by mutableStateOf(arrayListOf(CardsModel("","")))
    var cardsInGame
        get() = cardsInGameState
        set(value) {
            cardsInGameState = value
        }
    private var team1CardsState by mutableStateOf(arrayListOf(CardsModel("","")))
    var team1Cards
        get() = team1CardsState
        set(value) {
            team1CardsState = value
        }
    private var team2CardsState by mutableStateOf(arrayListOf(CardsModel("","")))
    var team2Cards
        get() = team2CardsState
        set(value) {
            team2CardsState = value
        }

    private var cardIndexState by mutableIntStateOf(0)
    var cardIndex
        get() = cardIndexState
        set(value) {
            cardIndexState = value
        }
    private var cardNameState by mutableStateOf("")
    var cardName
        get() = cardNameState
        set(value) {
            cardNameState = value
        }
    private var cardExplainState by  mutableStateOf("")
    var cardExplain
        get() = cardExplainState
        set(value) {
            cardExplainState = value
        }
    private var isThisHandsCardUsedState by mutableStateOf(false)
    var isThisHandsCardUsed
        get() = isThisHandsCardUsedState
        set(value) {
            isThisHandsCardUsedState = value
        }
    private var superCardState by mutableStateOf("")
    var superCard
        get() = superCardState
        set(value) {
            superCardState = value
        }

    private var isCubeOnState by mutableStateOf(false)
    var isCubeOn
        get() = isCubeOnState
        set(value) {
            isCubeOnState = value
        }
    /**
     * Like the other integer settings, this starts with a fixed default (here 2) that stays until
     * code assigns a new value.
     */
    private var cubePointState by mutableIntStateOf(2)
    var cubePoint
        get() = cubePointState
        set(value) {
            cubePointState = value
        }
    private var cubeDialogStateState by mutableIntStateOf(1)
    var cubeDialogState
        get() = cubeDialogStateState
        set(value) {
            cubeDialogStateState = value
        }
    private var showCubeState by mutableIntStateOf(0)
    var showCube
        get() = showCubeState
        set(value) {
            showCubeState = value
        }
    private var team1CubsState by mutableIntStateOf(1)
    var team1Cubs
        get() = team1CubsState
        set(value) {
            team1CubsState = value
        }
    private var team2CubsState by mutableIntStateOf(1)
    var team2Cubs
        get() = team2CubsState
        set(value) {
            team2CubsState = value
        }
    /**
     * `time` and `goalTime` both start at 90 and `kingGoalTime` at 180. These are plain integers,
     * so nothing stops a negative value being stored.
     */
    private var timeState by mutableIntStateOf(90)
    var time
        get() = timeState
        set(value) {
            timeState = value
        }
    private var goalTimeState by mutableIntStateOf(90)
    var goalTime
        get() = goalTimeState
        set(value) {
            goalTimeState = value
        }
    private var kingGoalTimeState by mutableIntStateOf(180)
    var kingGoalTime
        get() = kingGoalTimeState
        set(value) {
            kingGoalTimeState = value
        }
    /**
     * Exposed as a raw MutableState<Boolean>, unlike the neighbouring flags, so it is read and
     * written through `.value`.
     */
    var isTimerRunning = mutableStateOf(false)
    private var isThisHandsTimeUsedState by mutableStateOf(false)
    var isThisHandsTimeUsed
        get() = isThisHandsTimeUsedState
        set(value) {
            isThisHandsTimeUsedState = value
        }

    private var emptyGameCounterState by mutableIntStateOf(3)
    var emptyGameCounter
        get() = emptyGameCounterState
        set(value) {
            emptyGameCounterState = value
        }

    /**
     * Any string can be stored; nothing limits it to a fixed set, so a misspelled value compiles
     * and simply matches nothing.
     */
    private var resultState by mutableStateOf ("NoResult")
    var result
        get() = resultState
        set(value) {
            resultState = value
        }

    private var winPointState by mutableIntStateOf(9)
    var winPoint
        get() = winPointState
        set(value) {
            winPointState = value
        }

    private var team1NameState by mutableStateOf ("")
    var team1Name
        get() = team1NameState
        set(value) {
            team1NameState = value
        }

    private var team2NameState by mutableStateOf("")
    var team2Name
        get() = team2NameState
        set(value) {
            team2NameState = value
        }



    /**
     * Both dialog states are raw MutableState<String> objects with string defaults ("None" and
     * "0"). Callers set and compare them through `.value`.
     */
    var centerDialogState = mutableStateOf("None")
    var warnDialogState = mutableStateOf("0")

    /**
     * Starts as a two-element list. Like the card lists, it notifies readers only when a new list
     * is assigned, never when it is changed in place.
     */
    private var avatarAddressState by mutableStateOf(arrayListOf(0,0))
    var avatarAddress
        get() = avatarAddressState
        set(value) {
            avatarAddressState = value
        }

    /**
     * Each of the ten `pp` states starts with the same asset path. They are independent
     * MutableState objects, so changing one leaves the others untouched.
     */
    var t1p1pp =  mutableStateOf("avatars/player.webp")
    var t1p2pp =  mutableStateOf("avatars/player.webp")
    var t1p3pp =  mutableStateOf("avatars/player.webp")
    var t1p4pp =  mutableStateOf("avatars/player.webp")
    var t1p5pp =  mutableStateOf("avatars/player.webp")
    var t2p1pp =  mutableStateOf("avatars/player.webp")
    var t2p2pp =  mutableStateOf("avatars/player.webp")
    var t2p3pp =  mutableStateOf("avatars/player.webp")
    var t2p4pp =  mutableStateOf("avatars/player.webp")
    var t2p5pp =  mutableStateOf("avatars/player.webp")
}
