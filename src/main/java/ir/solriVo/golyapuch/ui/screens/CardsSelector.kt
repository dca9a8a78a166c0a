/*
 * A Compose screen where the player chooses which cards take part in a game. CardsSelector reads
 * the user's saved cards from UserCardsStore, passes them to cardsViewModel and reloads the
 * selection. It then shows a three-column grid of either the original cards (subState 0) or the
 * original, new and user cards together. A tap toggles a card in cardsViewModel, and a long press
 * copies the card's name and explanation into appViewModel and opens the card dialog, where a user
 * card can be removed. CardsSelectorStatusBar shows the selected-of-available counter and an add
 * button, and every dialog is picked by the shared appViewModel.dialogState value.
 */
package ir.solriVo.golyapuch.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import ir.solriVo.golyapuch.data.cards.AppCards
import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.data.cards.CardsViewModel
import ir.solriVo.golyapuch.data.cards.UserCardsStore
import ir.solriVo.golyapuch.ui.components.AddIconButton
import ir.solriVo.golyapuch.ui.components.MedCard_Image
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.ui.components.ScreenHeader
import ir.solriVo.golyapuch.ui.dialogs.cardDialogs.CardDialog
import ir.solriVo.golyapuch.ui.dialogs.cardDialogs.NewCard
import ir.solriVo.golyapuch.ui.dialogs.warnDialogs.WarnDialog
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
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
    // Starts empty and is replaced on each emission of the store flow, so until the first emission
    // a non-zero subState lists only the built-in cards.
    var userCards by remember {
        mutableStateOf<List<CardsModel>>(
            listOf()
        )
    }
    // Used only as a flag: -1 hides the grid while a user card is removed, and any other value
    // shows it, so the starting value 0 shows the grid at once.
    var step by remember { mutableIntStateOf(0) }
    // Keyed on Unit, so it starts once when the screen enters composition and keeps collecting.
    // Each change to the stored map, such as a save or a removal, re-runs the mapping below.
    LaunchedEffect(Unit) {

        // A null explanation becomes an empty string, so every CardsModel gets a non-null
        // explanation.
        UserCardsStore.userCardsFlow(context).collect { map ->
            userCards = map.map { (name, explain) ->
                CardsModel(name, explain ?: "")
            }
            cardsViewModel.setUserCards(userCards)
            // Runs after setUserCards on every emission, so the selection is reloaded once the
            // view model already holds the current user cards.
            cardsViewModel.loadSelectedCards()
        }
    }

    // A new AppCards is built on every recomposition.
    val appCards = AppCards()
    // With 20 original, 10 new and 2 user cards, subState 0 gives 20 cards and any other value
    // gives 32, in the order original, new, user. The grid and the counter both use this list.
    val cards = if (subState == 0) {
        appCards.getOriginalCards()
    } else {
        appCards.getOriginalCards() + appCards.getNewCards() + userCards
    }

    // The selected list itself; its size drives the counter.
    val selectedCards by remember { cardsViewModel.selectedCards }

    ScreenContainer {
        ScreenHeader(
            navController = navController,
            headerText = "کارتهای بازی"
        )
        CardsSelectorStatusBar(
            context = context,
            appViewModel = appViewModel,
            availableCards = cards,
            selectedCards = selectedCards,
            subState = subState
        )

        if (step > -1) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(10.dp, 10.dp, 10.dp, 36.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp), // فاصله عمودی 8 dp
                horizontalArrangement = Arrangement.spacedBy(8.dp)


            ) {
                // A card is drawn as active when selectedCards contains it.
                items(cards) { card ->
                    val isSelected = selectedCards.contains(card)

                    MedCard_Image(
                        cardName = card.cardName,
                        isActive = isSelected,
                        onClick = {
                            playSound(context, R.raw.click)
                            cardsViewModel.toggleCard(card)
                        },
                        onLongPress = {
                            playSound(context, R.raw.cards)
                            appViewModel.cardName = card.cardName
                            appViewModel.cardExplain = card.cardExplain
                            appViewModel.dialogState.value = DialogType.CARD
                        }
                    )
                }
            }
        }// wait for load userCards

        // isUserCard is true only when userCards contains a model built from the long-pressed name
        // and explanation.
        if (appViewModel.dialogState.value == DialogType.CARD) {


            CardDialog(
                gameData = GameData(),
                context = context,
                dialogState = appViewModel.dialogState,
                viewModel = appViewModel,
                isUserCard = userCards.contains(
                    CardsModel(
                        appViewModel.cardName, appViewModel.cardExplain
                    )
                )
            ) {
                // Hides the grid, removes the card from the store, waits 400 ms and then shows the
                // grid again. userCards itself is refreshed by the flow collected above.
                CoroutineScope(Dispatchers.IO).launch {
                    step = -1
                    UserCardsStore.removeUserCard(context, appViewModel.cardName)
                    delay(400)
                    step = 2
                }
            }

        }
        if (appViewModel.dialogState.value == DialogType.NEW_CARD) {
            NewCard(
                context = context,
                dialogState = appViewModel.dialogState,
                onSave = { card, explain ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // The card is written only to the store. userCards and the grid pick it up
                        // through the flow collection.
                        UserCardsStore.saveUserCard(context, card, explain)
                    }
                }
            )

        }
        // Rendered on every composition with the shared dialogState, so its own code decides from
        // that state whether anything is shown.
        WarnDialog(
            context = context,
            appViewModel = appViewModel,
            dialogState = appViewModel.dialogState
        )

    }
}


/**
 * Status bar showing cards selected counter and an add button.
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
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Both counts go through faNum; for example, 5 selected out of 32 available appear as "5
        // از 32" after conversion.
        Text(
            text = "کارتهای انتخاب شده: " +
                    faNum(selectedCards.size.toString()) +
                    " از " + faNum(availableCards.size.toString()),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
        AddIconButton(
            context, true
        ) {
            // Only subState 1 opens the new-card dialog. Any other value opens the
            // NO_SUB_NO_NEW_CARD dialog instead.
            if (subState == 1) {
                appViewModel.dialogState.value = DialogType.NEW_CARD
            } else {
                appViewModel.dialogState.value = DialogType.NO_SUB_NO_NEW_CARD
            }

        }

    }
}
