/*
 * Holds two shared composable lambdas for the player dialog: one draws nothing, the other draws a
 * fixed header.
 */
package ir.solriVo.golyapuch.views.dialogs.profileDialogs

import androidx.compose.runtime.Composable

import ir.solriVo.golyapuch.views.kits.DialogHeader

internal object `ComposableSingletons$PlayerDialogKt` {
  internal val lambda_1: @Composable () -> Unit = { }

  internal val lambda_2: @Composable () -> Unit = { DialogHeader("تغییر تصویر") }
}
