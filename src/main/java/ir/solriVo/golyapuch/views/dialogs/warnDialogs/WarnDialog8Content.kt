/*
 * Builds the one-button action row of a warning dialog; the DialogButton receives this instance's
 * context and dialog state with its Persian label.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.solriVo.golyapuch.views.kits.DialogButton

/**
 * dialogState is shared with whoever created this instance, and only DialogButton uses it.
 */
internal class WarnDialog8Content(
    private val context: Context,
    private val dialogState: MutableState<String>
) {

    val content: @Composable RowScope.() -> Unit = {
            DialogButton("باشه", context, dialogState, true)
    }



}
