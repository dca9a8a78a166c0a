/*
 * Holds one composable block, created once when the object first initializes and shared
 * afterwards, that draws the dialog header with a fixed title string.
 */
package ir.solriVo.golyapuch.ui.dialogs.profileDialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import ir.solriVo.golyapuch.ui.components.DialogHeader

/**
 * The suppression is needed for the unchecked cast that exposes each wrapped block as a function
 * of a Composer and an Int.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ImageDialogKt` {
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        1187210705,
        false,
        { composer: Composer, changed: Int ->
            // skip when the parameters are unchanged, otherwise draw the header
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                DialogHeader("تصویر بازیکن", composer, 6)
            }
        }
    ) as (Composer, Int) -> Unit
}
