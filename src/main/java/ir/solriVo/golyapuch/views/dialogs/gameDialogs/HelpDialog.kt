/*
 * Shows the in-game help as an alert dialog whose body stacks the current circle status artwork,
 * an instruction text and a "don't show again" checkbox row. HelpDialog hosts GoalHelp, which
 * draws the artwork through Vintage_Status_Help and the checkbox through ShowNoMore. The checkbox
 * state lives locally in GoalHelp, and each click writes the preference to settingsDataStore from
 * a coroutine. A dismiss request closes the dialog by setting the shared dialogState to "None".
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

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
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.ShowHelp
import ir.solriVo.golyapuch.functions.getCircleStatusImage
import ir.solriVo.golyapuch.functions.getCircleStatusPointer
import ir.solriVo.golyapuch.views.kits.DialogButton
import ir.solriVo.golyapuch.views.kits.DialogText
import ir.solriVo.golyapuch.views.kits.SmallDialogText
import kotlinx.coroutines.launch

/**
 * The showHelp value is only forwarded to GoalHelp. The same dialogState is also handed to the
 * confirm button.
 */
@Composable
fun HelpDialog(
    context: Context,
    dialogState: MutableState<String>,
    appViewModel: AppViewModel,
    settingsDataStore: SettingsDataStore,
    showHelp: Int
) {
    AlertDialog(
        onDismissRequest = {
            dialogState.value = "None"
        },
        confirmButton = {
            DialogButton(
                text = "باشه",
                context = context,
                dialogState = dialogState,
                hasAction = true
            )
        },
        title = {
            DialogText(text = "راهنما")
        },
        text = {
            GoalHelp(context, appViewModel, settingsDataStore, showHelp)
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}

@Composable
fun GoalHelp(
    context: Context,
    appViewModel: AppViewModel,
    settingsDataStore: SettingsDataStore,
    showHelp: Int
) {
    Column(
        modifier = Modifier.padding(vertical = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Vintage_Status_Help(appViewModel)

        Spacer(modifier = Modifier.height(10.dp))
        DialogText(
            text = "برای وارد کردن نتیجه هر دست روی این دکمه بزنید. جهت کنار دکمه نشانگر گروهی است که گل را در اختیار دارد."
        )

        val coroutineScope = rememberCoroutineScope()
        // Starts checked when showHelp is 0. Because remember has no key, the initial value is
        // computed once, so a later different showHelp does not reset the box while GoalHelp stays
        // composed.
        var checkState by remember {
            mutableStateOf(showHelp == 0)
        }
        // The saved value is chosen from the showHelp argument, not from checkState. With showHelp
        // 1 a click saves ShowHelp(0); with any other value it saves ShowHelp(1).
        ShowNoMore(checkState, onclick = {
            checkState = !checkState
            if (showHelp == 1) {
                // The write runs in the scope from rememberCoroutineScope, so the click handler
                // returns at once. That scope is cancelled when GoalHelp leaves the composition.
                coroutineScope.launch {
                    settingsDataStore.saveShowHelp(
                        ShowHelp(0)
                    )
                }
            } else {
                coroutineScope.launch {
                    settingsDataStore.saveShowHelp(
                        ShowHelp(1)
                    )
                }
            }
        })
    }
}

/**
 * Both drawables are picked from appViewModel by getCircleStatusImage and getCircleStatusPointer,
 * so the help shows the same status graphics the caller's view model currently selects.
 */
@Composable
fun Vintage_Status_Help(
    appViewModel: AppViewModel
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Box draws its children in order, so the pointer image is layered over the circle. The
        // circle is clipped to 80dp round and centered, while the pointer fills the whole 128 by
        // 80 area.
        Box(
            modifier = Modifier.width(128.dp).height(80.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(getCircleStatusImage(appViewModel)),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
            )
            Image(
                painter = painterResource(getCircleStatusPointer(appViewModel)),
                contentDescription = null,
                modifier = Modifier
                    .width(128.dp).height(80.dp)
            )
        }
    }
}

/**
 * Stateless: it only renders checkState and reports taps through onclick, so the caller must flip
 * and keep the state.
 */
@Composable
fun ShowNoMore(
    checkState: Boolean,
    onclick: () -> Unit
) {
    // The whole row is clickable, so tapping the label toggles too. The checkbox handles its own
    // taps, so onclick runs once per tap either way.
    Row(
        modifier = Modifier.clickable { onclick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checkState,
            onCheckedChange = {
                onclick()
            },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary
            )
        )
        SmallDialogText(text = "دیگه نشون نده")
    }
}
