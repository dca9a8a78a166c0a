/*
 * Builds a warning dialog's single-button row: one Persian-labelled DialogButton that receives
 * this class's context and shared dialog state.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

/**
 * Holds its constructor values only so that the content lambda can pass them on to DialogButton.
 */
internal class WarnDialog5Content(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    val content: @Composable RowScope.() -> Unit = {
            DialogButton("باشه", context, dialogState, true)
    }



}
