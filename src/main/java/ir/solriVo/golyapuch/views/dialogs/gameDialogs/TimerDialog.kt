/*
 * Shows an in-game timer dialog with two parts: a control row that edits the shared
 * `appViewModel.time` and the running flag, and a collapsible card that changes the stored default
 * goal durations in 30-second steps. Control moves from `TimerDialog` to `TimerChanger`, and then
 * to `InGameTimerSetting` and `TimeItem`. The dialog is open while `dialogState` holds a value
 * other than "None". Leaving the dialog writes "None" back and restarts the timer. Saved defaults
 * go through `settingsDataStore` on the given coroutine scope, while the on-screen values come
 * from the `goalTime` and `kingGoalTime` parameters.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.settings.GoalTime
import ir.solriVo.golyapuch.data.settings.KingGoalTime
import ir.solriVo.golyapuch.data.settings.SettingsDataStore
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.formatTime
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.views.kits.SettingText
import ir.solriVo.golyapuch.views.screens.settingsContent.LongAddIconButton
import ir.solriVo.golyapuch.views.screens.settingsContent.LongRemoveIconButton
import ir.solriVo.golyapuch.views.screens.settingsContent.SettingNumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dialog wrapper whose dismiss handler also copies the `goalTime` and `kingGoalTime` parameters
 * into the view model, so a later replay in `TimerChanger` reloads `time` from these values.
 */
@Composable
fun TimerDialog(
    context: Context,
    dialogState: MutableState<String>,
    appViewModel: AppViewModel,
    coroutineScope: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    goalTime: Int,
    kingGoalTime: Int
) {
    AlertDialog(
        containerColor = MaterialTheme.colorScheme.background,
        onDismissRequest = {
            dialogState.value = "None"
            appViewModel.isTimerRunning().value = true
            appViewModel.goalTime = goalTime
            appViewModel.kingGoalTime = kingGoalTime
        },
        confirmButton = {},
        title = {
            Text(text = "تایمر")
        },
        text = {
            Column {
                TimerChanger(
                    context,
                    appViewModel,
                    dialogState,
                    coroutineScope,
                    settingsDataStore,
                    goalTime,
                    kingGoalTime
                )
            }
        }
    )

}

@Composable
fun TimerChanger(
    context: Context,
    appViewModel: AppViewModel,
    dialogState: MutableState<String>,
    coroutineScope: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    goalTime: Int,
    kingGoalTime: Int
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.primaryContainer),
        horizontalArrangement = Arrangement.SpaceAround, verticalAlignment = Alignment.CenterVertically
    ) {
        // Step-back pauses the timer and snaps `time` down to a multiple of 10. For example, 47
        // becomes 40, 40 becomes 30, and 5 becomes 0. At 0 it drops to -10 and is then clamped
        // back to 0.
        IconButton(
            onClick = {
                playSound(context, R.raw.click)
                if (appViewModel.isTimerRunning().value)
                    appViewModel.isTimerRunning().value = false
                if (appViewModel.time % 10 == 0)
                    appViewModel.time -= 10
                else
                    appViewModel.time = (appViewModel.time / 10) * 10
                if (appViewModel.time < 0)
                    appViewModel.time = 0
            },
            modifier = Modifier.size(35.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier.size(35.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // Centre button. When `time` has run out (zero or below), it refills `time` from
        // `kingGoalTime` or `goalTime`, depending on `isKingGoal()`, and leaves the dialog open
        // and the timer stopped. Otherwise it toggles running and closes the dialog.
        IconButton(
            onClick = {
                playSound(context, R.raw.click)
                if (appViewModel.time <= 0) {
                    if (appViewModel.isKingGoal())
                        appViewModel.time = appViewModel.kingGoalTime
                    else
                        appViewModel.time = appViewModel.goalTime
                }
                else {
                    appViewModel.isTimerRunning().value = !appViewModel.isTimerRunning().value
                    dialogState.value = "None"
                }
            },
            modifier = Modifier.size(70.dp)
        ) {
            // The icon follows the same branches as the click: replay when `time` is at or below
            // 0, pause while running, and play when paused.
            Icon(
                painter = painterResource(
                    id = if (appViewModel.time <= 0) R.drawable.ic_replay
                    else if (appViewModel.isTimerRunning().value) R.drawable.ic_pause else R.drawable.ic_play
                ),
                contentDescription = null,
                modifier = Modifier.size(70.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // Step-forward pauses the timer and rounds `time` up to the next multiple of 10, capped at
        // 600. For example, 47 becomes 50, 50 becomes 60, 595 becomes 600, and 600 becomes 610,
        // which is clamped to 600.
        IconButton(
            onClick = {
                playSound(context, R.raw.click)
                if (appViewModel.isTimerRunning().value)
                    appViewModel.isTimerRunning().value = false
                appViewModel.time = ((appViewModel.time / 10)+1) * 10
                if (appViewModel.time > 600)
                    appViewModel.time = 600
            },
            modifier = Modifier.size(35.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(35.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }

    // Receives the same `goalTime` and `kingGoalTime` parameters, so the values shown change only
    // when the caller recomposes with new ones.
    InGameTimerSetting(context, coroutineScope, settingsDataStore, goalTime, kingGoalTime)

}

/**
 * One default-time column: the number passes through `formatTime` and then `faNum` for display,
 * and the `addTerm` and `removeTerm` flags go to the add and remove buttons together with their
 * callbacks.
 */
@Composable
fun TimeItem(
    context: Context,
    title: String,
    addTerm: Boolean,
    onAdd: () -> Unit,
    removeTerm: Boolean,
    onRemove: () -> Unit,
    number: Int
) {

    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        SettingNumber(faNum(formatTime(number)))
        SettingText(title)
        Row(
            modifier = Modifier.padding(top = 5.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            LongAddIconButton(context, addTerm) { onAdd() }
            VerticalDivider(modifier = Modifier.height(30.dp))
            LongRemoveIconButton(
                context,
                removeTerm
            ) { onRemove() }
        }
    }
}

@Composable
fun InGameTimerSetting(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    goalTime: Int,
    kingGoalTime: Int
) {
    // `expanded` is remembered only for this composition, so the card starts collapsed each time
    // the dialog is shown again.
    var expanded by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .padding(top = 5.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable { expanded = !expanded }
    ) {
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // The arrow points left while expanded and down while collapsed.
            Icon(
                painter = painterResource(id = if (expanded) R.drawable.ic_arrow_left else R.drawable.ic_arrow_down),
                contentDescription = null
            )
            SettingText("تغییر زمان پیشفرض")
        }
        if (expanded)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround, verticalAlignment = Alignment.Top
            ) {
                // Goal time moves in 30-second steps. Add is allowed while it is below 600 and
                // remove while it is above 30, so from 570 one add gives 600 and then add is
                // turned off. A value such as 590 still passes the check and would be saved as
                // 620. Each save runs in its own coroutine.
                TimeItem(
                    context,
                    "گرفتن گل",
                    goalTime < 600,
                    { coroutine.launch { settingsDataStore.saveGoalTime(GoalTime(goalTime + 30)) } },
                    goalTime > 30,
                    { coroutine.launch { settingsDataStore.saveGoalTime(GoalTime(goalTime - 30)) } },
                    goalTime
                )
                // King-goal time follows the same 30-second steps and the same 30 and 600 checks,
                // and it is saved through `saveKingGoalTime`.
                TimeItem(
                    context,
                    "شاه گل",
                    kingGoalTime < 600,
                    { coroutine.launch { settingsDataStore.saveKingGoalTime(KingGoalTime(kingGoalTime + 30)) } },
                    kingGoalTime > 30,
                    { coroutine.launch { settingsDataStore.saveKingGoalTime(KingGoalTime(kingGoalTime - 30)) } },
                    kingGoalTime
                )
            }
    }
}
