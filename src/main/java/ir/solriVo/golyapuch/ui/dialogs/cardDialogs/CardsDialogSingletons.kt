/*
 * Holds one shared composable lambda that renders nothing; every read returns that same instance.
 */
package ir.solriVo.golyapuch.ui.dialogs.cardDialogs

import androidx.compose.runtime.Composable

object CardsDialogSingletons {
    val emptyContent: @Composable () -> Unit = {}
}
