/*
 * Holds three shared composable lambdas: an empty slot, a DialogHeader with a fixed escaped title,
 * and a copy icon for Row content.
 */
package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.views.kits.DialogHeader

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsTelegramDialog {
    /**
     * Draws nothing.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {}

    @JvmField
    val `lambda-2`: @Composable () -> Unit = { DialogHeader("\u06a9\u0627\u0646\u0627\u0644 \u062a\u0644\u06af\u0631\u0627\u0645") }

    /**
     * The RowScope receiver means it only fits a Row's content lambda, and the tint follows the
     * theme's onBackground color.
     */
    @JvmField
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_content_copy),
            contentDescription = "Copy",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}
