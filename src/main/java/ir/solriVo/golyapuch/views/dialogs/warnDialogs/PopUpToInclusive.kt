/*
 * Makes popUpTo inclusive, so the named destination is itself popped as well.
 */
package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
