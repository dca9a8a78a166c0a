/*
 * Builds the settings screen that collects game options and starts a game. On entry, a counter in
 * shared preferences decides whether the gift dialog is raised through the app view model's center
 * dialog state, and the counter is then advanced. The card pool is rebuilt on every composition
 * from the original cards, with new and loaded cards added only when subState is 1. Two setting
 * sections scroll above a fixed main button, which hands the pool, the passed-in game values and
 * the selected cards to startGame.
 */
package ir.solriVo.golyapuch.views.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.cards.AppCards
import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.data.cards.CardsViewModel
import ir.solriVo.golyapuch.data.settings.SettingsDataStore
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.views.dialogs.homeDialogs.GiftDialog
import ir.solriVo.golyapuch.views.kits.MainButton
import ir.solriVo.golyapuch.views.kits.ScreenContainer
import ir.solriVo.golyapuch.views.screens.settingsContent.SettingContainer
import ir.solriVo.golyapuch.views.screens.settingsContent.SettingsTopBar

/**
 * The game values arrive as parameters, so this screen shows whatever the caller read and only
 * changes them through settingsDataStore.
 */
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
    modifier: Modifier
) {
    // Show the gift dialog once for non-subscribed users when the tracker reaches 1
    LaunchedEffect(subState == 0) {
        // Writing 2 right after showing means a tracker of 0 or 2 skips the dialog; the effect
        // re-runs only when subState == 0 flips.
        if (sharedPreferences.getInt("tracker", 0) == 1) {
            if (subState == 0) {
                appViewModel.centerDialogState.value = "GIFT"
                val editor = sharedPreferences.edit()
                editor.putInt("tracker", 2)
                editor.apply()
            }
        }
    }

    ScreenContainer {
        // Starts empty and survives recompositions, so cards from loadCards join the pool only on
        // a later recomposition.
        val cardsList = remember { mutableStateOf(emptyList<CardsModel>()) }
        LaunchedEffect(Unit) {
            loadCards(context, cardsViewModel, cardsList)
        }
        // Rebuilt on each recomposition so the pool follows the current subState and cardsList;
        // any subState other than 1 keeps only the original cards.
        val allCards = AppCards().getOriginalCards()
        if (subState == 1) {
            allCards.addAll(AppCards().getNewCards())
            allCards.addAll(cardsList.value)
        }
        // Keeps the reference read on first composition, even if the view model later swaps the
        // property.
        val selectedCards = remember { cardsViewModel.selectedCards }
        SettingsTopBar(windowSize)
        Column(modifier = Modifier.weight(1f)) {
            Column(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Scope tied to this composition, letting section one launch its saves without
                    // blocking the UI.
                    val coroutineScope = rememberCoroutineScope()
                    SettingContainer {
                        settingsSectionOne(
                            context,
                            coroutineScope,
                            settingsDataStore,
                            playersNumber,
                            winPoint,
                            cardsNumber,
                            subState,
                            showCube
                        )
                    }

                    SettingContainer {
                        settingsSectionTwo(context, navController, modifier)
                    }
                }
            }
        }
        MainButton("\u0634\u0631\u0648\u0639", context, modifier) {
            startGame(
                navController,
                appViewModel,
                allCards,
                goalTime,
                kingGoalTime,
                playersNumber,
                cardsNumber,
                winPoint,
                showCube,
                selectedCards
            )
        }

        // GiftDialog gets the same state object, so it can change the value and remove itself on
        // the next recomposition.
        if (appViewModel.centerDialogState.value == "GIFT") {
            GiftDialog(
                dialogState = appViewModel.centerDialogState,
                modifier
            )
        }
    }
}
