/*
 * Keeps two composable blocks as singletons, built once on first access of the object and reused
 * afterwards; the first draws nothing and the second draws the dialog header with a fixed title
 * string.
 */
package ir.solriVo.golyapuch.ui.dialogs.profileDialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import ir.solriVo.golyapuch.ui.components.DialogHeader

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PlayerDialogKt` {
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        -276967232,
        false,
        { composer: Composer, changed: Int ->
            // nothing to draw; only skip when the parameters are unchanged
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * The skip test runs before DialogHeader, so the header call is made only when the group
     * cannot be skipped.
     */
    internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        -372457668,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                DialogHeader("تغییر تصویر", composer, 6)
            }
        }
    ) as (Composer, Int) -> Unit
}
