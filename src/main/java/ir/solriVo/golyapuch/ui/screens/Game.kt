/*
 * Draws the in-game screen: a top bar and the table, both fed from game data collected from the
 * view model, plus at most one dialog picked from the view model's dialog state. That dialog state
 * is a shared mutable value. Most dialogs receive it, and the back handler writes to it to open
 * the quit dialog. Settings, help flag, timing goals, coroutine scope and sub-state are only
 * passed through to the children and dialogs that take them.
 */
package ir.solriVo.golyapuch.ui.screens

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.ui.components.GameTopBar
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.ui.components.TheTable
import ir.solriVo.golyapuch.ui.dialogs.cardDialogs.ACardUsed
import ir.solriVo.golyapuch.ui.dialogs.cardDialogs.CardDialog
import ir.solriVo.golyapuch.ui.dialogs.cardDialogs.CardsDialog
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.CoinDialog
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.CubeDialog
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.HelpDialog
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.PointsDialog
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.QuitDialog
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.ResultDialog
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.TeamNameDialog
import ir.solriVo.golyapuch.ui.dialogs.gameDialogs.TimerDialog
import ir.solriVo.golyapuch.ui.dialogs.profileDialogs.AvatarsDialog
import ir.solriVo.golyapuch.ui.dialogs.profileDialogs.ImageDialog
import ir.solriVo.golyapuch.ui.dialogs.profileDialogs.PlayerDialog
import ir.solriVo.golyapuch.ui.dialogs.warnDialogs.WarnDialog
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameState
import kotlinx.coroutines.CoroutineScope

@Composable
fun Game(
    context: Context,
    navController: NavHostController,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    settingsDataStore: SettingsDataStore,
    showHelp: Int,
    modifier: Modifier,
    coroutineScope: CoroutineScope,
    goalTime : Int,
    kingGoalTime : Int,
    subState: Int
) {
    // collectAsState recomposes this screen on each new emission of gameData, so the top bar,
    // table and dialogs all get the same snapshot in one pass.
    val gameData by appViewModel.gameData.collectAsState()

    ScreenContainer {
        GameTopBar(gameData, context, windowSize, appViewModel)

        TheTable(gameData, context, navController, windowSize, appViewModel, showHelp, modifier)

        // Exactly one branch runs per composition; any value not listed falls to the empty else
        // branch and draws no dialog here.
        when (appViewModel.dialogState.value) {
            DialogType.QUIT -> {
                // The trailing lambda hands the quit dialog a way to dismiss itself through the
                // view model's closeDialog.
                QuitDialog(context, appViewModel, appViewModel.dialogState, navController) {
                    appViewModel.closeDialog()
                }
            }

            DialogType.COIN -> {
                CoinDialog(appViewModel.dialogState)
            }

            DialogType.PLAYER -> {
                PlayerDialog(gameData, context, appViewModel.dialogState, appViewModel)
            }

            DialogType.AVATAR -> {
                // subState is forwarded unchanged to both the avatar and image dialogs.
                AvatarsDialog(gameData, context, appViewModel.dialogState, appViewModel, subState)
            }

            DialogType.IMAGE -> {
                ImageDialog(gameData, context, appViewModel, subState)
            }

            DialogType.HELP -> {
                HelpDialog(gameData, context, appViewModel.dialogState, appViewModel, settingsDataStore, showHelp)
            }

            DialogType.TIMER -> {
                TimerDialog(gameData, context, appViewModel.dialogState, appViewModel, coroutineScope, settingsDataStore, goalTime, kingGoalTime)
            }

            // Both points values open the same dialog, which gets dialogState and so can read
            // which of the two is set. The same holds for the two name values below.
            DialogType.POINTS1, DialogType.POINTS2 -> {
                PointsDialog(gameData, context, appViewModel.dialogState, appViewModel)
            }

            DialogType.NAME1, DialogType.NAME2 -> {
                TeamNameDialog(gameData, context, appViewModel.dialogState, appViewModel)
            }

            DialogType.CARD -> {
                // The lambda passed last calls funUseCard on the view model when the card dialog
                // invokes it.
                CardDialog(gameData, context, appViewModel.dialogState, appViewModel, false, {appViewModel.funUseCard()})
            }

            DialogType.CARDS -> {
                CardsDialog(gameData, context, appViewModel.dialogState, appViewModel)
            }

            DialogType.A_CARD_USED -> {
                ACardUsed(gameData, context, appViewModel, appViewModel.dialogState)
            }

            DialogType.CUBE -> {
                CubeDialog(gameData, context, appViewModel.dialogState, appViewModel)
            }

            DialogType.RESULT -> {
                ResultDialog(gameData, context, appViewModel.dialogState, appViewModel)
            }

            else -> {}
        }

        // WarnDialog sits outside the when, so it is composed on every pass whichever dialog, if
        // any, is chosen above.
        WarnDialog(context, appViewModel, appViewModel.dialogState)

        // BackHandler takes over the system back press while this screen is composed. During
        // FIRST_DUEL it pops the screen at once. In any other state it only sets the dialog state
        // to QUIT, so leaving goes through the quit dialog.
        BackHandler {
            if (gameData.gameState == GameState.FIRST_DUEL) {
                navController.popBackStack()
            } else {
                appViewModel.dialogState.value = DialogType.QUIT
            }
        }
    }
}
