/*
 * Two dialogs that show the card currently held in the view model: CardDialog for looking at one
 * card with an optional action, and ACardUsed as the notice after a card is used. Neither takes
 * the card as an argument. Both read viewModel.cardName and cardExplain, so the caller must set
 * those before switching dialogState to open them. Which action CardDialog offers depends on
 * gameData.gameState and isUserCard.
 */
package ir.solriVo.golyapuch.ui.dialogs.cardDialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ir.solriVo.golyapuch.ui.components.BottomDialog
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.DialogButtonsContainer
import ir.solriVo.golyapuch.ui.components.LargeCard_Image
import ir.solriVo.golyapuch.ui.components.SmallDialogText
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
import ir.solriVo.golyapuch.viewModel.GameState

/**
 * One card face up. In a running game it offers "use" (onClick); elsewhere a user's own card
 * offers "delete" (onClick).
 */
@Composable
fun CardDialog(gameData: GameData, context: Context, dialogState: MutableState<DialogType>, viewModel: AppViewModel, isUserCard: Boolean = false, onClick: () -> Unit = {}) {

    Dialog(
        onDismissRequest = {
            // During play, dismissing returns to the card list instead of closing.
            dialogState.value = if (gameData.gameState == GameState.GAME_ON) DialogType.CARDS else DialogType.NONE
        }
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LargeCard_Image(viewModel.cardName, viewModel.cardExplain)

            // GAME_ON is checked first, so during play even a user's own card shows only the use
            // button. Outside play, a card that is not the user's gets no button, and the dialog
            // closes only when it is dismissed.
            if (gameData.gameState == GameState.GAME_ON){
                Box(modifier = Modifier.width(200.dp), contentAlignment = Alignment.TopStart) {
                    // The same onClick is passed to both branches, so only the label shows whether
                    // pressing it uses or deletes the card.
                    DialogButton(text = "استفاده", context, dialogState, true, onClick)
                }
            }

            else if (isUserCard){
                Box(modifier = Modifier.width(200.dp), contentAlignment = Alignment.TopStart) {
                    DialogButton(text = "حذف", context, dialogState, true, onClick)
                }

            }
        }
    }
}

/**
 * The notice after a card is used: the card, and which team used it (the one without the goal).
 */
@Composable
fun ACardUsed(gameData: GameData, context: Context, viewModel: AppViewModel, dialogState: MutableState<DialogType>) {
    BottomDialog(dialogState, "", "") {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            LargeCard_Image(viewModel.cardName, viewModel.cardExplain)
            Box(modifier = Modifier.padding(20.dp)) {
                // The team is picked by index: teamHaveGoal 1 names teams[1], and any other value,
                // such as 0 or 2, names teams[0].
                SmallDialogText("${gameData.teams[if (gameData.teamHaveGoal == 1) 1 else 0].name.value} از کارت ${viewModel.cardName} استفاده کرد.")
            }
        }
        DialogButtonsContainer(1) {
            DialogButton("باشه", context, dialogState, true)
        }
    }
}
