/*
 * Holds a single composable lambda whose body is empty, so invoking it draws nothing.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTeamNameDialogKt {
    internal val lambda1: @Composable () -> Unit = {  }
}
