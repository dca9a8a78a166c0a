/*
 * Builds a screen from the shared container, a header given the nav controller and a title, and
 * the apps list, which receives the current context and the window size.
 */
package ir.solriVo.golyapuch.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.ui.components.ScreenHeader
import ir.solriVo.golyapuch.ui.theme.rememberWindowSize
import ir.solriVo.golyapuch.views.dialogs.homeDialogs.Apps as AppsList

/**
 * The developer's other apps, each opening its store page.
 */
@Composable
fun Apps(navController: NavHostController) {
    ScreenContainer {
        ScreenHeader(navController, "سایر برنامه ها")
        AppsList(LocalContext.current, rememberWindowSize(), Modifier)
    }
}
