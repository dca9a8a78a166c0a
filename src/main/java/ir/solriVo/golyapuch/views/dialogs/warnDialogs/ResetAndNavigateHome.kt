/*
 * A no-argument callback that resets the game, then navigates to Home, popping up to and including
 * the old Home entry so Home is not stacked twice.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState

internal class ResetAndNavigateHome(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        // The reset comes first, so Home opens with the game already not started.
        appViewModel.theGameState = TheGameState.NOT_STARTED
        navController.navigate("Home", NavigateHomeOptions)
    }
}
