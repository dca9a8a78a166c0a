/*
 * Holds one fixed composable lambda that draws a DialogHeader with a Persian title string.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import androidx.compose.runtime.Composable
import ir.solriVo.golyapuch.views.kits.DialogHeader

internal object ComposableSingletonsHelpDialogKt {
    internal val lambda1: @Composable () -> Unit = {
        DialogHeader(title = "راهنما")
    }
}
