/*
 * Supplies one warning dialog's actions: a single Persian-labelled DialogButton that is given the
 * context and dialog state passed to this class.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class WarnDialog3Content(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    /**
     * The lambda is created once per instance, and every recomposition reuses that same lambda.
     */
    val content: @Composable RowScope.() -> Unit = {
            DialogButton("باشه", context, dialogState, true)
    }



}
