/*
 * Builds the home screen: a header with a menu toggle and a shop button, a full-width picture, and
 * a main button that opens the "Settings" route. Home owns one remembered Boolean state, showMenu,
 * and passes the same MutableState to HomeHeader, which flips it, and to HomeMenu, which is
 * composed only while it is true. A BackHandler tracks that flag, so a system back press closes
 * the open menu instead of leaving the screen.
 */
package ir.solriVo.golyapuch.ui.screens

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.components.HomeMenu
import ir.solriVo.golyapuch.ui.components.MainButton
import ir.solriVo.golyapuch.ui.components.ScreenContainer
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize

@Composable
fun Home(
    context: Context,
    navController: NavHostController,
    windowSize: WindowSize,
    modifier: Modifier
) {

    // Kept as the MutableState holder rather than a delegated var so children can read and write
    // the same instance; remember keeps it across recompositions but not across configuration
    // changes.
    var showMenu = remember { mutableStateOf(false) }

    // HomeMenu is the later child of this Box, so when present it is drawn over the
    // ScreenContainer content, anchored at the top-start corner.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart)
    {
        ScreenContainer(verticalArrangement = Arrangement.SpaceBetween) {
            HomeHeader(
                context = context,
                navController = navController,
                modifier = modifier,
                showMenu = showMenu
            )


            HomeImage()


            // Route names here are plain strings and must match the destinations registered on the
            // NavHost, or navigate fails at runtime.
            MainButton("بازی کنیم!", context, modifier) {
                navController.navigate("Settings")
            }


        }
        // Reading showMenu.value here makes Home recompose when the header toggles it, so setting
        // false removes HomeMenu from composition entirely.
        if (showMenu.value)
            HomeMenu(
                context = context,
                navController = navController,
                showMenu = showMenu,
                modifier = modifier,
                windowSize = windowSize
            )
    }

    // Handle back button press
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Enabled only while the menu is open, so back is intercepted just to close it; with the menu
    // closed the handler is off and the dispatcher handles back as usual.
    BackHandler(enabled = showMenu.value) {
        if (showMenu.value)
            showMenu.value = false
        else
            backDispatcher?.onBackPressed()
    }

}

@Composable
fun HomeImage(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // FillWidth scales the drawable to the available width and keeps its aspect ratio, so
        // height follows the screen width; a null description marks it as decorative for
        // accessibility.
        Image(
            painter = painterResource(R.drawable.wall),
            contentDescription = null,
            modifier = modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
fun HomeHeader(
    context: Context,
    navController: NavHostController,
    showMenu: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    // SpaceBetween puts the icon-and-title group at the start and the shop button at the end of
    // the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Plays the click sound first, then inverts the shared flag; Home observes the change
            // and shows or hides HomeMenu.
            IconButton(
                onClick = {
                    playSound(context, R.raw.click)
                    showMenu.value = !showMenu.value
                }
            ) {
                Icon(
                    painterResource(R.drawable.menu),
                    modifier = Modifier.size(40.dp),
                    tint = MaterialTheme.colorScheme.onBackground,
                    contentDescription = null
                )
            }
            Text(
                text = stringResource(R.string.app_name_fa),
                style = MaterialTheme.typography.headlineLarge,
            )
        }

        // Navigates to the "Shop" route directly, without the click sound the menu button plays.
        OutlinedButton(
            onClick = {
                navController.navigate("Shop")
            },
            modifier = Modifier.padding(end = 10.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onBackground
            ),
            border = BorderStroke(3.dp, MaterialTheme.colorScheme.onBackground),
        ) {
            Text(
                text = "فروشگاه",
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }

    }
}
