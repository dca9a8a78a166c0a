package ir.solriVo.golyapuch

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class StartTest {
    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun introThenHome() {
        rule.onNodeWithText("گل یا پوچ").assertExists()
        rule.onNodeWithText("ورژن ۲.۴").assertExists()
        rule.mainClock.advanceTimeBy(1500)
        rule.onNodeWithText("بازی کنیم!").assertExists()
    }
}
