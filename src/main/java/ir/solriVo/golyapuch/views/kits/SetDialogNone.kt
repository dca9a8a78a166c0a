/*
 * Callable that resets a dialog's shared state string to "None", a value the Game dialog switch
 * has no branch for.
 */
package ir.solriVo.golyapuch.views.kits

import androidx.compose.runtime.MutableState

internal class SetDialogNone(
    private val dialogState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        dialogState.value = "None"
    }
}
