/*
 * Draws a "باشه" button for a Row-based dialog by handing the context and the shared dialog string
 * state to DialogButton.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class RowOkButton13(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * Because it extends RowScope, this must be called from within a Row.
     */
    @Composable
    fun RowScope.Content() {
        // Passes true with no callback, the same arguments as RowOkButton10 to 12.
        DialogButton(
            "باشه",
            context,
            dialogState,
            true
        )
    }
}
