/*
 * Runs the cube offer of the game as a dialog: a prompt naming the team that must act, the cube
 * values that can be picked, and two buttons that move the offer on. AppViewModel.cubeDialogState,
 * from 1 to 4, drives every part. cubeDialogTitle and Cubes read it to choose the text and the
 * icons, and onConfirm and onCancel either advance it or reset it to 1. A pick in Cubes writes
 * cubePoint, which onConfirm reads to decide whether the offer ends or rises one stage.
 * teamHaveGoal decides whose name is shown and whose cube count goes down.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.funGoalTook
import ir.solriVo.golyapuch.views.kits.DialogButton
import ir.solriVo.golyapuch.views.kits.DialogContainer
import ir.solriVo.golyapuch.views.kits.DialogText
import ir.solriVo.golyapuch.views.kits.SmallDialogText

@Composable
fun CubeDialog(context: Context, dialogState: MutableState<String>, appViewModel: AppViewModel) {
    // The dismiss, confirm and title slots are empty, so all game logic runs through the two
    // DialogButtons placed in the text slot.
    AlertDialog(onDismissRequest = {

    }, confirmButton = {

    }, title = {

    }, text = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                DialogText(cubeDialogTitle(appViewModel))
            }

            Cubes(appViewModel)

            DialogContainer(2, {
                // onConfirm reads the cubePoint chosen in Cubes just above.
                DialogButton("آره", context, dialogState, true) {
                    onConfirm(appViewModel)
                }
            }, {
                DialogButton("نه", context, dialogState, false) {
                    onCancel(context, appViewModel)
                }
            })

        }
    }, containerColor = MaterialTheme.colorScheme.background)
}

fun cubeDialogTitle(appViewModel: AppViewModel):String{
    // Stages 1 and 3 name the team without the goal, and stages 2 and 4 name the team with it. So
    // with teamHaveGoal 1 the prompts go team2, team1, team2, team1. Any other stage gives an
    // empty title.
    return when (appViewModel.cubeDialogState) {
        1 -> {
            if (appViewModel.teamHaveGoal == 1)
                appViewModel.team2Name + " از مکعب استفاده میکنید؟"
            else
                appViewModel.team1Name + " از مکعب استفاده میکنید؟"
        }
        2 -> {
            if (appViewModel.teamHaveGoal == 1)
                appViewModel.team1Name + " مکعب را می پذیرید؟"
            else
                appViewModel.team2Name + " مکعب را می پذیرید؟"
        }
        3 -> {
            if (appViewModel.teamHaveGoal == 1)
                appViewModel.team2Name + " مکعب را می پذیرید؟"
            else
                appViewModel.team1Name + " مکعب را می پذیرید؟"
        }
        4 -> {
            if (appViewModel.teamHaveGoal == 1)
                appViewModel.team1Name + " مکعب را می پذیرید؟"
            else
                appViewModel.team2Name + " مکعب را می پذیرید؟"
        }
        else -> ""
    }
}
@Composable
fun Cubes(appViewModel: AppViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {

        // Below 21 win points only a fixed cube 2 is shown. It has no click handler, so cubePoint
        // cannot be raised here.
        if (appViewModel.winPoint < 21) {
            CubeDialogIcon("امتیاز دو", R.drawable.cube_2, true)
        } else {
            when (appViewModel.cubeDialogState) {

                1 -> {
                    CubeDialogIcon("امتیاز دو", R.drawable.cube_2, true)
                }

                // Stage 2 lets the goal team keep 2 or raise to 4. Each icon is drawn active when
                // it matches cubePoint.
                2 -> {
                    CubeDialogIcon(
                        "امتیاز دو",
                        R.drawable.cube_2,
                        appViewModel.cubePoint == 2
                    ) {
                        appViewModel.cubePoint = 2
                    }
                    CubeDialogIcon(
                        "امتیاز چهار",
                        R.drawable.cube_4,
                        appViewModel.cubePoint == 4
                    ) {
                        // Raising is allowed only if neither team would reach winPoint - 1. With
                        // winPoint 21 and the higher score at 15, 19 < 20 passes. At 16, 20 < 20
                        // fails and warnDialogState is set to "12" instead.
                        if ((appViewModel.team1Points + 4 < appViewModel.winPoint - 1) && (appViewModel.team2Points + 4 < appViewModel.winPoint - 1))
                            appViewModel.cubePoint = 4
                        else
                            appViewModel.warnDialogState.value = "12"
                    }
                }

                3 -> {
                    CubeDialogIcon(
                        "امتیاز چهار",
                        R.drawable.cube_4,
                        appViewModel.cubePoint == 4
                    ) {
                        appViewModel.cubePoint = 4
                    }
                    CubeDialogIcon(
                        "امتیاز شش",
                        R.drawable.cube_6,
                        appViewModel.cubePoint == 6
                    ) {
                        // This is the same limit for 6. With winPoint 21, a top score of 13 passes
                        // (19 < 20) and 14 fails.
                        if ((appViewModel.team1Points + 6 < appViewModel.winPoint - 1) && (appViewModel.team2Points + 6 < appViewModel.winPoint - 1))
                            appViewModel.cubePoint = 6
                        else
                            appViewModel.warnDialogState.value = "12"
                    }
                }

                // The last stage has no choice left: only 6 is shown, and onConfirm accepts it
                // without reading cubePoint.
                4 -> {
                    CubeDialogIcon("امتیاز شش", R.drawable.cube_6, true)
                }
            }
        }
    }
}


/**
 * Confirming in stage 1 opens stage 2. In stages 2 and 3, a cubePoint still equal to the offered
 * value ends the offer. A raised value moves to the next stage and sets centerDialogState to
 * "cube" again. Stage 4 always ends it.
 */
fun onConfirm(appViewModel: AppViewModel) {
    when (appViewModel.cubeDialogState) {
        1 -> {
            appViewModel.cubeDialogState = 2
            appViewModel.centerDialogState.value = "cube"
        }
        2 -> {
            if (appViewModel.cubePoint == 2){
                // Ending the offer turns isCubeOn on and returns the stage to 1, ready for the
                // next offer.
                appViewModel.isCubeOn = true
                appViewModel.cubeDialogState = 1
                if (appViewModel.teamHaveGoal == 1)
                    // The count that goes down belongs to the team asked in stage 1, the one
                    // without teamHaveGoal.
                    appViewModel.team2Cubs--
                else
                    appViewModel.team1Cubs--
            }else{
                appViewModel.cubeDialogState = 3
                appViewModel.centerDialogState.value = "cube"
            }

        }
        3 -> {
            if (appViewModel.cubePoint == 4){
                appViewModel.isCubeOn = true
                appViewModel.cubeDialogState = 1
                if (appViewModel.teamHaveGoal == 1)
                    appViewModel.team2Cubs--
                else
                    appViewModel.team1Cubs--
            }else{
                appViewModel.cubeDialogState = 4
                appViewModel.centerDialogState.value = "cube"
            }

        }
        4 -> {
            appViewModel.isCubeOn = true
            appViewModel.cubeDialogState = 1
            if (appViewModel.teamHaveGoal == 1)
                appViewModel.team2Cubs--
            else
                appViewModel.team1Cubs--
        }
    }

}

/**
 * Stage 1 has no branch, so cancelling there changes no state.
 */
fun onCancel(context: Context, appViewModel: AppViewModel) {
    when (appViewModel.cubeDialogState) {
        2 -> {
            if (appViewModel.teamHaveGoal == 1)
                appViewModel.team2Cubs--
            else
                appViewModel.team1Cubs--
            funGoalTook(context,appViewModel)
            appViewModel.cubeDialogState = 1
            // cubePoint goes back to 2 so the next offer starts with cube 2 selected. Without
            // this, onConfirm in stage 2 would treat a leftover 4 or 6 as a raise.
            appViewModel.cubePoint = 2
        }
        3 -> {
            // This refusal comes from the team that offered the cube. It leaves cube counts
            // untouched and skips funGoalTook.
            appViewModel.cubeDialogState = 1
            appViewModel.cubePoint = 2
        }
        4 -> {
            if (appViewModel.teamHaveGoal == 1)
                appViewModel.team2Cubs--
            else
                appViewModel.team1Cubs--
            funGoalTook(context,appViewModel)
            appViewModel.cubeDialogState = 1
            appViewModel.cubePoint = 2
        }
    }
}

@Composable
fun CubeDialogIcon(
    cubeText: String,
    cubeIcon: Int,
    isActive: Boolean,
    onclick: () -> Unit = {},
) {

    Column(
        modifier = Modifier.padding(vertical = 7.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The unnamed fourth argument is the tint: black marks the current or fixed value and grey
        // a value that can be picked. Clicks run onclick, which does nothing by default.
        Icon(
            painter = painterResource(cubeIcon),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clickable { onclick() },
            if (isActive)
                Color.Black
            else
                Color.Gray
        )
        SmallDialogText(cubeText)

    }
}
