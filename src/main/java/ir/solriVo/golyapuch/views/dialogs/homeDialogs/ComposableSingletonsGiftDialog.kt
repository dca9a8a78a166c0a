/*
 * Holds two reusable composable lambdas as static fields: an empty one and one showing a
 * DialogHeader with a fixed escaped title.
 */
package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import androidx.compose.runtime.Composable
import ir.solriVo.golyapuch.views.kits.DialogHeader

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsGiftDialog {
    /**
     * Draws nothing.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {}

    @JvmField
    val `lambda-2`: @Composable () -> Unit = { DialogHeader("\u0647\u062f\u06cc\u0647 \u0648\u06cc\u0698\u0647") }
}
