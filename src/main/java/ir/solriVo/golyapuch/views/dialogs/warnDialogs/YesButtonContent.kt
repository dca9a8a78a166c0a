/*
 * Draws a "آره" button in a Box. Besides the shared dialog state and true, it hands DialogButton a
 * ResetAndNavigateHome action built from the view model and nav controller.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class YesButtonContent(
    private val context: Context,
    private val dialogState: MutableState<String>,
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
) {

    @Composable
    fun BoxScope.Content() {
        // Content builds a new ResetAndNavigateHome each time it runs. When invoked, that callback
        // sets the game to NOT_STARTED and navigates back to a single Home entry.
        DialogButton(
            "آره",
            context,
            dialogState,
            true,
            ResetAndNavigateHome(
                appViewModel, navController
            )
        )
    }
}
