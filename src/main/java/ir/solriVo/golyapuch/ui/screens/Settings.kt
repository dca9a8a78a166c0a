/*
 * Shows the game settings screen and starts a game from it. The deck is rebuilt on each
 * recomposition: it holds the original cards, plus the new cards and the user's own cards when
 * subState is 1. The current values arrive as parameters. The controls save their changes through
 * settingsDataStore on a composition-bound scope, so new values only show up when the caller
 * passes them back in. The start button gives the deck, the chosen cards and these values to
 * appViewModel, then opens the "Game" route. A one-time gift dialog depends on a SharedPreferences
 * counter.
 */
package ir.solriVo.golyapuch.ui.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.playSound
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
import ir.solriVo.golyapuch.ui.components.CubeSwitch
import ir.solriVo.golyapuch.ui.components.PointSetting
import ir.solriVo.golyapuch.ui.components.SettingsPlayersNumber
import ir.solriVo.golyapuch.ui.components.TeamCardsNumber
import kotlinx.coroutines.CoroutineScope
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.views.dialogs.homeDialogs.GiftDialog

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
    // Shown once, to a non-subscriber on the visit where tracker is 1; writing 2 keeps it from opening again.
    val giftState = remember { mutableStateOf("None") }
    // The key is the boolean subState == 0, so the effect runs again only when that test flips;
    // the tracker check inside still decides whether the dialog opens.
    LaunchedEffect(subState == 0) {
        if (sharedPreferences.getInt("tracker", 0) == 1 && subState == 0) {
            giftState.value = "GIFT"
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // later read in this process already sees 2.
            sharedPreferences.edit().putInt("tracker", 2).apply()
        }
    }
    ScreenContainer {

        val userCardsState = remember { mutableStateOf<List<CardsModel>>(emptyList()) }
        // Keyed on Unit, so one collection lasts as long as this composition; each emission
        // replaces the whole list, and a null explanation becomes an empty string.
        LaunchedEffect(Unit) {
            UserCardsStore.userCardsFlow(context).collect { map ->
                userCardsState.value = map.map { (name, explain) ->
                    CardsModel(name, explain ?: "")
                }
            }
        }

        // Built again on each recomposition, so when userCardsState changes the deck picks up the
        // latest user cards; addAll below requires a mutable list.
        val cards = AppCards().getOriginalCards()

        // Only subState 1 adds the extra cards; any other value keeps the deck to the originals.
        // Before the first emission arrives, the user cards part is empty.
        if (subState == 1) {
            cards.addAll(AppCards().getNewCards())
            cards.addAll(userCardsState.value)
        }

        // Holds the view model's state object rather than its value; .value is read inside the
        // click, so whatever the card selector chose at that moment is what gets passed.
        val selectedCards = remember { cardsViewModel.selectedCards }

        SettingsTopBar(windowSize)

        // weight(1f) takes the height left over after the top bar and the button, which keeps
        // MainButton at the bottom while the settings scroll inside.
        Column(modifier = Modifier.weight(1f)) {
            Column(
                    modifier = Modifier.fillMaxSize()
            ) {
                Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    // Save coroutines started by the controls use this scope, so they are
                    // cancelled when the screen leaves the composition.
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
        // The game is set up by startTheGame before the route changes; goalTime and kingGoalTime
        // are passed through from the parameters and are not changed on this screen.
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
            navController.navigate("Game")
        }
        // The dialog gets the state holder itself rather than its value, so it can change
        // giftState.
        if (giftState.value == "GIFT") GiftDialog(giftState, modifier)
    }
}

/**
 * The game's numbers: players, cards per team (the larger limit with a subscription), win point
 * and the cube switch. Each control saves its value, which comes back through the arguments.
 */
@Composable
fun SettingsContent1(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    playersNumber: Int,
    winPoint: Int,
    cardsNumber: Int,
    subState: Int,
    showCube: Int
) {
    // Each row has two controls, spread evenly with SpaceAround.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
        SettingsPlayersNumber(context, coroutine, settingsDataStore, playersNumber)
        TeamCardsNumber(context, coroutine, settingsDataStore, cardsNumber, subState)
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
        PointSetting(context, coroutine, settingsDataStore, winPoint)
        CubeSwitch(context, coroutine, settingsDataStore, showCube)
    }
}

/**
 * The entry to the card selector.
 */
@Composable
fun SettingsContent2(context: Context, navController: NavHostController, modifier: Modifier) {
    Row(
        modifier
            .fillMaxWidth()
            .clickable {
                // The click sound is played first, then navigation, both on the same tap.
                playSound(context, R.raw.click)
                navController.navigate("CardsSelector")
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description, since the text beside the icon already names the action.
        Image(painterResource(R.drawable.ic_cards), contentDescription = null, modifier = Modifier.size(40.dp))
        Text(
            text = "انتخاب کارتهای بازی",
            modifier = Modifier.padding(horizontal = 10.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
