package ir.solriVo.golyapuch.ui.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.net.toUri
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.cards.AppCards
import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.data.cards.CardsViewModel
import ir.solriVo.golyapuch.data.cards.UserCardsStore
import ir.solriVo.golyapuch.ui.components.MainButton
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.ui.components.SettingContainer
import ir.solriVo.golyapuch.ui.components.SettingsTopBar
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.viewModel.AppViewModel

@Composable
        fun Settings(
                context: Context,
                windowSize: WindowSize,
                appViewModel: AppViewModel,
                sharedPreferences: SharedPreferences,
                navController: NavHostController,
                settingsDataStore: SettingsDataStore,
                cardsViewModel: CardsViewModel,
                goalTime: Int,
                kingGoalTime: Int,
                playersNumber: Int,
                cardsNumber: Int,
                showCube: Int,
                winPoint: Int,
                subState: Int,
                modifier: Modifier,
        ) {
    ScreenContainer {

        val userCardsState = remember { mutableStateOf<List<CardsModel>>(emptyList()) }
        // Keyed on Unit, so collection starts once when this screen enters composition and runs
        // until it leaves. Each emission replaces the whole list.
        LaunchedEffect(Unit) {
            UserCardsStore.userCardsFlow(context).collect { map ->
                val cardsWithUris = map.map { (question, uri) ->
                    CardsModel(question, uri.toUri(),0, true)
                }
                userCardsState.value = cardsWithUris
            }
        }

        // A new AppCards is built on every recomposition, so the list is rebuilt each time.
        val cards = AppCards().originalCards

        // Only subState 1 adds the new cards and the user's own cards. Otherwise the game uses the
        // original cards alone.
        if (subState == 1) {
            cards.addAll(AppCards().newCards)
            // Holds whatever the flow has emitted so far. It stays empty until the first emission
            // arrives.
            cards.addAll(userCardsState.value)
        }

        // Keeps one holder reference. Its value is read when Start is pressed.
        val selectedCards = remember { cardsViewModel.selectedCards }

        SettingsTopBar(windowSize)

        Column(modifier = Modifier.weight(1f)) {
            Column(
                    modifier = Modifier.fillMaxSize()
            ) {
                Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    val scope = rememberCoroutineScope()

                    SettingContainer {

                        SettingsContent1(
                                context, scope, settingsDataStore,
                                playersNumber, winPoint, cardsNumber, subState, showCube
                        )
                    }
                    SettingContainer {
                        SettingsContent2(context, navController, modifier)
                    }
                }
            }
        }
        MainButton(text = "شروع", context, modifier) {
            appViewModel.startTheGame(
                    cards,
                    selectedCards.value,
                    goalTime, kingGoalTime,
                    playersNumber,
                    cardsNumber,
                    winPoint,
                    showCube
            )
            // Runs after startTheGame, so the game is set up before its screen opens.
            navController.navigate("Game")
        }
    }
}
