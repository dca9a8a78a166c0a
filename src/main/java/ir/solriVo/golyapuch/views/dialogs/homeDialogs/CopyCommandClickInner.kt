package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import android.content.Context
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.copyToClipboard
import ir.solriVo.golyapuch.functions.playSound

/**
 * Does the same as CopyCommandClick; the inner TextButton uses this one.
 */
internal class CopyCommandClickInner(
    private val context: Context,
    private val commandText: String
) : () -> Unit {
    override fun invoke() {
        playSound(context, R.raw.click)
        copyToClipboard(context, commandText)
    }
}
