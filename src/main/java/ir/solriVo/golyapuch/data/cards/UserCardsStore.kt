package ir.solriVo.golyapuch.data.cards

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each card's explanation is stored under a key equal to its name, beside the name set.
 */
object UserCardsStore {
    private val USER_CARDS_KEY = stringSetPreferencesKey("user-cards")

    suspend fun saveUserCard(context: Context, name: String, explain: String) {
        // Set and explanation change in one edit; saving an existing name only replaces its text.
        context.dataStore.edit {
            val set = it[USER_CARDS_KEY].orEmpty()
            it[USER_CARDS_KEY] = set + name
            it[stringPreferencesKey(name)] = explain
        }
    }

    suspend fun removeUserCard(context: Context, name: String) {
        context.dataStore.edit {
            val set = it[USER_CARDS_KEY].orEmpty()
            it[USER_CARDS_KEY] = set - name
            it.remove(stringPreferencesKey(name))
        }
    }

    fun userCardsFlow(context: Context): Flow<Map<String, String?>> =
        context.dataStore.data.map { prefs ->
            val names = prefs[USER_CARDS_KEY].orEmpty()

            names.associateWith {
                // Null when a listed name has no stored explanation.
                prefs[stringPreferencesKey(it)]
            }
        }
}
