/*
 * Draws a button labelled "نه" inside a Box, handing the context and the dialog's shared string
 * state to DialogButton with false, where every other button in this package passes true.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

internal class NoButtonContent(
    private val context: Context,
    private val dialogState: MutableState<String>,
) {

    @Composable
    fun BoxScope.Content() {
        DialogButton(
            "نه",
            context,
            dialogState,
            false
        )
    }
}
