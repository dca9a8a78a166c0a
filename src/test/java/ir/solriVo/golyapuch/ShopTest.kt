package ir.solriVo.golyapuch

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import ir.myket.billingclient.StoreAccount
import ir.solriVo.golyapuch.data.SettingsDataStore
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

private val AppHost.storedSubState get() = store { SettingsDataStore(this).subState.first().subState }

/** Opens the card selector from Settings and taps its add button; returns whether it lists all 19 cards. */
private fun AppHost.selectorAdd(): Boolean {
    home(); click("بازی کنیم!"); rule.waitForIdle()
    rule.onNodeWithText("انتخاب کارتهای بازی").performScrollTo().performClick()
    rule.waitForIdle()
    val all = rule.onAllNodes(hasText("از ۱۹", substring = true)).fetchSemanticsNodes().isNotEmpty()
    assertTrue(all || shows("کارتهای انتخاب شده: ۹ از ۹"))
    rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("کارتهای انتخاب شده", substring = true)))[1].performClick()
    rule.waitForIdle()
    return all
}

class ShopTest : AppHost() {
    private fun buy() {
        home(); click("فروشگاه"); rule.waitForIdle()
        rule.onNodeWithText("میخواهمش").performScrollTo().performClick(); rule.waitForIdle()
    }

    private fun close(text: String) {
        rule.onNodeWithContentDescription("بستن").performClick()
        rule.waitForIdle()
        assertFalse(shows(text))
    }

    @Test
    fun shopShowsTitleAndPrice() {
        home(); click("فروشگاه"); rule.waitForIdle()
        assertTrue(shows("اشتراک ویژه"))
        assertTrue(shows("۹۹٬۰۰۰ تومان"))
    }

    @Test
    fun failedPurchase() {
        buy()
        assertTrue(shows("خرید انجام نشد. دوباره تلاش کنید."))
        close("خرید انجام نشد. دوباره تلاش کنید.")
        assertEquals(0, storedSubState)
    }

    @Test
    fun paidPurchase() {
        StoreAccount.set(paid = true)
        buy()
        assertTrue(shows("تبریک!"))
        rule.waitUntil { storedSubState == 1 }
        close("تبریک!")
    }

    @Test
    fun unpaidUnlocksNothing() {
        assertFalse(selectorAdd())
        assertTrue(shows("برای ایجاد کارت جدید نیاز به اشتراک ویژه دارید."))
        assertEquals(0, storedSubState)
    }
}

class SubscribedShopTest : AppHost(subscribed = true) {
    @Test
    fun ownedSubUnlocks() {
        assertTrue(selectorAdd())
        assertTrue(shows("کارت جدید"))
        assertEquals(1, storedSubState)
    }
}
