/*
 * Supplies the button row for one warning dialog: a single DialogButton with a Persian label,
 * given the caller's context and dialog state.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class WarnDialog17Content(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * Must be invoked inside a Row, because RowScope is the receiver of this lambda.
     */
    val content: @Composable RowScope.() -> Unit = {
        DialogButton("فهمیدم", context, dialogState, true)
    }


}
