/*
 * Stores two composable lambdas as single shared instances: an empty one and one that shows a
 * fixed DialogHeader title.
 */
package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import androidx.compose.runtime.Composable
import ir.solriVo.golyapuch.views.kits.DialogHeader

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAppsDialog {
    /**
     * Renders nothing.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {}

    @JvmField
    val `lambda-2`: @Composable () -> Unit = { DialogHeader("\u0633\u0627\u06cc\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627") }
}
