/*
 * Runs a cube offer between two teams as a dialog whose title, cube choices and answer handlers
 * all switch on gameData.cube.cubeDialogState. In state 1 the reverse team is asked whether to use
 * the cube. States 2 to 4 then pass the offer between the teams with point values 2, 4 and 6.
 * onConfirm either moves to the next state and sets dialogState back to CUBE, or calls cubeIsOn,
 * resets to state 1 and takes one cube from the reverse team. onCancel resets the state to 1 and
 * the point to 2, and in states 2 and 4 it also calls goalTook.
 */
package ir.solriVo.golyapuch.ui.dialogs.gameDialogs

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
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.DialogButtonsContainer
import ir.solriVo.golyapuch.ui.components.DialogText
import ir.solriVo.golyapuch.ui.components.SmallDialogText
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData

@Composable
fun CubeDialog(gameData: GameData,context: Context,dialogState: MutableState<DialogType>, appViewModel: AppViewModel) {

    // Dismissal and the confirm slot are left empty, so the answer buttons are placed inside the
    // text slot instead.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = { },
        title = { },
        text = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    DialogText(cubeDialogTitle(gameData,appViewModel))

                }

                Cubes(gameData,appViewModel)

                DialogButtonsContainer(2,
                    { DialogButton("آره", context, dialogState, true) { onConfirm(gameData,appViewModel) } },
                    { DialogButton("نه", context, dialogState, false) { onCancel(gameData,context,appViewModel) } },
                )

            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    )

}

fun cubeDialogTitle(gameData: GameData, appViewModel: AppViewModel): String {
    // teamHaveGoal is used as a 1-based team number, and the reverse index flips 0 and 1:
    // teamHaveGoal 2 gives index 1, so the reverse index is 0.
    val teamHaveGoalNumber = gameData.teamHaveGoal-1
    val reverseTeamNumber = 1 -teamHaveGoalNumber
    var title =""
    // States 1 and 3 address the reverse team, and states 2 and 4 address the team that has the
    // goal; any other state returns the initial title.
    when(gameData.cube.cubeDialogState){
       1->{
           title = "${gameData.teams[reverseTeamNumber].name.value} از مکعب استفاده میکنید؟"
           }
       2->{
           title = "${gameData.teams[teamHaveGoalNumber].name.value} مکعب را می پذیرید؟"
           }
       3->{
           title = "${gameData.teams[reverseTeamNumber].name.value} مکعب را می پذیرید؟"
           }
       4->{
           title = "${gameData.teams[teamHaveGoalNumber].name.value} مکعب را می پذیرید؟"
           }
    }
    return title
}


@Composable
fun Cubes(gameData: GameData,appViewModel: AppViewModel) {
    val team1 = gameData.teams[0]
    val team2 = gameData.teams[1]

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // Below 21 win points only the 2-point cube is shown. It is always marked selected and has
        // no click handler.
        if (gameData.winPoint<21){
            CubeDialogIcon("امتیاز دو", R.drawable.cube_2, selected = true)}
        else {
            when(gameData.cube.cubeDialogState){
          1 ->{ CubeDialogIcon("امتیاز دو", R.drawable.cube_2, selected = true)}
          2 ->{
              CubeDialogIcon("امتیاز دو", R.drawable.cube_2, selected = ( gameData.cube.cubePoint== 2)){
                  appViewModel.setCubePoint(2)
              }
              CubeDialogIcon("امتیاز چهار", R.drawable.cube_4, selected = (gameData.cube.cubePoint== 4)){
                  // The 4-point cube is set only if both teams would stay below winPoint-1 after
                  // adding 4. For example, with winPoint 21 a team at 16 gives 20 < 20, which is
                  // false, so the error dialog opens and cubePoint stays unchanged.
                  if (team1.points.value +4 < gameData.winPoint-1 && team2.points.value+4<gameData.winPoint-1)
                      appViewModel.setCubePoint(4)
                  else appViewModel.dialogState.value=DialogType.CUBE_POINTS_ERROR
              }

          }
          3 ->{
              CubeDialogIcon("امتیاز چهار", R.drawable.cube_4, selected = (gameData.cube.cubePoint== 4)){
                  appViewModel.setCubePoint(4)
              }
              CubeDialogIcon("امتیاز شش", R.drawable.cube_6, selected = (gameData.cube.cubePoint== 6)) {
                  // The same limit applies with 6: with winPoint 21 a team at 14 gives 20 < 20,
                  // which is false, so the choice is refused.
                  if (team1.points.value +6 < gameData.winPoint-1 && team2.points.value+6<gameData.winPoint-1)
                  appViewModel.setCubePoint(6)
                  else appViewModel.dialogState.value = DialogType.CUBE_POINTS_ERROR
              }
                  }
                    // The last step offers only the 6-point cube, and it is shown selected.
                    4->{
                        CubeDialogIcon("امتیاز شش", R.drawable.cube_6, selected = true)
                    }

                    }
            }

        }

}

@Composable
fun CubeDialogIcon(cubeText:String, iconRes:Int, selected:Boolean,onPointSelected: () -> Unit={}){
    Column(modifier = Modifier.padding(vertical = 7.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        val painter = painterResource(id = iconRes)
        // A selected cube is tinted black and an unselected one gray; a click runs
        // onPointSelected, whose default does nothing.
        val iconColor = if (selected)Color.Black else Color.Gray
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clickable { onPointSelected() },
            tint = iconColor
        )
        SmallDialogText(cubeText)
    }
}

fun onConfirm(gameData: GameData, appViewModel: AppViewModel) {
    val teamHaveGoalNumber = gameData.teamHaveGoal-1
    val reverseTeamNumber = 1 -teamHaveGoalNumber
    when (gameData.cube.cubeDialogState) {
        // Agreeing in state 1 only moves the offer to state 2 and sets dialogState back to CUBE so
        // the other team can answer.
        1 ->{ appViewModel.changeCubeDialogState(2)
            appViewModel.dialogState.value= DialogType.CUBE
        }
        2 ->{
            // Keeping 2 in state 2 turns the cube on and spends one cube of the reverse team;
            // picking 4 instead sends the offer to state 3.
            if (gameData.cube.cubePoint == 2){
                appViewModel.cubeIsOn()
                appViewModel.changeCubeDialogState(1)
                gameData.teams[reverseTeamNumber].cubes.value -=1
            }
            else {
                appViewModel.changeCubeDialogState(3)
                appViewModel.dialogState.value= DialogType.CUBE
            }
        }
        3 ->{
            // In state 3, keeping 4 turns the cube on, while picking 6 moves the offer to state 4
            // for the goal team.
            if (gameData.cube.cubePoint == 4){
                appViewModel.cubeIsOn()
                appViewModel.changeCubeDialogState(1)
                gameData.teams[reverseTeamNumber].cubes.value -=1}
            else {
                appViewModel.changeCubeDialogState(4)
                appViewModel.dialogState.value= DialogType.CUBE
            }
        }
        4 ->{
            // Agreeing in state 4 always turns the cube on, with no point check here.
            appViewModel.cubeIsOn()
            appViewModel.changeCubeDialogState(1)
            gameData.teams[reverseTeamNumber].cubes.value -=1}
    }

}
fun onCancel(gameData: GameData,context: Context, appViewModel: AppViewModel) {
    // This gives the same index as 1 - (teamHaveGoal - 1) in onConfirm when teamHaveGoal is 1 or
    // 2.
    val reverseTeamNumber = if (gameData.teamHaveGoal == 1) 1 else 0
    when (gameData.cube.cubeDialogState) {
        // When the goal team refuses in state 2 or 4, one cube of the reverse team is still spent
        // and goalTook is called, then the state and point are reset for the next offer.
        2,4 ->{ gameData.teams[reverseTeamNumber].cubes.value-=1
            appViewModel.goalTook(context)
            appViewModel.changeCubeDialogState(1)
            appViewModel.setCubePoint(2)
        }
        // A refusal in state 3 only resets the state and point, with no cube spent and no
        // goalTook; in state 1 a refusal changes nothing here.
        3->{appViewModel.changeCubeDialogState(1)
            appViewModel.setCubePoint(2)
        }

    }


}
