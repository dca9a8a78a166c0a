/*
 * Holds one shared composable lambda that draws a fixed header for the image dialog.
 */
package ir.solriVo.golyapuch.views.dialogs.profileDialogs

import androidx.compose.runtime.Composable

import ir.solriVo.golyapuch.views.kits.DialogHeader

internal object `ComposableSingletons$ImageDialogKt` {
  internal val lambda_1: @Composable () -> Unit = { DialogHeader("تصویر بازیکن") }
}
