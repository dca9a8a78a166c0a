package ir.solriVo.golyapuch.data.cards

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each card's explanation is stored under "user-card:" and its name, beside the name set, so no
 * name can overwrite another key of the shared store; an explanation that an older version stored
 * under the bare name is still read.
 */
object UserCardsStore {
    private val USER_CARDS_KEY = stringSetPreferencesKey("user-cards")

    suspend fun saveUserCard(context: Context, name: String, explain: String) {
        // Set and explanation change in one edit; saving an existing name only replaces its text.
        context.dataStore.edit {
            val set = it[USER_CARDS_KEY].orEmpty()
            it[USER_CARDS_KEY] = set + name
            it[stringPreferencesKey("user-card:$name")] = explain
        }
    }

    suspend fun removeUserCard(context: Context, name: String) {
        context.dataStore.edit {
            val set = it[USER_CARDS_KEY].orEmpty()
            it[USER_CARDS_KEY] = set - name
            it.remove(stringPreferencesKey("user-card:$name"))
        }
    }

    fun userCardsFlow(context: Context): Flow<Map<String, String?>> =
        context.dataStore.data.map { prefs -> userCards(prefs) }

    /** The user cards of one state of the store, each name with its explanation. */
    fun userCards(prefs: Preferences): Map<String, String?> {
        val names = prefs[USER_CARDS_KEY].orEmpty()

        return names.associateWith {
            // Null when a listed name has no stored explanation.
            prefs[stringPreferencesKey("user-card:$it")] ?: prefs[stringPreferencesKey(it)]
        }
    }
}
