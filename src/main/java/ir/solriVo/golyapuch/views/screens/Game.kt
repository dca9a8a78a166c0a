/*
 * Builds the game screen: the top bar and table first, then at most one center dialog, then the
 * warning dialog, plus a back-press handler. Which center dialog appears depends only on the
 * string in appViewModel.centerDialogState. Most dialogs get that same MutableState, so they can
 * change it or close themselves. Any value with no branch, such as "None", shows no center dialog.
 * The back handler and WarnDialog share appViewModel.warnDialogState.
 */
package ir.solriVo.golyapuch.views.screens

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState
import ir.solriVo.golyapuch.data.settings.SettingsDataStore
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.views.dialogs.cardDialogs.CardDialog
import ir.solriVo.golyapuch.views.dialogs.cardDialogs.CardsDialog
import ir.solriVo.golyapuch.views.dialogs.gameDialogs.CoinDialog
import ir.solriVo.golyapuch.views.dialogs.gameDialogs.CubeDialog
import ir.solriVo.golyapuch.views.dialogs.gameDialogs.HelpDialog
import ir.solriVo.golyapuch.views.dialogs.gameDialogs.PointsDialog
import ir.solriVo.golyapuch.views.dialogs.gameDialogs.ResultDialog
import ir.solriVo.golyapuch.views.dialogs.gameDialogs.TeamNameDialog
import ir.solriVo.golyapuch.views.dialogs.gameDialogs.TimerDialog
import ir.solriVo.golyapuch.views.dialogs.profileDialogs.AvatarsDialog
import ir.solriVo.golyapuch.views.dialogs.profileDialogs.ImageDialog
import ir.solriVo.golyapuch.views.dialogs.profileDialogs.PlayerDialog
import ir.solriVo.golyapuch.views.dialogs.warnDialogs.WarnDialog
import ir.solriVo.golyapuch.views.kits.ScreenContainer
import ir.solriVo.golyapuch.views.screens.gameContents.GameTopBar
import ir.solriVo.golyapuch.views.screens.gameContents.TheTable

import kotlinx.coroutines.CoroutineScope

/**
 * The screen reads no values itself. It passes showHelp and subState on to the table and dialogs,
 * and passes goalTime, kingGoalTime and coroutineScope only to TimerDialog. settingsDataStore goes
 * only to the help and timer dialogs.
 */
@Composable
fun Game(
    context: Context,
    navController: NavHostController,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    settingsDataStore: SettingsDataStore,
    showHelp: Int,
    subState: Int,
    modifier: Modifier,
    coroutineScope: CoroutineScope,
    goalTime: Int,
    kingGoalTime: Int,
) {
    ScreenContainer {
        GameTopBar(context, windowSize, appViewModel)
        TheTable(context, navController, windowSize, appViewModel, showHelp, modifier)
        // The string is read during composition, so writing a new value recomposes the screen and
        // swaps the dialog. "points1"/"points2" and "name1"/"name2" each share one dialog. The
        // exact value stays available to it through the passed state. ImageDialog is the only
        // branch that gets no state argument.
        when (appViewModel.centerDialogState.value) {
            //profile
            "avatar" -> AvatarsDialog(context, appViewModel.centerDialogState, appViewModel, subState)
            "player" -> PlayerDialog(context, appViewModel.centerDialogState, appViewModel, subState)

            // game
            "result" -> ResultDialog(context, appViewModel.centerDialogState, appViewModel)
            "points1", "points2" -> PointsDialog(
                context,
                appViewModel.centerDialogState,
                appViewModel
            )

            "card" -> CardDialog(context, appViewModel.centerDialogState, appViewModel)
            "coin" -> CoinDialog(appViewModel.centerDialogState, appViewModel)
            "cube" -> CubeDialog(context, appViewModel.centerDialogState, appViewModel)
            "help" -> HelpDialog(context, appViewModel.centerDialogState, appViewModel, settingsDataStore, showHelp)
            "cards" -> CardsDialog(context, appViewModel.centerDialogState, appViewModel)
            "image" -> ImageDialog(context, appViewModel, subState)
            "name1", "name2" -> TeamNameDialog(
                context,
                appViewModel.centerDialogState,
                appViewModel,
            )

            "timer" -> TimerDialog(
                context,
                appViewModel.centerDialogState,
                appViewModel,
                coroutineScope,
                settingsDataStore,
                goalTime,
                kingGoalTime,
            )
        }
        // WarnDialog is composed on every pass, whatever the center dialog is. Its own state, not
        // centerDialogState, controls it, so it can show on top of a center dialog.
        WarnDialog(context, navController, appViewModel, appViewModel.warnDialogState)
        // Back press leaves directly during the first duel, otherwise asks before quitting.
        BackHandler {
            if (appViewModel.theGameState == TheGameState.FIRST_DUEL) {
                // Pops straight off the navigation back stack, with no confirmation.
                navController.popBackStack()
            } else {
                // Does not navigate. It only sets "quit", and WarnDialog then decides what to show
                // and whether to leave.
                appViewModel.warnDialogState.value = "quit"
            }
        }
    }
}
