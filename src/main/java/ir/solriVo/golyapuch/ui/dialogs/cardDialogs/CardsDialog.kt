/*
 * Lets the team picked by teamHaveGoal choose one of its cards. A three-column grid shows one card
 * back per card, and a tap stores that card's index, name and explanation in AppViewModel, then
 * sets the view model's dialog state to CARD. The title and the grid use the same rule to pick the
 * team, so they always show the same team. Dismissing the dialog sets the passed-in dialog state
 * to NONE.
 */
package ir.solriVo.golyapuch.ui.dialogs.cardDialogs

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
import ir.solriVo.golyapuch.data.cards.CardsModel
import ir.solriVo.golyapuch.ui.components.Card_Back_Image
import ir.solriVo.golyapuch.ui.components.DialogHeader
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData

@Composable
fun CardsDialog(
    gameData: GameData,
    context: Context,
    dialogState: MutableState<DialogType>,
    appViewModel: AppViewModel,
) {
    AlertDialog(
        onDismissRequest = {
            dialogState.value = DialogType.NONE
        },
        confirmButton = {},
        title = {
            DialogHeader(cardsDialogTitle(gameData))
        },
        text = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                itemsIndexed(
                    getCardsInCardsDialog(gameData)
                ) { index, card ->
                    Card_Back_Image(
                        onClick = {
                            cardsInCardsDialogClicked(context, appViewModel, card, index)
                        }
                    )
                }
            }
        }, containerColor = MaterialTheme.colorScheme.background
    )
}

/**
 * A teamHaveGoal of 1 picks teams[1], and any other value, such as 0 or 2, picks teams[0], so
 * teams must hold at least two entries when it is 1.
 */
fun getCardsInCardsDialog(gameData: GameData): List<CardsModel> = gameData.teams[if (gameData.teamHaveGoal == 1) 1 else 0].cards

/**
 * The index is the card's position in that team's list, so tapping the third back stores 2. The
 * card's fields are written before the state changes to CARD.
 */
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
    appViewModel.dialogState.value = DialogType.CARD
}

fun cardsDialogTitle(gameData: GameData): String {
    return "کارتهای " + gameData.teams[if (gameData.teamHaveGoal == 1) 1 else 0].name.value
}
