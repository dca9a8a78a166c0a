/*
 * Keeps two composable blocks as singletons, built once when the object first initializes and then
 * shared by every caller; one draws nothing and the other draws the dialog header with a fixed
 * title string.
 */
package ir.solriVo.golyapuch.ui.dialogs.profileDialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import ir.solriVo.golyapuch.ui.components.DialogHeader

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$AvatarsDialogKt` {
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        -1650590704,
        false,
        { composer: Composer, changed: Int ->
            // nothing to draw; only skip when the parameters are unchanged
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * Unlike the first block, this one calls DialogHeader whenever the skip test fails, so the
     * header is drawn only on a recomposition that cannot be skipped.
     */
    internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        1072380812,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                DialogHeader("انتخاب آواتار", composer, 6)
            }
        }
    ) as (Composer, Int) -> Unit
}
