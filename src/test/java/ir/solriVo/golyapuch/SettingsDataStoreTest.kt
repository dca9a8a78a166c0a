package ir.solriVo.golyapuch

import androidx.datastore.preferences.core.edit
import ir.solriVo.golyapuch.data.CardsNumber
import ir.solriVo.golyapuch.data.Cube
import ir.solriVo.golyapuch.data.GoalTime
import ir.solriVo.golyapuch.data.KingGoalTime
import ir.solriVo.golyapuch.data.PlayersNumber
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.ShowHelp
import ir.solriVo.golyapuch.data.SubState
import ir.solriVo.golyapuch.data.WinPoint
import ir.solriVo.golyapuch.data.cards.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsDataStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun defaultsThenEachSettingReadsBackUnderItsOwnKey() = runBlocking {
        context.dataStore.edit { it.clear() }
        val store = SettingsDataStore(context)
        assertEquals(listOf(90, 180, 5, 6, 11, 1, 1, 0), read(store))

        store.saveGoalTime(GoalTime(120))
        store.saveKingGoalTime(KingGoalTime(240))
        store.saveCardsNumber(CardsNumber(3))
        store.savePlayersNumber(PlayersNumber(8))
        store.saveWinPoint(WinPoint(21))
        store.saveShowHelp(ShowHelp(0))
        store.saveCube(Cube(0))
        store.saveSubState(SubState(1))
        assertEquals(listOf(120, 240, 3, 8, 21, 0, 0, 1), read(SettingsDataStore(context)))
    }

    private suspend fun read(store: SettingsDataStore) = listOf(
        store.goalTime.first().goalTime, store.kingGoalTime.first().kingGoalTime,
        store.cardsNumber.first().cardsNumber, store.playersNumber.first().playersNumber,
        store.winPoint.first().winPoint, store.showHelp.first().showHelp,
        store.cube.first().cube, store.subState.first().subState
    )
}
