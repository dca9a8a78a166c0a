package ir.solriVo.golyapuch

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.Espresso.pressBack
import ir.solriVo.golyapuch.data.cards.dataStore
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.GameState
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Settings' controls are the clickables in order: players +/-, cards +/-, win point +/-, cube. */
abstract class SettingsHost(subscribed: Boolean = false) : AppHost(subscribed) {
    val gift = "هدیه به کاربر پیشرفته"

    fun settings() {
        home()
        click("بازی کنیم!")
        rule.waitForIdle()
    }

    fun tap(i: Int) = rule.onAllNodes(hasClickAction())[i].performScrollTo().performClick()

    fun stored(key: String) = store { dataStore.data.first()[intPreferencesKey(key)] }

    fun store(vararg values: Pair<String, Int>) {
        store { dataStore.edit { p -> values.forEach { p[intPreferencesKey(it.first)] = it.second } } }
        rule.waitForIdle()
    }

    /** Taps the controls, then the cube, and waits for the cube's write, which the store takes after theirs. */
    fun tapThenCube(vararg controls: Int) {
        val cube = stored("show-cube")
        controls.forEach { tap(it) }
        tap(6)
        rule.waitUntil { stored("show-cube") != cube }
        rule.waitForIdle()
    }

}

class SettingsTest : SettingsHost() {
    @Test
    fun giftShowsOnceAndCountMovesOn() {
        settings()
        assertTrue(shows(gift))
        assertEquals(2, rule.activity.getSharedPreferences("app_prefs", 0).getInt("tracker", 0))
        pressBack()
        rule.waitForIdle()
        assertFalse(shows(gift))
        pressBack()
        rule.waitForIdle()
        click("بازی کنیم!")
        rule.waitForIdle()
        assertFalse(shows(gift))
    }

    @Test
    fun changesShowSaveAndComeBackAfterRestart() {
        settings()
        pressBack()
        tapThenCube(0, 2, 4)
        assertEquals(listOf(8, 6, 12, 0), listOf("players-number", "cards-number", "win-point", "show-cube").map(::stored))
        assertTrue(shows("۸") && shows("۶") && shows("۱۲"))
        rule.activityRule.scenario.recreate()
        settings()
        assertTrue(shows("۸") && shows("۶") && shows("۱۲"))
    }

    @Test
    fun clicksPastTheLimitsChangeNothing() {
        settings()
        pressBack()
        store("players-number" to 10, "cards-number" to 6, "win-point" to 21)
        tapThenCube(0, 2, 4)
        assertEquals(listOf(10, 6, 21), listOf("players-number", "cards-number", "win-point").map(::stored))
        assertTrue(shows("۱۰") && shows("۶") && shows("۲۱"))
        store("players-number" to 2, "cards-number" to 0, "win-point" to 5)
        tapThenCube(1, 3, 5)
        assertEquals(listOf(2, 0, 5), listOf("players-number", "cards-number", "win-point").map(::stored))
    }

    @Test
    fun startOpensTheFirstDuelWithBothTeams() {
        settings()
        pressBack()
        click("شروع")
        rule.waitForIdle()
        assertTrue(shows("تیم اول") && shows("تیم دوم"))
        val game = ViewModelProvider(rule.activity)[AppViewModel::class.java].gameData.value
        assertEquals(GameState.FIRST_DUEL, game.gameState)
        assertEquals(listOf(5, 5), game.teams.map { it.cards.size })
    }
}

class SubscribedSettingsTest : SettingsHost(subscribed = true) {
    @Test
    fun subscriberGetsNoGiftAndNineCards() {
        settings()
        assertFalse(shows(gift))
        store("cards-number" to 8)
        tap(2)
        rule.waitUntil { stored("cards-number") == 9 }
        tapThenCube(2)
        assertEquals(9, stored("cards-number"))
        assertTrue(shows("۹"))
    }
}
