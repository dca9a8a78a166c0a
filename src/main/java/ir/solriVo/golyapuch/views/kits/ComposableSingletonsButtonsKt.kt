/*
 * Keeps three composable lambdas in one object so callers reuse the same instances; two draw icons
 * and one draws a button label.
 */
package ir.solriVo.golyapuch.views.kits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the button kit components.
 */
object `ComposableSingletons$ButtonsKt` {
    internal val lambda_1: @Composable () -> Unit = {
        AddIcon()
    }

    internal val lambda_2: @Composable () -> Unit = {
        RemoveIcon()
    }

    /**
     * Needs a RowScope receiver, so it fits only row-typed content slots.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        ButtonText("\u0635\u0641\u062d\u0647 \u0627\u0635\u0644\u06cc", true)
    }
}
