/*
 * Builds the in-game help dialog in Compose: HelpDialog wraps an AlertDialog whose body is
 * GoalHelp, which stacks the status-circle illustration, an explanation line and a row for not
 * showing the help again. Dismissing the dialog resets the shared dialogState to NONE. The
 * checkbox state lives only inside GoalHelp and starts from the showHelp flag passed in. Each
 * toggle writes a new ShowHelp value to SettingsDataStore on a coroutine tied to the composition.
 */
package ir.solriVo.golyapuch.ui.dialogs.gameDialogs

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.ShowHelp
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.DialogText
import ir.solriVo.golyapuch.ui.components.DialogTitle
import ir.solriVo.golyapuch.ui.components.SmallDialogText
import ir.solriVo.golyapuch.ui.components.getCircleStatusImage
import ir.solriVo.golyapuch.ui.components.getCircleStatusPointer
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
import kotlinx.coroutines.launch

@Composable
fun HelpDialog(
    gameData: GameData,
    context: Context,
    dialogState : MutableState<DialogType>,
    appViewModel: AppViewModel,
    settingsDataStore: SettingsDataStore,
    showHelp: Int
) {
    // Outside taps and back presses close the dialog by setting dialogState to NONE, and the
    // confirm button is handed the same state to act on.
    AlertDialog(onDismissRequest = {dialogState.value = DialogType.NONE},
        confirmButton = {
            DialogButton("باشه",context,dialogState,true)
        },
        title = { DialogTitle("راهنما") },
        text = {GoalHelp(gameData,context,appViewModel,settingsDataStore,showHelp)},
        containerColor = MaterialTheme.colorScheme.background)}

@Composable
fun GoalHelp(
    gameData: GameData,
    context: Context,
    appViewModel: AppViewModel,
    settingsDataStore: SettingsDataStore,
    showHelp: Int) {
    val scope = rememberCoroutineScope()
    // A showHelp of 0 starts the box ticked and any other value starts it unticked. remember keeps
    // the local toggle across recompositions, so a later change to showHelp does not reset it.
    var checked by remember { mutableStateOf(if (showHelp == 0) true else false) }
    Column(modifier = Modifier.padding(vertical = 5.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Vintage_Status_Help(gameData)
        Spacer(modifier = Modifier.height(10.dp))
        DialogText("برای وارد کردن نتیجه هر دست روی این دکمه بزنید. جهت کنار دکمه نشانگر گروهی است که گل را در اختیار دارد.")
        ShowNoMore(checked) {
            checked = !checked
            // The saved value is the opposite of the showHelp received, not of checked. For
            // example, with showHelp 1 the first tap ticks the box and saves 0. The write runs on
            // rememberCoroutineScope, so it is cancelled if the dialog leaves composition before
            // it finishes.
            if(showHelp == 1) scope.launch { settingsDataStore.saveShowHelp(ShowHelp(0)) }
            else scope.launch { settingsDataStore.saveShowHelp(ShowHelp(1)) }
        }
    }
}

@Composable

fun Vintage_Status_Help(gameData: GameData) {
   Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        // The Box matches the pointer image's 128 by 80 dp, so the 80 dp circle is centred under
        // the pointer, which is drawn second and therefore lies on top.
        Box(modifier = Modifier
            .width(128.dp)
            .height(80.dp)
            , contentAlignment = Alignment.Center){
            Image(painter = painterResource(getCircleStatusImage(gameData)),
                contentDescription = null,modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape))
            Image(painter = painterResource(getCircleStatusPointer(gameData)),
                contentDescription = null,
                modifier = Modifier
                    .width(128.dp)
                    .height(80.dp))
        }
    }
}

@Composable
fun ShowNoMore(checked: Boolean,onclick: () -> Unit) {
    // Both the row and the checkbox call the same onclick, so tapping either the label or the box
    // toggles once. The checkbox's proposed new value is ignored because the caller owns the
    // state.
    Row(modifier = Modifier.clickable { onclick() }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = {onclick()}, colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary))
        SmallDialogText("دیگه نشون نده")
    }
}
