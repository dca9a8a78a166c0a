/*
 * Supplies the action row for one warning dialog, made of a single Persian-labelled DialogButton
 * bound to the caller's context and dialog state.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class WarnDialog6Content(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * Emits exactly one button, so the row holds no other actions for this dialog.
     */
    val content: @Composable RowScope.() -> Unit = {
            DialogButton("باشه", context, dialogState, true)
    }



}
