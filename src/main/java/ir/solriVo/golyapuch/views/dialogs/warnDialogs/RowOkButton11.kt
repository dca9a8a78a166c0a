/*
 * Draws a "باشه" button for a Row-based dialog, passing the context, the shared dialog string
 * state and true to DialogButton.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class RowOkButton11(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * As a RowScope extension, this must be called inside a Row.
     */
    @Composable
    fun RowScope.Content() {
        // Has the same arguments as RowOkButton10, so both render the same button.
        DialogButton(
            "باشه",
            context,
            dialogState,
            true
        )
    }
}
