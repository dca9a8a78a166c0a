/*
 * Holds one fixed composable lambda that renders a DialogHeader with a Persian title string.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import androidx.compose.runtime.Composable
import ir.solriVo.golyapuch.views.kits.DialogHeader

internal object ComposableSingletonsPointsDialogKt {
    internal val lambda1: @Composable () -> Unit = { DialogHeader(title = "ویرایش امتیاز") }
}
