/*
 * Stores game settings as integer preferences in the Preferences DataStore obtained from the
 * context, with one key per setting. Each setting has a suspend save function that writes its
 * wrapper's int under a fixed key inside edit. Each also has a Flow property that maps every
 * DataStore snapshot back into the wrapper, using a default when the key is absent. All reads and
 * writes go through getDataStore, so a value saved by one function is emitted by the matching
 * flow.
 */
package ir.solriVo.golyapuch.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import ir.solriVo.golyapuch.data.cards.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Returns the dataStore extension declared in the cards package, so these settings are kept in
 * that same store.
 */
fun getDataStore(context: Context) = context.dataStore

class SettingsDataStore(private val context: Context) {
    suspend fun saveGoalTime(goalTime: GoalTime) {
        getDataStore(context).edit { preference ->
            preference[intPreferencesKey("goal-time")] = goalTime.goalTime
        }
    }

    /**
     * The getter builds a new mapped Flow on each access, and its key string must match
     * saveGoalTime exactly. For example, if "goal-time" was never written, the flow emits
     * GoalTime(90).
     */
    val goalTime: Flow<GoalTime>
        get() = getDataStore(context).data.map {
            GoalTime(it[intPreferencesKey("goal-time")] ?: 90)
        }

    suspend fun saveKingGoalTime(kingGoalTime: KingGoalTime) {
        getDataStore(context).edit { preference ->
            preference[intPreferencesKey("king-goal-time")] = kingGoalTime.kingGoalTime
        }
    }

    val kingGoalTime: Flow<KingGoalTime>
        get() = getDataStore(context).data.map {
            KingGoalTime(it[intPreferencesKey("king-goal-time")] ?: 180)
        }


    suspend fun saveCardsNumber(cardsNumber: CardsNumber) {
        getDataStore(context).edit { preference ->
            preference[intPreferencesKey("cards-number")] = cardsNumber.cardsNumber
        }
    }

    val cardsNumber: Flow<CardsNumber>
        get() = getDataStore(context).data.map {
            CardsNumber(it[intPreferencesKey("cards-number")] ?: 5)
        }

    suspend fun savePlayersNumber(playersNumber: PlayersNumber) {
        getDataStore(context).edit { preference ->
            preference[intPreferencesKey("players-number")] = playersNumber.playersNumber
        }
    }

    val playersNumber: Flow<PlayersNumber>
        get() = getDataStore(context).data.map {
            PlayersNumber(it[intPreferencesKey("players-number")] ?: 6)
        }

    suspend fun saveWinPoint(winPoint: WinPoint) {
        getDataStore(context).edit { preference ->
            preference[intPreferencesKey("win-point")] = winPoint.winPoint
        }
    }

    val winPoint: Flow<WinPoint>
        get() = getDataStore(context).data.map {
            WinPoint(it[intPreferencesKey("win-point")] ?: 11)
        }

    /**
     * The flag is stored as an int under "show-new-help", a key that differs from the property
     * name.
     */
    suspend fun saveShowHelp(showHelp: ShowHelp) {
        getDataStore(context).edit { preference ->
            preference[intPreferencesKey("show-new-help")] = showHelp.showHelp
        }
    }

    val showHelp: Flow<ShowHelp>
        get() = getDataStore(context).data.map {
            // A missing key reads as 1, so help counts as on until something else is saved.
            ShowHelp(it[intPreferencesKey("show-new-help")] ?: 1)
        }

    suspend fun saveCube(cube: Cube) {
        getDataStore(context).edit { preference ->
            preference[intPreferencesKey("show-cube")] = cube.cube
        }
    }

    val cube: Flow<Cube>
        get() = getDataStore(context).data.map {
            Cube(it[intPreferencesKey("show-cube")] ?: 1)
        }

    suspend fun saveSubState(subState: SubState) {
        getDataStore(context).edit { preference ->
            preference[intPreferencesKey("sub-state")] = subState.subState
        }
    }

    val subState: Flow<SubState>
        get() = getDataStore(context).data.map {
            // Before any saveSubState call, the flow emits SubState(0).
            SubState(it[intPreferencesKey("sub-state")] ?: 0)
        }
}
