/*
 * Draws the point-cube button and decides what a tap on it does. CubeButton counts team2Cubs when
 * teamHaveGoal is 1 and team1Cubs otherwise, and maps cubePoint to an image, where any value other
 * than 2 or 4 shows the 6 face. cubeClicked first checks the blocking flags, then that same cube
 * count, and answers with a sound plus either a warning code or the cube center dialog.
 */
package ir.solriVo.golyapuch.views.screens.gameContents.tools

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.ui.theme.WindowSize

@Composable
fun CubeButton(context: Context, windowSize: WindowSize, appViewModel: AppViewModel, modifier: Modifier) {
    val counter = if (appViewModel.teamHaveGoal == 1) appViewModel.team2Cubs else appViewModel.team1Cubs
    val image = when (appViewModel.cubePoint) {
        2 -> R.drawable.cube_2
        4 -> R.drawable.cube_4
        else -> R.drawable.cube_6
    }

    ItemButton(
        text = "مکعب امتیاز",
        imageAddress = image,
        badgeText = faNum(counter.toString()),
        badgeCondition = counter > 0,
        windowSize = windowSize,
        modifier = modifier,
        state = if (appViewModel.isCubeOn) TableItems.Active
        else if (counter > 0) TableItems.Available else TableItems.UnAvailable,
        onClick = { cubeClicked(context, appViewModel) }
    )
}

fun cubeClicked(context: Context, appViewModel: AppViewModel) {
    if (appViewModel.isKingGoal || appViewModel.isThisHandsCardUsed || appViewModel.isCubeOn) {
        playSound(context, R.raw.click)
        // All three checks run in order, so when several flags are set the last match wins:
        // isThisHandsCardUsed gives "9" over "8", and "8" replaces "13".
        if (appViewModel.isCubeOn) appViewModel.warnDialogState.value = "13"
        if (appViewModel.isKingGoal) appViewModel.warnDialogState.value = "8"
        if (appViewModel.isThisHandsCardUsed) appViewModel.warnDialogState.value = "9"
    }else {
        // A teamHaveGoal of 1 reads team2Cubs and any other value reads team1Cubs, the same count
        // CubeButton shows on its badge.
        if (appViewModel.teamHaveGoal == 1) {
            if (appViewModel.team2Cubs > 0) {
                playSound(context, R.raw.dice)
                appViewModel.centerDialogState.value = "cube"
            }else {
                playSound(context, R.raw.click)
                appViewModel.warnDialogState.value = "7"
            }
        } else {
            if (appViewModel.team1Cubs > 0) {
                playSound(context, R.raw.dice)
                appViewModel.centerDialogState.value = "cube"
            } else {
                playSound(context, R.raw.click)
                appViewModel.warnDialogState.value = "7"
            }
        }
    }
}
