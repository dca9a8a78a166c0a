/*
 * Keeps a single reusable label lambda for a Row-based button, built once because it captures
 * nothing.
 */
package ir.solriVo.golyapuch.views.screens.otherScreens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable content of the shop's buy button
object `ComposableSingletons$ShopScreenKt` {
    /**
     * Shows fixed text, and the RowScope receiver lets it sit directly inside the button's
     * content.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = composableLambdaInstance(-686741632, false,
        @Composable fun RowScope.() { Text("میخواهمش") }) as @Composable RowScope.() -> Unit
}
