/*
 * Asks the player to confirm leaving the game through an AlertDialog with two DialogButtons
 * arranged by DialogButtonsContainer. On confirmation, the game is marked as not started in
 * AppViewModel and the app navigates to Home. Both buttons receive the same dialogState and
 * context, while dismissal outside the buttons goes to the caller's onDismiss.
 */
package ir.solriVo.golyapuch.ui.dialogs.gameDialogs

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.ui.components.DialogButton
import ir.solriVo.golyapuch.ui.components.DialogButtonsContainer
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType

@Composable
fun QuitDialog(
    context: Context,
    appViewModel: AppViewModel,
    dialogState: MutableState<DialogType>,
    navController: NavHostController,
    onDismiss: () -> Unit,
) {
    // Dismissal is passed to the caller's callback, so the caller decides how dialogState is
    // cleared.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { Text("ترک بازی") },
        text = { Text("آیا از ترک بازی مطمئین هستید؟ دارای مجازات میباشد") },
        confirmButton = {
            DialogButtonsContainer(2,{
                // The confirm path resets the game state before navigating, so Home opens with no
                // game marked as started.
                DialogButton(
                    text = "آره",
                    context = context,
                    dialogState = dialogState,
                    hasAction = true,
                    onClick = {
                        appViewModel.gameNotStarted()
                        navController.navigate("Home") {
                            // popUpTo Home with inclusive = true removes every back-stack entry
                            // down to and including the old Home, so the game screen and the
                            // previous Home are not left behind the new Home.
                            popUpTo("Home"){
                                inclusive = true
                            }
                        }
                    })
            }, {
                // This button has hasAction = false and no onClick, so it has no navigation or
                // view-model effect of its own.
                DialogButton(
                    text = "نه",
                    context = context,
                    dialogState = dialogState,
                    hasAction = false
                )
            })
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}
