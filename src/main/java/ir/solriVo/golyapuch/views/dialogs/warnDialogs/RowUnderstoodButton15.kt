/*
 * Draws a "فهمیدم" button for a Row-based dialog, passing DialogButton the context, the shared
 * dialog string state and true.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class RowUnderstoodButton15(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * Because it extends RowScope, this needs a Row around it.
     */
    @Composable
    fun RowScope.Content() {
        // Has the same arguments as RowUnderstoodButton14 and 16, so all three render the same
        // button.
        DialogButton(
            "فهمیدم",
            context,
            dialogState,
            true
        )
    }
}
