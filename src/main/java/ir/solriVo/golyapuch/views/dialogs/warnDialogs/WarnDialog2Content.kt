/*
 * Builds a warning dialog's button row with one Persian-labelled DialogButton that receives the
 * caller's context and shared dialog state.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

/**
 * This class only forwards dialogState to DialogButton and never reads or writes it itself.
 */
internal class WarnDialog2Content(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    val content: @Composable RowScope.() -> Unit = {
            DialogButton("باشه", context, dialogState, true)
    }


}
