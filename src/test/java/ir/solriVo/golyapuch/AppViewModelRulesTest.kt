/*
 * Drives AppViewModel directly, with no screen, through whole hands: plain results, the king goal,
 * the cube, cards and the final duel. After each call it checks points, the goal holder, the time,
 * the timer and the dialog state. Every test begins with game(), and data is a getter, so each
 * assertion reads the current value of gameData. The hand countdown is moved on by idling
 * Robolectric's main looper with seconds(). The helpers call the view model the same way the table
 * and its dialogs do.
 */
package ir.solriVo.golyapuch

import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.onCancel
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.onConfirm
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit

/** The scoring, cube, card and duel rules of AppViewModel, played as the table and its dialogs call them. */
@RunWith(RobolectricTestRunner::class)
class AppViewModelRulesTest {
    init {
        // This gives every media source an empty info, so that Robolectric's shadow MediaPlayer
        // can open any sound the calls below start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * The view model is made directly, with no activity or saved state behind it.
     */
    private val vm = AppViewModel()
    private val data get() = vm.gameData.value
    private fun points() = data.teams.map { it.points.value }

    /** A game of 6 players, goal time 90 and king goal time 180; team 1 starts with the goal. */
    private fun game(winPoint: Int = 11, cards: List<CardsModel> = emptyList()) {
        vm.startTheGame(ArrayList(cards), cards, 90, 180, 6, cards.size, winPoint, 1)
        vm.firstDuelButtonClicked(0, 1)
    }

    /** What CardsDialog and CardDialog do when the team without the goal uses its card at index. */
    private fun use(index: Int) {
        // teamHaveGoal is 1 or 2, so 2 - teamHaveGoal is the list index of the other team; with
        // team 1 holding the goal it is 1, the second team's hand.
        val card = data.teams[2 - data.teamHaveGoal].cards[index]
        // These are the three fields the dialogs set before funUseCard reads them.
        vm.cardIndex = index; vm.cardName = card.cardName; vm.cardExplain = card.cardExplain
        vm.funUseCard()
    }

    /**
     * This moves the main looper's clock on by n seconds, running whatever steps the countdown
     * posted in that time.
     */
    private fun seconds(n: Long) = ShadowLooper.idleMainLooper(n, TimeUnit.SECONDS)

    @Test
    fun eachResultScoresAndPassesTheGoal() {
        game()
        vm.goalRemain(ctx)
        // The holding team scores 1 and keeps the goal.
        assertEquals(listOf(1, 0), points()); assertEquals(1, data.teamHaveGoal)
        vm.goalTook(ctx)
        // A plain take scores nothing and hands the goal to the taker, team 2.
        assertEquals(listOf(1, 0), points()); assertEquals(2, data.teamHaveGoal)
        vm.oneShot(ctx)
        // A one-shot take gives team 1 two points and the goal back.
        assertEquals(listOf(3, 0), points()); assertEquals(1, data.teamHaveGoal)
        vm.superCard = "پاداش"; vm.goalTook(ctx)
        vm.superCard = "تیری در تاریکی"; vm.oneShot(ctx)
        // Against the plain results, the two cards add 3 for team 1 and 1 for team 2, and
        // superCard is emptied once a result uses it.
        assertEquals(listOf(6, 1), points())
        assertEquals("", vm.superCard)
        // a result ends the hand's countdown with its time
        vm.ringTheBell(); seconds(5)
        // The bell starts the 90 s count; five seconds later a result stops it and puts the time
        // back to 90.
        vm.goalRemain(ctx); seconds(5)
        assertEquals(90, data.time); assertFalse(data.isTimerRunning)
    }

    @Test
    fun kingGoalComesOneShortAndIsLostOrWon() {
        game()
        vm.whenPointsClicked(2)
        assertEquals(DialogType.POINTS2, vm.dialogState.value)
        // With win point 11, 9 plus a kept goal is 10, one short. The next hand becomes a king
        // goal held by team 1, with 180 s and an empty-play counter of 6.
        data.teams[0].points.value = 9
        vm.goalRemain(ctx)
        assertTrue(data.isKingGoal); assertEquals(1, data.teamHaveGoal)
        assertEquals(180, data.time); assertEquals(6, data.hand.playEmptyCounter)
        vm.whenPointsClicked(1)
        assertEquals(DialogType.ChangePointsInKingGoal, vm.dialogState.value)
        // When team 2 takes the king goal, team 1 falls from 10 to 7, the goal passes to team 2
        // and the time returns to 90.
        vm.kingGoalTookClicked()
        assertEquals(listOf(7, 0), points()); assertEquals(2, data.teamHaveGoal)
        assertFalse(data.isKingGoal); assertEquals(1, data.takenKingGoals); assertEquals(90, data.time)
        // on a tie the king goal goes to team 2
        data.teams[0].points.value = 10; data.teams[1].points.value = 9
        // Team 2 holds the goal here, so a kept goal lifts it from 9 to 10, level with team 1, and
        // a king goal kept after that wins the game for team 2.
        vm.goalRemain(ctx)
        assertTrue(data.isKingGoal); assertEquals(2, data.teamHaveGoal)
        vm.kingGoalRemain(ctx)
        assertEquals(GameState.TEAM2_WIN, data.gameState)
    }

    @Test
    fun cubeIsOfferedRaisedAndRefused() {
        game(winPoint = 21)
        vm.cubeClicked(ctx)
        assertEquals(DialogType.CUBE, vm.dialogState.value)
        // The first confirm, then two raises to 4 and 6, walk the dialog to state 4; the next
        // confirm turns the cube on and counts one cube for the second team.
        onConfirm(data, vm)
        vm.setCubePoint(4); onConfirm(data, vm)
        vm.setCubePoint(6); onConfirm(data, vm)
        assertEquals(4, data.cube.cubeDialogState)
        onConfirm(data, vm)
        assertTrue(data.cube.isCubeOn); assertEquals(1, data.teams[1].cubes.value)
        vm.cubeClicked(ctx)
        assertEquals(DialogType.CUBE_ACTIVE, vm.dialogState.value)
        // With the cube on at 6, team 2's take scores 6 instead of 0, and the cube goes back to
        // off at point 2.
        vm.goalTook(ctx)
        assertEquals(listOf(0, 6), points()); assertFalse(data.cube.isCubeOn); assertEquals(2, data.cube.cubePoint)
        // team 1 offers, team 2 refuses and gives up the goal
        onConfirm(data, vm); onCancel(data, ctx, vm)
        // The refusal hands the goal to team 1 without changing any points.
        assertEquals(1, data.teamHaveGoal); assertEquals(listOf(0, 6), points()); assertEquals(1, data.teams[0].cubes.value)
        // A second offer, accepted at point 2, turns a kept goal into 2 points for team 1; that
        // team has now used its cube, so another tap gets CUBE_USED.
        onConfirm(data, vm); onConfirm(data, vm)
        vm.goalRemain(ctx)
        assertEquals(listOf(2, 6), points())
        vm.cubeClicked(ctx)
        assertEquals(DialogType.CUBE_USED, vm.dialogState.value)
    }

    @Test
    fun cardsTakeEffectOnceAHandAndAreRefusedInTheirCases() {
        val names = listOf("وقت طلاس", "خالی بازی", "روز از نو، روزی از نو", "بخت و اقبال", "پاداش")
        game(cards = names.map { CardsModel(it, "") })
        // Team 2's hand is set to the five cards in a known order; because a used card leaves the
        // hand, each use(0) plays the next one.
        data.teams[1].cards.apply { clear(); addAll(names.map { CardsModel(it, "") }) }
        use(0)
        // The first card adds 60 s to the hand's time (90 to 150), leaves the hand and opens
        // A_CARD_USED.
        assertEquals(DialogType.A_CARD_USED, vm.dialogState.value); assertEquals(150, data.time)
        assertEquals(4, data.teams[1].cards.size)
        vm.cubeClicked(ctx)
        assertEquals(DialogType.WARN_CUBE_CARD_USED, vm.dialogState.value)
        use(0)
        // A second card in the same hand is refused and stays in the hand.
        assertEquals(DialogType.CARD_USED, vm.dialogState.value); assertEquals(4, data.teams[1].cards.size)
        vm.goalRemain(ctx)
        use(0)
        // The card played in this new hand sets the empty-play counter to 6.
        assertEquals(6, data.hand.playEmptyCounter)
        vm.goalRemain(ctx)
        vm.playEmptyClicked(ctx); vm.ringTheBell(); seconds(5)
        use(0)
        seconds(5)
        // This card is played while the countdown runs after an empty play. Five seconds on, the
        // time is back at 90 and stopped, and the counter is 3 again.
        assertEquals(90, data.time); assertEquals(3, data.hand.playEmptyCounter); assertFalse(data.isTimerRunning)
        vm.goalRemain(ctx)
        use(0)
        assertEquals(DialogType.EqbalError, vm.dialogState.value)
        vm.goalTook(ctx); vm.goalRemain(ctx); vm.goalTook(ctx)
        use(0)
        // This card moves no points by itself; the next result, a one-shot, gives team 2 four
        // points.
        assertEquals(listOf(3, 0), points())
        vm.oneShot(ctx)
        assertEquals(listOf(3, 4), points())
        // The two confirms turn the cube on, after which a card in the same hand gets
        // WARN_CARD_CUBE_USED.
        onConfirm(data, vm); onConfirm(data, vm)
        use(0)
        assertEquals(DialogType.WARN_CARD_CUBE_USED, vm.dialogState.value)
        // The table's card icon reads the first team's hand here, so emptying that hand gives
        // NO_CARD.
        data.teams[0].cards.clear(); vm.cardsIconOnTheTableClicked(ctx)
        assertEquals(DialogType.NO_CARD, vm.dialogState.value)
    }

    @Test
    fun finalDuelIsWonWhenTheOtherCannotCatchUpElseSuddenDeath() {
        game()
        // After two rounds of team 1 hitting and team 2 missing, the score is 2–0 and team 1 wins.
        repeat(2) { vm.handleDuel(true, 1, ctx); vm.handleDuel(false, 2, ctx) }
        assertEquals(GameState.TEAM1_WIN, data.gameState)
        // game() on the same view model starts a fresh game for the second case.
        game()
        repeat(3) { vm.handleDuel(true, 1, ctx); vm.handleDuel(true, 2, ctx) }
        // Three rounds with both teams hitting leave duelState at 2 and duelTurn at 0.
        assertEquals(0, data.duelTurn); assertEquals(2, data.duelState)
        vm.handleDuel(false, 1, ctx); vm.handleDuel(false, 2, ctx)
        // In this state a round where both teams miss decides nothing, and team 1's miss alone
        // does not end the game; team 2's hit that follows does.
        vm.handleDuel(false, 1, ctx)
        assertEquals(GameState.GAME_ON, data.gameState)
        vm.handleDuel(true, 2, ctx)
        assertEquals(GameState.TEAM2_WIN, data.gameState)
    }
}
