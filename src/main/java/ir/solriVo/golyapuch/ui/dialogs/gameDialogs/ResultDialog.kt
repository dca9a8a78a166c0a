/*
 * Shows a Compose alert dialog in which the player picks how a hand ended, then applies that
 * choice through the view model. ResultDialog hosts Results, which lays out one ResultChoice row
 * per allowed outcome, plus notes for an active cube or super card. Each row writes its Result
 * into the view model with chagHandResult and compares gameData.hand.result with its own value to
 * show the highlight. Confirming dispatches on the selected result to the matching view-model
 * action. Both confirming and dismissing reset the result to GoalTook. Visibility is shared with
 * the caller through dialogState.
 */
package ir.solriVo.golyapuch.ui.dialogs.gameDialogs

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.DialogHeader
import ir.solriVo.golyapuch.ui.components.SmallDialogText
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.ui.theme.red
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
import ir.solriVo.golyapuch.viewModel.Result

@Composable
fun ResultDialog(
    gameData: GameData,
    context: Context,
    dialogState: MutableState<DialogType>,
    appViewModel: AppViewModel
) {
    val backgroundColor = MaterialTheme.colorScheme.background
    // Delegating to the caller's MutableState means setting shownDialog writes straight into
    // dialogState, which closes the dialog for whoever owns that state.
    var shownDialog by dialogState
    // Dismissing from outside runs no outcome action but still resets the hand result to GoalTook,
    // the same value that confirming leaves behind.
    AlertDialog(
        onDismissRequest = { 
            shownDialog = DialogType.NONE
            appViewModel.chagHandResult(Result.GoalTook)
        },
        confirmButton = {
            DialogButton(
                text = if (gameData.hand.result == Result.NoResult) "بیخیال" else "تأیید",
                context = context,
                dialogState = dialogState,
                hasAction = gameData.hand.result != Result.NoResult
            ) {
                // With NoResult the button is labelled as a cancel, hasAction is false and the
                // empty branch applies nothing. Only KingGoalTook's action is called without the
                // context.
                when (gameData.hand.result) {
                    Result.NoResult -> {}
                    Result.GoalTook -> appViewModel.goalTook(context)
                    Result.OneShot -> appViewModel.oneShot(context)
                    Result.GoalRemain -> appViewModel.goalRemain(context)
                    Result.KingGoalTook -> appViewModel.kingGoalTookClicked()
                    Result.KingGoalRemain -> appViewModel.kingGoalRemain(context)
                }
                // This runs after the outcome action has been called, so the reset comes only once
                // the chosen result has been handed off.
                appViewModel.chagHandResult(Result.GoalTook)
            }
        },
        title = { DialogHeader(if (gameData.isKingGoal) "شاه گل" else "نتیجه دست") },
        text = { Results(gameData, context, appViewModel) },
        containerColor = backgroundColor,
    )
}

@Composable
fun Results(gameData: GameData, context: Context, appViewModel: AppViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // King-goal hands offer only the two king-goal rows and never show the cube or super-card
        // notes.
        if (gameData.isKingGoal) {
            KingGoalTook(gameData, context, appViewModel)
            KingGoalRemain(gameData, context, appViewModel)
        } else {
            GoalTook(gameData, context, appViewModel)
            // One-shot is only offered without the cube, with more than two players and without these super cards
            if (!gameData.cube.isCubeOn
                && gameData.playersNumber > 2
                && !listOf("حذف یک دست", "دوئل").contains(appViewModel.superCard)
            )
                // For example, with three players, the cube off and an empty superCard, all three
                // rows appear. With two players only GoalTook and GoalRemain appear.
                OneShot(gameData, context, appViewModel)
            GoalRemain(gameData, context, appViewModel)
            // The cube note follows isCubeOn alone, and the super-card note shows whenever
            // superCard is non-empty, so both can appear together.
            if (gameData.cube.isCubeOn) CubeReport(gameData)
            if (appViewModel.superCard.isNotEmpty()) SuperCardReport(appViewModel)
        }
    }
}

@Composable
fun CubeReport(gameData: GameData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(
                when (gameData.cube.cubePoint) {
                    2 -> R.drawable.cube_2
                    4 -> R.drawable.cube_4
                    else -> R.drawable.cube_6
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = green
        )
        SmallDialogText(
            text = " مکعب امتیاز فعاله",
        )
    }
}

@Composable
fun SuperCardReport(appViewModel: AppViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_cards),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = green
        )
        // The super card's name is inserted into the message as it stands.
        SmallDialogText(
            text = " کارت ${appViewModel.superCard} فعاله",
        )
    }

}

/**
 * Each of these wrappers only pairs a fixed label with the Result that its row selects.
 */
@Composable
fun GoalRemain(gameData: GameData, context: Context, appViewModel: AppViewModel) {
    ResultChoice(gameData, context, appViewModel, "گل گرفته نشد.", Result.GoalRemain)
}

@Composable
fun GoalTook(gameData: GameData, context: Context, appViewModel: AppViewModel) {
    ResultChoice(gameData, context, appViewModel, "گل گرفته شد.", Result.GoalTook)
}

@Composable
fun OneShot(gameData: GameData, context: Context, appViewModel: AppViewModel) {
    ResultChoice(gameData, context, appViewModel, "گل تک ضرب گرفته شد.", Result.OneShot)
}

@Composable
fun KingGoalRemain(gameData: GameData, context: Context, appViewModel: AppViewModel) {
    ResultChoice(gameData, context, appViewModel, "شاه گل گرفته نشد.", Result.KingGoalRemain)
}

@Composable
fun KingGoalTook(gameData: GameData, context: Context, appViewModel: AppViewModel) {
    ResultChoice(gameData, context, appViewModel, "شاه گل گرفته شد.", Result.KingGoalTook)
}

@Composable
fun ResultChoice(
    gameData: GameData,
    context: Context,
    appViewModel: AppViewModel,
    text: String,
    result: Result
) {
    // The highlight comes from equality with the current hand result, so at most one row is
    // highlighted, and with NoResult none is.
    val selected = gameData.hand.result == result
    // An unselected circle is tinted with the background color so it blends in, and it fades to
    // red over 300 ms when selected.
    val iconColor by animateColorAsState(
        if (selected) red else MaterialTheme.colorScheme.background,
        animationSpec = tween(300),
        label = ""
    )
    // The selected circle grows to 1.2 times its size over the same 300 ms, in step with the color
    // change.
    val iconScale by animateFloatAsState(
        if (selected) 1.2f else 1f,
        animationSpec = tween(300),
        label = ""
    )
    // Modifier order matters here: the clip comes before the background and the click, so both the
    // fill and the ripple keep the rounded shape. The final padding sits inside the clickable
    // area.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable {
                // The sound plays before the result changes. Tapping the row that is already
                // selected writes the same value again.
                playSound(context, R.raw.click)
                appViewModel.chagHandResult(result)
            }
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_circle),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(end = 10.dp)
                .graphicsLayer(scaleX = iconScale, scaleY = iconScale),
            tint = iconColor
        )
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Justify,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
