package ir.solriVo.golyapuch

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import ir.solriVo.golyapuch.data.cards.CardsViewModel
import ir.solriVo.golyapuch.data.cards.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardsViewModelTest {
    /** A view model made again in the same process (the store already read) restores the saved selection. */
    @Test
    fun newViewModelOnAReadStoreRestoresTheSelection() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            app.dataStore.edit { it[stringPreferencesKey("selected_cards")] = "آنتن,دوئل" }
            app.dataStore.data.first()
        }
        val viewModel = CardsViewModel(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("آنتن", "دوئل"), viewModel.selectedCards.value.map { it.cardName })
    }
}
