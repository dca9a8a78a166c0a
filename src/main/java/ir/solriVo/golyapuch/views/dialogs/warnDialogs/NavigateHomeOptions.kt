package ir.solriVo.golyapuch.views.dialogs.warnDialogs

import androidx.navigation.NavOptionsBuilder

// Pops the back stack up to and including "Home" before navigating there.
internal object NavigateHomeOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        // Inclusive, so the old Home entry is replaced rather than duplicated.
        options.popUpTo("Home", PopUpToInclusive)
    }
}
