/*
 * Builds the home screen from a top bar, an image, a button to the "Settings" route, a center
 * dialog and an aside menu drawn over the content. On entry it runs the supplied subscription
 * check, and if that reports true it saves SubState(1) through settingsDataStore. The dialog is
 * picked by the string in appViewModel.centerDialogState, and the chosen dialog gets that same
 * state holder. The local menuIsShow flag is shared by the top bar, the menu and the back handler,
 * so back closes the menu before any other handler sees it.
 */
package ir.solriVo.golyapuch.views.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.SubState
import ir.solriVo.golyapuch.pay.myket.DataPrice
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.views.dialogs.homeDialogs.AppsDialog
import ir.solriVo.golyapuch.views.dialogs.homeDialogs.GiftDialog
import ir.solriVo.golyapuch.views.dialogs.homeDialogs.SubDialog
import ir.solriVo.golyapuch.views.dialogs.homeDialogs.TelegramDialog
import ir.solriVo.golyapuch.views.kits.MainButton
import ir.solriVo.golyapuch.views.kits.ScreenContainer
import ir.solriVo.golyapuch.ui.screens.HomeImage
import ir.solriVo.golyapuch.views.screens.homeContent.HomeMenu
import ir.solriVo.golyapuch.views.screens.homeContent.HomeTopBar
import kotlinx.coroutines.launch

@Composable
fun Home(
    context: Context,
    navController: NavHostController,
    appViewModel: AppViewModel,
    sharedPreferences: SharedPreferences,
    windowSize: WindowSize,
    settingsDataStore: SettingsDataStore,
    subState: Int,
    modifier: Modifier,
    initMyketCheck: (onSubscribe: (Boolean) -> Unit) -> Unit,
    initMyket: (dataPrice: DataPrice) -> Unit,
    initMyketPrice: (success: (priceSuccess: String) -> Unit) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // The key is the Boolean subState == 0, so the check runs on first composition and then only
    // when that Boolean flips, for example once when subState goes from 0 to 1.
    LaunchedEffect(subState == 0) {
        initMyketCheck {
            if (it) {
                // The callback can run outside composition, so the save is launched in the
                // remembered scope. That scope is cancelled when Home leaves composition.
                coroutineScope.launch {
                    settingsDataStore.saveSubState(SubState(1))
                }
            }
        }
    }

    // Remembering the flag keeps it across recompositions, but it resets to false whenever Home is
    // composed anew.
    val menuIsShow = remember {
        mutableStateOf(false)
    }

    // The Box holds the container and the menu as siblings, so the menu is drawn after the screen
    // content and sits on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        ScreenContainer(verticalArrangement = Arrangement.SpaceBetween) {
            /*****************************************************************************************
             * Top Bar
             ****************************************************************************************/
            HomeTopBar(
                context, appViewModel, windowSize, menuIsShow, subState, modifier
            )

            /*****************************************************************************************
             * image
             ****************************************************************************************/
            HomeImage()

            /*****************************************************************************************
             * Button
             ****************************************************************************************/
            MainButton("بازی", context, modifier) {
                navController.navigate("Settings")
            }

            /*****************************************************************************************
             * Dialog
             ****************************************************************************************/
            when (appViewModel.centerDialogState.value) {
                "Telegram" -> TelegramDialog(appViewModel.centerDialogState, modifier)

                "Sub" -> {
                    // Only the Sub dialog receives the payment callbacks initMyket and
                    // initMyketPrice. Any value other than the four strings matched here shows no
                    // dialog.
                    SubDialog(
                        context, appViewModel.centerDialogState, initMyket, initMyketPrice
                    )
                }

                "Apps" -> {
                    AppsDialog(
                        context, windowSize, appViewModel.centerDialogState, modifier
                    )
                }

                "GIFT" -> {
                    GiftDialog(appViewModel.centerDialogState, modifier)
                }
            }
        }


        /*************************************************************************************************
         * Aside Menu
         ****************************************************************************************************/
        if (menuIsShow.value)
            // The menu gets the same menuIsShow holder and the nav controller, so it shares the
            // open state read by the back handler below.
            HomeMenu(
                navController, appViewModel, context, windowSize, menuIsShow, modifier
            )
    }


    /*****************************************************************************************************
     * back handler
     ****************************************************************************************************/
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // This is null when no dispatcher owner is provided, and then the else branch below does
    // nothing.
    val onBackPressedDispatcher = onBackPressedDispatcherOwner?.onBackPressedDispatcher
    // Only intercept back while the menu is open, so other handlers get it otherwise
    BackHandler(menuIsShow.value) {
        // The handler is enabled only while the menu is shown, so this check normally takes the
        // first branch, which hides the menu. The else branch forwards the press back to the
        // dispatcher.
        if (menuIsShow.value) {
            menuIsShow.value = false
        } else {
            onBackPressedDispatcher?.onBackPressed()
        }
    }
}
