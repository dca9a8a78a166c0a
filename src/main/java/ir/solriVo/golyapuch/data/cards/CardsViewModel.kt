package ir.solriVo.golyapuch.data.cards

import android.app.Application
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/** One store on the file "settings" for the whole process, shared by every reader and writer. */
val Context.dataStore by preferencesDataStore("settings")

class CardsViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val context: Context = application.applicationContext

    private val dataStore = context.dataStore

    var selectedCards: MutableState<List<CardsModel>> = mutableStateOf(emptyList())
        private set

    private var userCards: List<CardsModel> = emptyList()

    init {
        loadSelectedCards()
    }

    fun setUserCards(cards: List<CardsModel>) {
        userCards = cards
    }

    fun loadSelectedCards() {
        viewModelScope.launch {
            // Runs again on every stored change, including the writes below, so the selection is
            // always rebuilt from the stored names.
            dataStore.data.collect { preferences ->
                val selected = preferences[stringPreferencesKey("selected_cards")]

                if (selected == null) {
                    // Nothing stored yet: start with the original cards and persist them
                    selectedCards.value =
                        AppCards().getOriginalCards()
                    // After this write a string is stored, so the next emission takes the other
                    // branch.
                    saveSelectedCards()
                } else {
                    // The user cards are read from the same emission, so a selection emitted
                    // before setUserCards runs keeps them; setUserCards alone does not re-filter.
                    userCards = UserCardsStore.userCards(preferences).map { (name, explain) ->
                        CardsModel(name, explain ?: "")
                    }
                    val allCards = AppCards().getOriginalCards() + AppCards().getNewCards() + userCards

                    // Keeps allCards order, not stored order: "b,a" yields a before b if a is
                    // listed first. Names must not contain commas.
                    selectedCards.value =
                        allCards.filter { it.cardName in selected.split(",") }
                }
            }
        }
    }

    fun toggleCard(card: CardsModel) {
        selectedCards.value = if (card in selectedCards.value) {
            selectedCards.value - card
        } else {
            selectedCards.value + card
        }

        saveSelectedCards()
    }

    private fun saveSelectedCards() {
        viewModelScope.launch {
            dataStore.edit { preferences ->
                preferences[stringPreferencesKey("selected_cards")] =
                    selectedCards.value.joinToString(",") { it.cardName }
            }
        }
    }
}
