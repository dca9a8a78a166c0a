package ir.solriVo.golyapuch

import android.media.SoundPool
import androidx.activity.ComponentDialog
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.click as touch
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.ViewModelProvider
import ir.solriVo.golyapuch.data.cards.dataStore
import ir.solriVo.golyapuch.sound.SoundHelper
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.GameState
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

class GameTableTest : AppHost() {
    private val played = mutableListOf<ShadowMediaPlayer>()

    init {
        ShadowMediaPlayer.setCreateListener { _, player -> played += player }
    }

    private val game get() = ViewModelProvider(rule.activity)[AppViewModel::class.java].gameData.value

    private fun played(sound: Int) = played.any { it.sourceResId == sound }

    private fun pool(sound: Int) = shadowOf(
        SoundHelper::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(null) as SoundPool
    ).wasResourcePlayed(sound)

    private fun stored(key: String) = store { dataStore.data.first()[intPreferencesKey(key)] }

    /** From Home through Settings to the first-duel table. */
    private fun start() {
        home()
        click("بازی کنیم!")
        click("شروع")
        rule.waitForIdle()
    }

    /** Team 1 wins the first duel; the help dialog that follows is closed. */
    private fun play() {
        start()
        click("تیم اول")
        click("باشه")
    }

    /** Taps a table icon, which sits just above its label. */
    private fun tapIcon(label: String) =
        rule.onNodeWithText(label).performTouchInput { touch(Offset(centerX, -20.dp.toPx())) }

    /** The stopwatch is an icon under the time it shows. */
    private fun tapStopwatch(time: String) = rule.onNodeWithText(time).performTouchInput { touch() }

    /** The i-th control of the open dialog: 0 minus, 1 play, 2 plus, 3 the defaults panel, 4.. its buttons. */
    private fun inDialog(i: Int) = rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[i].performClick()

    /** System Back (Espresso's pressBack may reach a closed dialog's window). */
    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /** Waits for a saved default time to come back from the store into the dialog. */
    private fun inDialogShows(text: String) =
        rule.waitUntil { rule.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }

    /** The countdown runs on the main looper, whose clock the compose clock does not move. */
    private fun seconds(n: Long) {
        rule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n))
        rule.waitForIdle()
    }

    @Test
    fun coinTosses() {
        start()
        click("شیر یا خط")
        assertTrue(played(R.raw.coin_toss))
        rule.onNode(isDialog()).assertExists()
    }

    @Test
    fun teamFrameRecordsFirstDuelWinner() {
        start()
        click("تیم دوم")
        assertEquals(GameState.GAME_ON, game.gameState)
        assertEquals(2, game.teamHaveGoal)
        assertTrue(shows("شروع زمان"))
    }

    @Test
    fun helpNotShownAgainOnceDeclined() {
        start()
        click("تیم اول")
        assertTrue(shows("راهنما"))
        click("دیگه نشون نده")
        rule.waitUntil { stored("show-new-help") == 0 }
        click("باشه")
        // A new start of the app, which opens at Home; the next game starts there.
        rule.activityRule.scenario.recreate()
        home()
        click("بازی کنیم!")
        rule.waitUntil { shows("۱۱") } // the settings store has been read again
        click("شروع")
        click("تیم اول")
        assertEquals(GameState.GAME_ON, game.gameState)
        assertFalse(shows("راهنما"))
    }

    @Test
    fun teamNameRenames() {
        play()
        click("تیم اول")
        rule.onNode(hasSetTextAction()).performTextReplacement("شیرهای جنگ")
        click("تأیید")
        assertTrue(shows("شیرهای جنگ"))
        assertFalse(shows("تیم اول"))
    }

    @Test
    fun teamNameLimits() {
        play()
        click("تیم دوم")
        val field = rule.onNode(hasSetTextAction())
        field.performTextReplacement("شیرهای جنگل")
        field.assert(hasText("تیم دوم"))
        field.performTextReplacement(" ")
        click("تأیید")
        assertTrue(shows("تیم دوم"))
    }

    @Test
    fun bellCountsDownAndTimerDialogActs() {
        play()
        tapIcon("شروع زمان")
        assertTrue(played(R.raw.table_bell))
        assertTrue(shows("۱:۳۰"))
        seconds(1)
        assertTrue(shows("۱:۲۹"))
        // Pause: the stopwatch opens the dialog and the time stands.
        tapStopwatch("۱:۲۹")
        seconds(2)
        assertTrue(shows("۱:۲۹"))
        inDialog(0)
        assertTrue(shows("۱:۲۰"))
        inDialog(2)
        assertTrue(shows("۱:۳۰"))
        inDialog(1)
        seconds(1)
        assertTrue(shows("۱:۲۹"))
        seconds(95)
        assertTrue(shows("۰:۰۰"))
        assertTrue(pool(R.raw.single_count) && pool(R.raw.table_bell))
        // The default goal time goes up 30 s and is saved; the replay and the next hand start from it.
        tapStopwatch("۰:۰۰")
        click("تغییر زمان پیشفرض")
        inDialog(4)
        rule.waitUntil { shows("۲:۰۰") }
        assertEquals(120, stored("goal-time"))
        rule.runOnUiThread { (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed() }
        tapStopwatch("۰:۰۰")
        inDialog(1)
        assertTrue(shows("۲:۰۰"))
        inDialog(1)
        seconds(2)
        assertTrue(shows("۲:۰۰"))
        tapStopwatch("۲:۰۰")
        inDialog(1)
        seconds(1)
        assertTrue(shows("۱:۵۹"))
        rule.onNode(isRoot()).performTouchInput { touch(Offset(centerX, 50.dp.toPx())) }
        click("گل گرفته شد.")
        click("تأیید")
        seconds(3)
        tapIcon("شروع زمان")
        assertTrue(shows("۲:۰۰"))
    }

    @Test
    fun timeLimits() {
        store {
            dataStore.edit {
                it[intPreferencesKey("goal-time")] = 570
                it[intPreferencesKey("king-goal-time")] = 60
            }
        }
        play()
        tapIcon("شروع زمان")
        tapStopwatch("۹:۳۰")
        repeat(4) { inDialog(2) }
        assertTrue(shows("۱۰:۰۰"))
        // Defaults: goal 570 -> 600, then plus is off; king 60 -> 30, then minus is off. The store
        // writes in order, so the last wait also covers the taps that must save nothing.
        click("تغییر زمان پیشفرض")
        inDialog(4)
        inDialogShows("۱۰:۰۰")
        inDialog(4)
        inDialog(7)
        inDialogShows("۰:۳۰")
        inDialog(7)
        inDialog(5)
        inDialogShows("۹:۳۰")
        assertEquals(570, stored("goal-time"))
        assertEquals(30, stored("king-goal-time"))
    }

    @Test
    fun playEmptyCountsDownThenWarns() {
        play()
        assertTrue(shows("۳"))
        tapIcon("خالی بازی")
        assertTrue(played(R.raw.table_sound))
        assertTrue(shows("۲"))
        repeat(2) { tapIcon("خالی بازی") }
        assertFalse(shows("از همه خالی بازی های این دست استفاده شده!"))
        tapIcon("خالی بازی")
        assertTrue(shows("از همه خالی بازی های این دست استفاده شده!"))
    }

    @Test
    fun backLeavesFirstDuelAndAsksLater() {
        start()
        back()
        assertTrue(shows("شروع"))
        click("شروع")
        click("تیم اول")
        click("باشه")
        back()
        click("نه")
        assertFalse(shows("ترک بازی"))
        tapIcon("شروع زمان")
        back()
        click("آره")
        assertTrue(shows("بازی کنیم!"))
        assertEquals(GameState.NOT_STARTED, game.gameState)
        seconds(95)
        assertFalse(pool(R.raw.table_bell)) // the quit game's clock has stopped
    }
}
