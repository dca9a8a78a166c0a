/*
 * Lets the user change one team's points through a local counter that the add and remove buttons
 * step by one. The team and the starting count are fixed when the dialog first composes. Only the
 * confirm button copies the counter into team.points, while cancel and dismissal leave the team
 * unchanged.
 */
package ir.solriVo.golyapuch.ui.dialogs.gameDialogs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.ui.components.AddIconButton
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.DialogButtonsContainer
import ir.solriVo.golyapuch.ui.components.DialogHeader
import ir.solriVo.golyapuch.ui.components.DialogText
import ir.solriVo.golyapuch.ui.components.RemoveIconButton
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData

/**
 * Edits one team's points by hand: POINTS1 the first team, POINTS2 the second. Only confirm
 * writes them, and they stay from 0 to below the king-goal score (winPoint - 1), as a cube raise
 * does.
 */
@Composable
fun PointsDialog(
    gameData: GameData,
    context: Context,
    dialogState: MutableState<DialogType>,
    appViewModel: AppViewModel
) {
    // Because this is remembered, the team chosen from appViewModel.dialogState at first
    // composition stays the target even if that state changes later. Any value other than POINTS1
    // picks teams[1].
    val team = remember { gameData.teams[if (appViewModel.dialogState.value == DialogType.POINTS1) 0 else 1] }
    var points by remember { mutableIntStateOf(team.points.value) }

    AlertDialog(
        onDismissRequest = { dialogState.value = DialogType.NONE },
        confirmButton = {
            DialogButtonsContainer(
                2,
                { DialogButton("تأیید", context, dialogState, true) { team.points.value = points } },
                { DialogButton("بیخیال", context, dialogState, false) }
            )
        },
        title = { DialogHeader("ویرایش امتیاز") },
        text = {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Add is enabled only while points < winPoint - 2, so the highest value reachable
                // is winPoint - 2. With winPoint 10, add stays enabled up to 7, and the press from
                // 7 gives 8. A stored value already above that limit is kept, but add stays
                // disabled.
                AddIconButton(context, points < gameData.winPoint - 2) { points++ }
                DialogText(team.name.value)
                Text(faNum(points.toString()), style = MaterialTheme.typography.headlineMedium)
                // Remove is disabled at 0, so the counter never goes negative.
                RemoveIconButton(context, points > 0) { points-- }
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}
