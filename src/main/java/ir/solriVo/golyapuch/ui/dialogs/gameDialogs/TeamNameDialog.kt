/*
 * Shows a dialog for renaming one of the game's two teams. When the dialog first composes, it
 * reads appViewModel.dialogState to choose the team and copies that team's current name into local
 * state. The user edits this copy in a text field. The copy is written back to gameData.teams only
 * when the confirm button's action runs with a non-blank value. Dismissing the dialog sets the
 * passed-in dialogState to NONE instead.
 */
package ir.solriVo.golyapuch.ui.dialogs.gameDialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.DialogButtonsContainer
import ir.solriVo.golyapuch.ui.components.DialogHeader
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData

/**
 * Requires gameData.teams to hold at least two entries, because either index 0 or index 1 is read
 * and written.
 */
@Composable
fun TeamNameDialog(
    gameData: GameData,
    context: Context,
    dialogState: MutableState<DialogType>,
    appViewModel: AppViewModel
) {
    // Remembers which team's name is being edited ("name1" = first team, otherwise second)
    val editedTeam = remember { mutableStateOf(if (appViewModel.dialogState.value == DialogType.NAME1) "name1" else "name2") }
    // Because this is remembered, the text is copied once. If the team's name changes elsewhere
    // while the dialog is open, the field is not reset, and edits stay local until confirm.
    val teamName = remember { mutableStateOf(if (appViewModel.dialogState.value == DialogType.NAME1) gameData.teams[0].name.value else gameData.teams[1].name.value) }

    // On confirm, the target index comes from editedTeam: "name1" maps to 0 and anything else to
    // 1. A blank entry such as "   " leaves the name unchanged. The title picks between two
    // headings by whether playersNumber exceeds 2, so a game of 4 players gets the first heading.
    AlertDialog(
        onDismissRequest = { dialogState.value = DialogType.NONE },
        confirmButton = {
            DialogButtonsContainer(
                2,
                { DialogButton("تأیید", context, dialogState, true) { if (teamName.value.isNotBlank()) gameData.teams[if (editedTeam.value == "name1") 0 else 1].name.value = teamName.value } },
                { DialogButton("بیخیال", context, dialogState, false) }
            )
        },
        title = { DialogHeader(if (gameData.playersNumber > 2) "ویرایش نام گروه" else "ویرایش نام") },
        text = {
            Column {
                // Centers the single text field horizontally within the dialog body.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Any edit that would exceed 10 characters is dropped whole. For example,
                    // pasting 12 characters keeps the previous text rather than truncating the
                    // paste. Setting the indicator colors to the background color hides the
                    // field's underline.
                    TextField(
                        value = teamName.value,
                        onValueChange = { if (it.length <= 10) teamName.value = it },
                        modifier = Modifier.padding(horizontal = 10.dp),
                        textStyle = TextStyle(
                            color = MaterialTheme.typography.labelMedium.color,
                            fontSize = MaterialTheme.typography.labelMedium.fontSize,
                            fontWeight = MaterialTheme.typography.labelMedium.fontWeight,
                            fontFamily = MaterialTheme.typography.labelMedium.fontFamily,
                            textAlign = TextAlign.Center
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            unfocusedContainerColor = MaterialTheme.colorScheme.background,
                            focusedContainerColor = MaterialTheme.colorScheme.background,
                            focusedIndicatorColor = MaterialTheme.colorScheme.background,
                            unfocusedIndicatorColor = MaterialTheme.colorScheme.background
                        )
                    )
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}
