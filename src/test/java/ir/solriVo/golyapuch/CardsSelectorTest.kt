/*
 * UI tests of the card-selection screen, run for a user without and a user with the subscription.
 * SelectorHost adds the way from settings into the selector, a read of the preference store
 * through store(), and the card names the activity's AppViewModel dealt. Taps toggle a card's name
 * in "selected_cards", and the shown count follows. A fresh start deals only the saved selection.
 * A subscriber's own cards are listed under "user-cards", each with its text under "user-card:"
 * plus its name, and can be added and deleted.
 */
package ir.solriVo.golyapuch

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.Espresso.pressBack
import ir.solriVo.golyapuch.data.cards.UserCardsStore
import ir.solriVo.golyapuch.data.cards.dataStore
import ir.solriVo.golyapuch.ui.components.MedCard_Image
import ir.solriVo.golyapuch.viewModel.AppViewModel
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

abstract class SelectorHost(subscribed: Boolean) : SettingsHost(subscribed) {
    fun selector() {
        settings()
        // When the text held in gift is on screen, Back closes it before the selector's entry is
        // sought.
        if (shows(gift)) pressBack()
        // The entry may lie below the visible part of settings, so it is scrolled into view first.
        rule.onNodeWithText("انتخاب کارتهای بازی").performScrollTo().performClick()
        rule.waitForIdle()
    }

    /**
     * Cards far down the lazy list are not in the tree until scrolled to, so the list is scrolled
     * until the name is composed and then that node is returned.
     */
    fun card(name: String) = rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(name)).let { rule.onNodeWithText(name) }

    /**
     * The add button is taken as the second clickable node in tree order, so this follows the
     * screen's layout order.
     */
    fun plus() = rule.onAllNodes(hasClickAction())[1].performClick()

    fun prefs() = store { dataStore.data.first() }

    /**
     * These are the cards that AppViewModel, scoped to the activity, put into the game.
     */
    fun dealt() = ViewModelProvider(rule.activity)[AppViewModel::class.java].cardsInGame.map { it.cardName }
}

class CardsSelectorTest : SelectorHost(subscribed = false) {
    /** Taps a card and waits for the store to hold the choice, as a user's next tap would. */
    fun toggle(name: String, selected: Boolean) {
        card(name).performTouchInput { click() }
        // The check is a substring test on the stored string, and the wait makes the next step see
        // the saved choice rather than a write still in flight.
        rule.waitUntil { (name in prefs()[stringPreferencesKey("selected_cards")].orEmpty()) == selected }
        rule.waitForIdle()
    }

    @Test
    fun tapTogglesAndStartDealsFromTheSavedSelection() {
        selector()
        // A new user sees nine cards, all of them selected; the counts are in Persian digits.
        assertTrue(shows("کارتهای انتخاب شده: ۹ از ۹"))
        toggle("آنتن", false)
        assertTrue(shows("کارتهای انتخاب شده: ۸ از ۹"))
        toggle("آنتن", true)
        assertTrue(shows("کارتهای انتخاب شده: ۹ از ۹"))
        toggle("آنتن", false)
        // A new process: new view models, the store read again.
        rule.runOnUiThread { rule.activity.viewModelStore.clear() }
        rule.activityRule.scenario.recreate()
        settings()
        click("شروع")
        rule.waitForIdle()
        val pool = dealt()
        // Eight of the nine cards are dealt, leaving out the one last unselected.
        assertEquals(8, pool.size)
        assertFalse("آنتن" in pool)
    }

    @Test
    fun cardTapFollowsTheCardItNowShows() {
        var name by mutableStateOf("آنتن")
        val tapped = mutableListOf<String>()
        rule.runOnUiThread {
            // Each composition captures its own shown name, so the test checks that a tap after
            // recomposition reports the new name rather than the first one.
            rule.activity.setContent { val shown = name; MedCard_Image(shown, isActive = true, onClick = { tapped += shown }) }
        }
        rule.onNodeWithText("آنتن").performTouchInput { click() }
        // The state is changed off the UI thread, and the next node lookup waits for the
        // recomposition.
        name = "پاداش"
        rule.onNodeWithText("پاداش").performTouchInput { click() }
        assertEquals(listOf("آنتن", "پاداش"), tapped)
    }

    @Test
    fun longPressShowsTheCardWithoutDelete() {
        selector()
        card("آنتن").performTouchInput { longClick() }
        rule.waitForIdle()
        assertTrue(shows("حقیقت را از یک نفر بپرس."))
        // A built-in card's dialog shows its text but offers no delete button.
        assertFalse(shows("حذف"))
    }

    @Test
    fun plusWithoutSubscriptionWarns() {
        selector()
        plus()
        rule.waitForIdle()
        assertTrue(shows("برای ایجاد کارت جدید نیاز به اشتراک ویژه دارید."))
        // Without the subscription the warning appears and the new-card dialog does not open.
        assertFalse(shows("کارت جدید"))
    }
}

class SubscribedCardsSelectorTest : SelectorHost(subscribed = true) {
    fun userCards() = prefs()[stringSetPreferencesKey("user-cards")].orEmpty()

    fun fill(name: String, explain: String) {
        // The first text field is the card's name and the second its explanation.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(name)
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement(explain)
        click("ذخیره")
        rule.waitForIdle()
    }

    @Test
    fun newCardIsSavedAndShown() {
        selector()
        plus()
        rule.waitForIdle()
        fill("کارت من", "یک دست را دوباره بازی کنید.")
        rule.waitUntil { "کارت من" in userCards() }
        // The explanation is stored under "user-card:" followed by the name.
        assertEquals("یک دست را دوباره بازی کنید.", prefs()[stringPreferencesKey("user-card:کارت من")])
        assertFalse(shows("کارت جدید"))
        card("کارت من").assertExists()
        // A name that is also a key of the store keeps both.
        plus()
        rule.waitForIdle()
        // The stored text goes to "user-card:user-cards", a key apart from "user-cards", so the
        // list survives.
        fill("user-cards", "کلید فهرست کارتها")
        rule.waitUntil { "user-cards" in userCards() }
        card("user-cards").assertExists()
    }

    @Test
    fun storedOwnCardIsDealtWithoutOpeningTheSelector() {
        home()
        // This waits for the app's own first write of "selected_cards", so the edit below lands
        // after it and is not overwritten.
        rule.waitUntil { prefs()[stringPreferencesKey("selected_cards")] != null }
        store {
            // Inside store, this is MainActivity, passed to saveUserCard as the context.
            UserCardsStore.saveUserCard(this, "کارت من", "توضیح")
            dataStore.edit { it[stringPreferencesKey("selected_cards")] = "آنتن,کارت من" }
        }
        settings()
        if (shows(gift)) pressBack()
        click("شروع")
        rule.waitForIdle()
        assertTrue("کارت من" in dealt())
    }

    @Test
    fun newCardRefusesEmptyRepeatedAndLong() {
        selector()
        plus()
        rule.waitForIdle()
        fill("", "")
        assertTrue(shows("نام کارت نباید خالی باشد."))
        // A repeated name shows an error and keeps the dialog open.
        fill("آنتن", "")
        assertTrue(shows("این نام کارت قبلاً وجود دارد."))
        assertTrue(shows("کارت جدید"))
        // A 21-character name and a 71-character text are both refused, so the fields keep their
        // previous values.
        fill("ب".repeat(21), "ت".repeat(71))
        rule.onAllNodes(hasSetTextAction())[0].assert(hasText("آنتن"))
        rule.onAllNodes(hasSetTextAction())[1].assert(hasText(""))
        fill("ب".repeat(20), "ت".repeat(70))
        rule.waitUntil { "ب".repeat(20) in userCards() }
        // Exactly 20 and 70 characters are accepted, and the set holds only this card, so none of
        // the refused tries saved anything.
        assertEquals(setOf("ب".repeat(20)), userCards())
    }

    @Test
    fun ownCardIsDeletedFromItsDialog() {
        home()
        // The own card is saved before the selector opens, so the screen lists it from the store.
        store { UserCardsStore.saveUserCard(this, "کارت من", "توضیح") }
        selector()
        card("کارت من").performTouchInput { longClick() }
        rule.waitForIdle()
        click("حذف")
        rule.waitUntil { userCards().isEmpty() }
        // After the delete the list is loaded again, and the built-in cards show once it has
        // loaded.
        rule.waitUntil(3000) { shows("آنتن") }
        assertFalse(shows("کارت من"))
        assertEquals(null, prefs()[stringPreferencesKey("user-card:کارت من")])
    }
}
