/*
 * Builds a dialog for controlling a running game timer and editing two stored default durations.
 * TimerDialog wraps TimerChanger in an AlertDialog that has no buttons, so it closes only through
 * its dismiss request. That request resets the shared dialog state and reports the current
 * defaults to the view model. TimerChanger shows minus, play/pause/replay and plus buttons that
 * forward to the view model, reading gameData only to choose the center icon, and then appends
 * InGameTimerSetting. That section expands on tap into two TimeItem editors, which write new
 * values to SettingsDataStore in launched coroutines; the shown values come back only through the
 * goalTime and kingGoalTime parameters.
 */
package ir.solriVo.golyapuch.ui.dialogs.gameDialogs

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.GoalTime
import ir.solriVo.golyapuch.data.KingGoalTime
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.ui.components.LongAddIconButton
import ir.solriVo.golyapuch.ui.components.LongRemoveIconButton
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.formatTime
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * goalTime and kingGoalTime are passed straight down to the editors and also given to
 * whenTimerDialogDismissed, so the caller must supply the current stored values for both uses to
 * agree.
 */
@Composable
fun TimerDialog(
    gameData: GameData,
    context: Context,
    dialogState: MutableState<DialogType>,
    appViewModel: AppViewModel,
    coroutineScope: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    goalTime: Int,
    kingGoalTime: Int
) {
    // The dialog state is set to NONE before the view model is told. Because confirmButton and
    // title are empty lambdas, back press or an outside tap is the only way to close the dialog.
    AlertDialog(
        onDismissRequest = {
            dialogState.value = DialogType.NONE
            appViewModel.whenTimerDialogDismissed(goalTime, kingGoalTime)

        },
        confirmButton = {  },
        title = { },
        text = {
            Column(
                modifier = Modifier
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TimerChanger(gameData, context, appViewModel, coroutineScope, settingsDataStore, goalTime, kingGoalTime)

            }
        },
        containerColor = MaterialTheme.colorScheme.background

    )
}

@Composable
fun TimerChanger(
    gameData: GameData,
    context: Context,
    appViewModel: AppViewModel,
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
        // Each of the three buttons plays the click sound before calling the view model. No timer
        // value is changed here, and a new icon appears only when gameData is recomposed.
        IconButton(
            onClick = {
                playSound(context, R.raw.click)
                appViewModel.decreaseTime()
            },
            modifier = Modifier
                .size(35.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_minus),
                contentDescription = null,
                modifier = Modifier.size(35.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        IconButton(
            onClick = {
                playSound(context, R.raw.click)
                appViewModel.refreshTime()
            },
            modifier = Modifier
                .size(70.dp)
        ) {
            // The icon is chosen in priority order. With time 0 or below it shows replay even if
            // isTimerRunning is true; with time 45 it shows pause while running and play
            // otherwise. The click always goes to refreshTime, whichever icon is shown.
            Icon(
                painter = painterResource(
                    if (gameData.time <= 0) R.drawable.ic_replay else if(gameData.isTimerRunning) R.drawable.ic_pause else R.drawable.ic_play
                ),
                contentDescription = null,
                modifier = Modifier.size(70.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        IconButton(
            onClick = {
                playSound(context, R.raw.click)
                appViewModel.increaseTime()
            },
            modifier = Modifier
                .size(35.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier.size(35.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
    // This is placed after the Row inside the caller's Column, so the settings section stacks
    // beneath the controls.
    InGameTimerSetting(context, coroutineScope, settingsDataStore, goalTime, kingGoalTime)
}

/**
 * Stateless editor: it draws timeValue and reports taps through onAdd and onRemove, leaving the
 * caller to enforce limits through plusEnable and minusEnable.
 */
@Composable
fun TimeItem(context: Context, title:String, plusEnable:Boolean, onAdd: () -> Unit, minusEnable: Boolean, onRemove: () -> Unit, timeValue:Int) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The seconds value goes through formatTime first, and the resulting text then goes
        // through faNum.
        Text(
            text = faNum(formatTime(timeValue)),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
        Row(
            modifier = Modifier.padding(top = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Lambdas wrap onAdd and onRemove instead of passing them directly; the enabled flags
            // decide whether the buttons react.
            LongAddIconButton(context, plusEnable, { onAdd() })
            VerticalDivider(modifier = Modifier.height(30.dp))
            LongRemoveIconButton(
                context = context,
                enabled = minusEnable,
                onclick = { onRemove() }
            )
        }

    }
}

@Composable
fun InGameTimerSetting(context: Context, coroutine: CoroutineScope, settingsDataStore: SettingsDataStore, goalTime: Int, kingGoalTime: Int) {

    // Held with remember only, so the section starts collapsed each time it enters composition and
    // is not kept across configuration changes.
    var expanded by remember { mutableStateOf(false) }
    // The whole column toggles expanded on click, including the header and the expanded editors.
    Column(
        modifier = Modifier
            .padding(top = 5.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable { expanded = !expanded }
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrow follows expanded: it points left when open and down when closed.
            Icon(
                painter = painterResource(if (expanded) R.drawable.ic_arrow_left else R.drawable.ic_arrow_down),
                contentDescription = null
            )

            Text(
                text = "تغییر زمان پیشفرض",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        if (expanded) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // The value steps by 30 within 30..600. From 570 a tap on plus saves 600, which
                // then disables plus; from 60 a tap on minus saves 30, which disables minus.
                TimeItem(
                    context = context,
                    title = "گرفتن گل",
                    plusEnable = goalTime < 600,
                    onAdd = {
                        coroutine.launch {
                            // The new value is computed from the goalTime captured at composition
                            // and written in a coroutine. The displayed number changes only after
                            // the caller recomposes with the stored value, so two taps before that
                            // both save the same result.
                            settingsDataStore.saveGoalTime(GoalTime(goalTime + 30))
                        }
                    },
                    minusEnable = goalTime > 30,
                    onRemove = {
                        coroutine.launch {
                            settingsDataStore.saveGoalTime(GoalTime(goalTime - 30))
                        }
                    },
                    timeValue = goalTime
                )
                // Uses the same 30-second steps and 30..600 bounds as the item above, applied to
                // kingGoalTime and its own DataStore setter.
                TimeItem(
                    context = context,
                    title = "شاه گل",
                    plusEnable = kingGoalTime < 600,
                    onAdd = {
                        coroutine.launch {
                            settingsDataStore.saveKingGoalTime(KingGoalTime(kingGoalTime + 30))
                        }
                    },
                    minusEnable = kingGoalTime > 30,
                    onRemove = {
                        coroutine.launch {
                            settingsDataStore.saveKingGoalTime(KingGoalTime(kingGoalTime - 30))
                        }
                    },
                    timeValue = kingGoalTime
                )
            }
        }
    }
}
