/*
 * Shows a three-column grid of cards that can be toggled for play, with a status row that counts
 * selected against available cards and a button for adding custom cards. User-made cards come from
 * UserCardsStore's flow, are copied into local state and passed to CardsViewModel, which owns the
 * selection; the grid reads selectedCards back from it. Dialogs are chosen by the string values of
 * AppViewModel's centerDialogState and warnDialogState, which are set by the grid's info click and
 * the status bar's add button. A subState of 0 limits the pool to the original cards; any other
 * value also adds new and user cards.
 */
package ir.solriVo.golyapuch.views.screens.otherScreens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.cards.AppCards
import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.data.cards.CardsViewModel
import ir.solriVo.golyapuch.data.cards.UserCardsStore
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.views.dialogs.cardDialogs.CardDialog
import ir.solriVo.golyapuch.views.dialogs.cardDialogs.NewCard
import ir.solriVo.golyapuch.views.dialogs.warnDialogs.WarnDialog
import ir.solriVo.golyapuch.views.kits.AddIconButton
import ir.solriVo.golyapuch.views.kits.Header
import ir.solriVo.golyapuch.views.kits.MedCard_Image
import ir.solriVo.golyapuch.views.kits.ScreenContainer
import ir.solriVo.golyapuch.views.kits.SettingText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CardsSelector(
    context: Context,
    navController: NavHostController,
    appViewModel: AppViewModel,
    cardsViewModel: CardsViewModel,
    subState: Int
) {

    // State to store user-created cards (flow of card name -> description)
    var userCards by remember { mutableStateOf<List<CardsModel>>(emptyList()) }

    // Serves only as a gate for the grid: onDelete sets it to -1 to drop the grid from
    // composition, then to 2 so the grid is built again.
    var reloadTrigger by remember{
        mutableIntStateOf(0)
    }

    // Collect flow to populate userCards list and refresh list
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it starts once and keeps collecting while the screen
        // stays composed; each emitted map replaces the whole list, and a null description becomes
        // an empty string.
        UserCardsStore.userCardsFlow(context).collect { map ->
            userCards = map.map { (name, desc) -> CardsModel(name, desc ?: "") }

            // Update ViewModel with latest user cards
            cardsViewModel.setUserCards(userCards)
            // This runs on every emission, right after setUserCards, so it always sees the list
            // that was just set.
            cardsViewModel.loadSelectedCards()
        }
    }
    
    // Determine available cards based on subState
    var availableCards = if (subState==0) {
        // With subState 0, user cards are still collected but are neither shown in the grid nor
        // counted in the status bar.
        AppCards().getOriginalCards()
    } else {
        AppCards().getOriginalCards() + 
        AppCards().getNewCards() + 
        userCards
    }
    // Observe selected cards from ViewModel
    val selectedCards by remember { cardsViewModel.selectedCards }

    ScreenContainer {

        Header(context, navController, "\u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0628\u0627\u0632\u06cc")

        CardsSelectorStatusBar(
            context = context,
            appViewModel = appViewModel,
            availableCards = availableCards,
            selectedCards = selectedCards,
            subState = subState
        )

        // Any value of -1 or below removes the grid; onDelete only ever uses -1 and 2.
        if (reloadTrigger>-1){
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(vertical = 5.dp)
            ) {
                // An item counts as selected when the ViewModel's list contains a CardsModel equal
                // to it.
                items(availableCards) { item ->

                    val isSelected = selectedCards.contains(item)

                    MedCard_Image(
                        imageName = item.cardName,
                        isSelect = isSelected,
                        onClick = {
                            playSound(context, R.raw.click)
                            // Toggle card selection using ViewModel
                            cardsViewModel.toggleCard(item)
                        },
                        onClickInfo = {
                            playSound(context, R.raw.cards)
                            appViewModel.cardName = item.cardName
                            appViewModel.cardExplain = item.cardExplain
                            appViewModel.centerDialogState.value = "card"
                        }
                    )
                    
                }
            }
        }

        // Reached through the grid's info click, which stores the card's name and explanation in
        // appViewModel before setting the state to "card".
        if (appViewModel.centerDialogState.value == "card") {

            // True only when both the stored name and the stored explanation match an entry in
            // userCards, so original and new cards open with isNewCard false.
            val isNew = userCards.contains(
                CardsModel(
                    appViewModel.cardName,
                    appViewModel.cardExplain
                )
            )
            CardDialog(
                context,
                appViewModel.centerDialogState,
                appViewModel,
                isNewCard = isNew,
                onDelete = {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The grid is hidden before the card is removed, then shown again 400 ms
                        // after removeUserCard returns, so it is rebuilt from the updated list.
                        reloadTrigger=-1
                        UserCardsStore.removeUserCard(
                            context,
                            appViewModel.cardName
                        )
                        delay(400)
                        reloadTrigger=2
                    }
                }
            )
        }

        // ------- NEW CARD DIALOG -----------
        if (appViewModel.centerDialogState.value == "newCard") {
            NewCard(
                context = context,
                centerDialogState = appViewModel.centerDialogState,
                onSave = { name, description ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // This lambda does not change userCards itself; the grid picks up a saved
                        // card only through the collector above.
                        UserCardsStore.saveUserCard(
                            context,
                            name,
                            description
                        )
                    }
                }
            )
        }

        // ------- WARN DIALOG -----------
        if (appViewModel.warnDialogState.value != "0") {
            // Shown for any value of warnDialogState other than "0".
            WarnDialog(
                context = context,
                navController = navController,
                appVM = appViewModel,
                state = appViewModel.warnDialogState
            )
        }
    }
}


/**
 * Displays the selection count and routes the add button either to the new-card dialog or to a
 * warning.
 */
@Composable
fun CardsSelectorStatusBar(
    context: Context,
    appViewModel: AppViewModel,
    availableCards: List<CardsModel>,
    selectedCards: List<CardsModel>,
    subState: Int
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // The label joins fixed text, the selected count and the available count; for example, 4
        // selected of 24 available passes "4" and "24" through faNum.
        SettingText(
            "\u06a9\u0627\u0631\u062a\u0647\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647: " +
                    faNum(selectedCards.size.toString()) +
                    " \u0627\u0632 " +
                    faNum(availableCards.size.toString())
        )

        AddIconButton(context, true) {
            // Only subState 1 opens the new-card dialog; every other value, 0 included, sets
            // warnDialogState to "16", which makes CardsSelector show WarnDialog.
            if (subState == 1) {
                appViewModel.centerDialogState.value = "newCard"
            } else {
                appViewModel.warnDialogState.value = "16"
            }
        }
    }
}
