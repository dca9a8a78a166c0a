/*
 * Plays the game's rules through MainActivity's real screens, tapping table pictures, tools and
 * dialog buttons, then reads the AppViewModel the screens share to check the game data. Nodes
 * without text are picked by their position in tree order, so the helpers depend on the layout's
 * order. To reach a king goal in one hand, tests set points directly on gameData.
 */
package ir.solriVo.golyapuch

import androidx.activity.viewModels
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.GameState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GameRulesTest : AppHost() {
    /**
     * This is lazy because the activity exists only once the rule has started it; viewModels() on
     * the activity returns the same instance the screens use.
     */
    private val vm by lazy { rule.activity.viewModels<AppViewModel>().value }
    private val data get() = vm.gameData.value
    /**
     * This matcher picks nodes that carry no text, such as icons.
     */
    private val noText = SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
    private val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /** Starts a game (6 players, win point 11, 5 cards, cube shown) with team 1 holding the goal. */
    private fun start() {
        home(); click("بازی کنیم!"); click("شروع")
        rule.waitForIdle(); click("تیم اول"); click("باشه")
    }

    /** The clickable picture-only nodes in tree order: the goal circle, then the side columns and the table. */
    private fun pictures() = rule.onAllNodes(hasClickAction() and noText and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role))

    private fun result(choice: String) {
        // Picture 0 is the goal circle; tapping it opens the result dialog, where the choice is
        // picked and confirmed.
        pictures()[0].performClick(); click(choice); click("تأیید"); rule.waitForIdle()
    }

    /** Table tools in order: timer, empty play, cards, cube. */
    private fun tool(i: Int) = rule.onAllNodes(button and noText)[i].performClick().also { rule.waitForIdle() }

    @Test
    fun resultsMovePointsAndGoalThenKingGoalWins() {
        start()
        result("گل گرفته نشد.")
        assertEquals(1, data.teams[0].points.value)
        result("گل گرفته شد.")
        assertEquals(2, data.teamHaveGoal)
        result("گل تک ضرب گرفته شد.")
        assertEquals(listOf(3, 0), data.teams.map { it.points.value })
        // At 9, the kept goal below makes 10, which turns the next hand into team 1's king goal.
        data.teams[0].points.value = 9
        result("گل گرفته نشد.")
        assertTrue(data.isKingGoal)
        pictures()[0].performClick()
        assertTrue(shows("شاه گل"))
        click("شاه گل گرفته نشد."); click("تأیید"); rule.waitForIdle()
        // A king goal that is kept wins the game for the team holding it.
        assertEquals(GameState.TEAM1_WIN, data.gameState)
        assertTrue(shows("بازگشت به صفحه اصلی"))
    }

    @Test
    fun aCardIsUsedOnceAHand() {
        start()
        // The second team is the one without the goal, and its cards are what tool 2 opens.
        data.teams[1].cards.apply { clear(); add(CardsModel("پاداش", "")); add(CardsModel("وقت طلاس", "")) }
        tool(2)
        assertTrue(shows("کارتهای تیم دوم"))
        // The first clickable node inside the dialog is the first card in the hand.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick()
        click("استفاده")
        assertTrue(shows("تیم دوم از کارت پاداش استفاده کرد."))
        click("باشه")
        // The used card leaves the hand, so one card is left.
        assertEquals(1, data.teams[1].cards.size)
        tool(2)
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick()
        click("استفاده")
        assertTrue(shows("هر دست فقط از یک کارت میتونید استفاده کنید!"))
    }

    @Test
    fun acceptedCubeDoublesTheHand() {
        start()
        tool(3)
        // The first "yes" makes the offer and the second is team 1's acceptance.
        click("آره")
        assertTrue(shows("تیم اول مکعب را می پذیرید؟"))
        click("آره")
        assertTrue(data.cube.isCubeOn)
        result("گل گرفته نشد.")
        // A kept goal is worth 2 with the cube on.
        assertEquals(2, data.teams[0].points.value)
        tool(3)
        assertTrue(shows("شما از مکعب امتیاز خود استفاده کرده اید!"))
    }

    @Test
    fun pointsAreEditedByHandButNotInKingGoal() {
        start()
        // The first "۰" on screen is team 1's score, and tapping it opens the edit dialog.
        rule.onAllNodesWithText("۰")[0].performClick()
        assertTrue(shows("ویرایش امتیاز"))
        // The first textless button in the dialog is pressed three times, raising the score from 0
        // to 3.
        repeat(3) { rule.onAllNodes(button and noText and hasAnyAncestor(isDialog()))[0].performClick() }
        click("تأیید"); rule.waitForIdle()
        assertEquals(3, data.teams[0].points.value)
        data.teams[0].points.value = 9
        result("گل گرفته نشد.")
        // Team 1 is at 10 and holds a king goal, so tapping its score is refused.
        rule.onAllNodesWithText("۱۰")[0].performClick()
        assertTrue(shows("امکان تغییر دستی امتیاز در شاه گل وجود ندارد!"))
    }

    @Test
    fun finalDuelDecidesTheWinnerAndTheEndGoesHome() {
        start()
        data.teams[0].points.value = 9
        result("گل گرفته نشد.")
        result("شاه گل گرفته شد.")
        data.teams[1].points.value = 9
        result("گل گرفته نشد.")
        result("شاه گل گرفته شد.")
        // Each team reached 10 and lost its king goal, and two taken king goals bring the game to
        // the final duel.
        assertEquals(2, data.takenKingGoals)
        // the duel buttons follow the goal circle and team 1's player: team 1 hit, miss, team 2 hit, miss
        repeat(2) { pictures()[2].performClick(); pictures()[5].performClick() }
        // Two rounds of team 1 hitting and team 2 missing give 2–0, a lead team 2 can no longer
        // catch up.
        assertEquals(GameState.TEAM1_WIN, data.gameState)
        click("بازگشت به صفحه اصلی")
        rule.waitForIdle()
        // Going home returns to the home screen, whose play button shows again.
        assertTrue(shows("بازی کنیم!"))
    }
}
