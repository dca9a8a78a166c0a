/*
 * Gives a warning dialog its button row: one DialogButton with a Persian label, passed the context
 * and dialog state held here.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class WarnDialog7Content(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * Must run inside a Row, because this lambda has RowScope as its receiver.
     */
    val content: @Composable RowScope.() -> Unit = {
            DialogButton("باشه", context, dialogState, true)
    }



}
