/*
 * Draws a "فهمیدم" button in a Row-based dialog, passing the context and the shared dialog string
 * state to DialogButton.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class RowUnderstoodButton14(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * As a RowScope extension, this can only be called inside a Row's content lambda.
     */
    @Composable
    fun RowScope.Content() {
        // Passes true and no action, like the "باشه" buttons, but with a different label.
        DialogButton(
            "فهمیدم",
            context,
            dialogState,
            true
        )
    }
}
