/*
 * Keeps one composable lambda, showing a DialogHeader with a fixed escaped title, as a single
 * shared static field.
 */
package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import androidx.compose.runtime.Composable
import ir.solriVo.golyapuch.views.kits.DialogHeader

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSubDialog {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = { DialogHeader("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0648\u06cc\u0698\u0647") }
}
