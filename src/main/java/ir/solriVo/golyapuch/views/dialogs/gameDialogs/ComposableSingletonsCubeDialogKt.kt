/*
 * Holds two fixed composable lambdas, one with an empty body and one drawing a DialogHeader with a
 * Persian title.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import androidx.compose.runtime.Composable
import ir.solriVo.golyapuch.views.kits.DialogHeader

internal object ComposableSingletonsCubeDialogKt {
    internal val lambda1: @Composable () -> Unit = {  }

    internal val lambda2: @Composable () -> Unit = {
        DialogHeader(title = "مکعب امتیاز")
    }
}
