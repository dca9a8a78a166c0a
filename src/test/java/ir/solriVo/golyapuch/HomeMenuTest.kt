package ir.solriVo.golyapuch

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeMenuTest : AppHost() {
    /** Home, then the menu icon (the first button in the header). */
    private fun menu(fromStart: Boolean = true) {
        if (fromStart) home()
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        assertTrue(shows("منو"))
    }

    private fun view(uri: String) = shadowOf(rule.activity).nextStartedActivity.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        assertEquals(uri, it.dataString)
    }

    @Test
    fun menuOpensAndClosesByOutsideTapBackAndCloseButton() {
        menu()
        rule.onRoot().performTouchInput { click(Offset(10f, bottom - 10f)) }
        assertFalse(shows("منو"))
        menu(fromStart = false)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertFalse(shows("منو"))
        menu(fromStart = false)
        rule.onNodeWithContentDescription("بستن").performClick()
        assertFalse(shows("منو"))
    }

    @Test
    fun helpOpensOneSectionAtATimeAndReturnsHome() {
        menu()
        click("توضیح بازی")
        rule.onNodeWithText("گل یا پوچ یه بازی اصیل", substring = true).assertExists()
        click("روند بازی")
        rule.onNodeWithText("پس از انجام دوئل ابتدایی", substring = true).assertExists()
        rule.onNodeWithText("گل یا پوچ یه بازی اصیل", substring = true).assertDoesNotExist()
        rule.onNodeWithContentDescription("Previous screen").performClick()
        assertTrue(shows("بازی کنیم!"))
    }

    @Test
    fun rateOpensMyketComments() {
        menu()
        click("امتیاز و نظر")
        view("myket://comment?id=ir.solriVo.golyapuch")
        // Without Myket the tap does nothing.
        shadowOf(rule.activity.application).checkActivities(true)
        click("امتیاز و نظر")
        assertEquals(null, shadowOf(rule.activity).nextStartedActivity)
    }

    @Test
    fun otherAppsListsAndLinksTheApps() {
        menu()
        click("سایر برنامه ها")
        assertTrue(shows("سناریو کاپو"))
        click("جاسوس")
        view("myket://details?id=ir.solrivo.spy")
        shadowOf(rule.activity.application).checkActivities(true)
        click("سناریو کاپو")
        assertEquals(null, shadowOf(rule.activity).nextStartedActivity)
    }

    @Test
    fun contactOpensTelegramAndCopiesTheId() {
        menu()
        click("ارتباط با ما")
        click("لینک مستقیم چنل تلگرام")
        view("https://t.me/SampleChannel")
        click("کپی آیدی چنل تلگرام")
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("@SampleChannel", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
