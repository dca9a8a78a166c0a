/*
 * Draws a "باشه" button in a Row-based dialog, passing DialogButton the context, the shared dialog
 * string state and true.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class RowOkButton12(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * As a RowScope extension, this can only be called from a Row's content.
     */
    @Composable
    fun RowScope.Content() {
        // No action argument is given, so nothing navigates from here.
        DialogButton(
            "باشه",
            context,
            dialogState,
            true
        )
    }
}
