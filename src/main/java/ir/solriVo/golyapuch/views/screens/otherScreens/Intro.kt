/*
 * Shows an intro screen with the app logo stacked above the app's name and version, centred
 * horizontally.
 */
package ir.solriVo.golyapuch.views.screens.otherScreens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.views.kits.AppLogo
import ir.solriVo.golyapuch.views.kits.AppNameAndVersion
import ir.solriVo.golyapuch.views.kits.ScreenContainer

@Composable
fun Intro(context: Context) {
    ScreenContainer(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Under SpaceBetween, this spacer and the matching 10 dp one at the end fill the outer
        // slots, so the logo column lands midway between them.
        Spacer(Modifier.height(10.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppLogo()
            // Intro uses the context only to pass it on here.
            AppNameAndVersion(context)
        }
        Spacer(Modifier.height(10.dp))
    }
}
