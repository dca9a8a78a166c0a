package ir.solriVo.golyapuch

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import ir.myket.billingclient.StoreAccount
import ir.solriVo.golyapuch.data.cards.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Starts MainActivity as a new user would, with the host's part done first: media the player can
 * open, a store that owns "sub" only when subscribed is set, and an empty settings store (one
 * process serves all tests of a class, and the store lives as long as the process).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHost(subscribed: Boolean = false) {
    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        StoreAccount.set(owned = if (subscribed) setOf("sub") else emptySet())
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Waits out the intro. */
    fun home() {
        rule.mainClock.advanceTimeBy(1500)
        rule.waitForIdle()
    }

    fun click(text: String) = rule.onNodeWithText(text).performClick()

    fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Runs a store read or write off the main thread while the main thread goes on: the
     * activity's collectors resume there, and the change of a write the app queued first runs
     * there too, so the test's main looper is turned while waiting, or the store would never finish.
     */
    fun <T> store(block: suspend MainActivity.() -> T): T {
        val activity = rule.activity
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { activity.block() } }
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); result != null }
        return result!!.getOrThrow()
    }
}
