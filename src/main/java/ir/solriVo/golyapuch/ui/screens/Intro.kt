/*
 * Builds the intro screen: a red ScreenContainer holds two 10 dp spacers around a centered column
 * with the Persian app name and the version, both drawn in the theme's onPrimary color. Intro
 * passes its Context down to AppVersion, which needs it to read the version.
 */
package ir.solriVo.golyapuch.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.getAppVersion
import ir.solriVo.golyapuch.ui.theme.red

@Composable
fun Intro(context: Context) {
    // SpaceBetween pushes the two spacers to the top and bottom edges, so the name column sits
    // between them.
    ScreenContainer(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        backgroundColor = red,
        content =  {
            Spacer(modifier = Modifier.height(10.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppName()
                AppVersion(context)
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    )
}


@Composable
fun AppName() {
    val appNameFa = stringResource(R.string.app_name_fa)
    Text(
        text = appNameFa,
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.displayLarge,
    )
}

@Composable
fun AppVersion(context: Context) {
    // The !! throws if getAppVersion returns null; otherwise the result goes through faNum and
    // then gets the Persian prefix.
    val version = "ورژن ${faNum(getAppVersion(context)!!)}"
    // Half alpha dims the version so it reads as secondary to the name.
    Text(
        text = version,
        color = MaterialTheme.colorScheme.onPrimary.copy(alpha = .5f),
        style = MaterialTheme.typography.bodyLarge,
    )
}
