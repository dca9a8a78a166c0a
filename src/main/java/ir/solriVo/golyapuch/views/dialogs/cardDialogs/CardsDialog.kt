/*
 * Shows a dialog with a three-column grid of face-down cards for the team that did not score, and
 * records the card the user taps. Tapping plays a sound, copies the card's index, name and
 * explanation into the shared AppViewModel, then sets centerDialogState to "card". teamHaveGoal
 * must be set before the dialog is composed, because it decides which team's list fills the grid.
 */
package ir.solriVo.golyapuch.views.dialogs.cardDialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.functions.cardsDialogTitle
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.views.kits.Card_Back_Image
import ir.solriVo.golyapuch.views.kits.DialogHeader

@Composable
fun CardsDialog(
    context: Context,
    dialogState: MutableState<String>,
    appViewModel: AppViewModel
) {
    // confirmButton is empty, so the dialog offers no button; only a dismiss request sets
    // dialogState to "None".
    AlertDialog(
        onDismissRequest = {
            dialogState.value = "None"
        },
        title = {
            DialogHeader(cardsDialogTitle(appViewModel))
        },
        text = {
            LazyVerticalGrid(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                columns = GridCells.Fixed(3),
                content = {
                    itemsIndexed(getCardsInCardsDialog(appViewModel)) { index: Int, card: CardsModel ->
                        Card_Back_Image {
                            // index is the card's position in the chosen team's list, not in both
                            // teams' cards together.
                            cardsInCardsDialogClicked(context, appViewModel, card, index)
                        }
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        confirmButton = {},
    )
}

// The cards shown belong to the team that did not score the goal
fun getCardsInCardsDialog(appViewModel: AppViewModel): ArrayList<CardsModel> {
    // Only a value of exactly 1 picks team2Cards; 2, 0 or any other value picks team1Cards.
    return if (appViewModel.teamHaveGoal == 1)
        appViewModel.team2Cards else appViewModel.team1Cards
}

fun cardsInCardsDialogClicked(
    context: Context,
    appViewModel: AppViewModel,
    card: CardsModel,
    index: Int
) {
    playSound(context, R.raw.cards)
    appViewModel.cardIndex = index
    appViewModel.cardName = card.cardName
    appViewModel.cardExplain = card.cardExplain
    appViewModel.centerDialogState.value = "card"
}
