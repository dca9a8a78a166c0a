/*
 * Draws a right-to-left side menu over a dimmed full-screen overlay, and closes it when the user
 * taps outside the panel. The panel stacks a top bar with a back arrow and title above four
 * tappable rows, and each row plays a click sound before running its action. The actions either
 * navigate to the "Help" route, fire a VIEW intent for a comment page, or write "Apps" or
 * "Telegram" into appViewModel.centerDialogState. Visibility lives in the caller's showMenu state:
 * the overlay tap and the back arrow set it false.
 */
package ir.solriVo.golyapuch.views.screens.homeContent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.NoorMitraFont

@Composable
fun HomeMenu(navController: NavHostController, appViewModel: AppViewModel, context: Context, windowSize: WindowSize, showMenu: MutableState<Boolean>, modifier: Modifier) {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // A tap anywhere on the dimmed backdrop hides the menu; the panel's own tap detector
        // consumes taps inside it, so those never reach this handler.
        Box(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.15f)).pointerInput(Unit) {
            detectTapGestures(onTap = { showMenu.value = false })
        }) {
            // The panel is half the screen width, so a 360dp-wide screen gives a 180dp panel;
            // under Rtl, bottomEnd rounds the bottom-left corner.
            Column(
                modifier = modifier
                    .width(LocalConfiguration.current.screenWidthDp.dp / 2)
                    .clip(RoundedCornerShape(bottomEnd = 20.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .pointerInput(Unit) { detectTapGestures(onTap = { showMenu.value = true }) }) {

                MenuTopBar(context, windowSize, showMenu, modifier)
                HomeMenuItem(context, "توضیح بازی", R.drawable.game_help, onclick = { navController.navigate("Help") })
                // The myket scheme needs an installed app that handles it; without one, the tap
                // does nothing.
                HomeMenuItem(context, "امتیاز و نظر", R.drawable.ic_star, onclick = {
                    val uri = Uri.parse("myket://comment?id=ir.solriVo.golyapuch")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        // Only ActivityNotFoundException is caught and ignored, so a missing
                        // handler leaves just the click sound.
                        ContextCompat.startActivity(context, intent, null)
                    } catch (e: ActivityNotFoundException) {
                    }
                })
                // These two rows open nothing directly; they only store a key string in
                // centerDialogState and leave the menu showing.
                HomeMenuItem(context, "سایر برنامه ها", R.drawable.ic_apps, onclick = { appViewModel.centerDialogState.value = "Apps" })
                HomeMenuItem(context, "ارتباط با ما", R.drawable.telegram, onclick = { appViewModel.centerDialogState.value = "Telegram" })
            }
        }
    }
}


//-----------------------------functions

@Composable
fun MenuTopBar(context: Context, windowSize: WindowSize, showMenu: MutableState<Boolean>, modifier: Modifier = Modifier) {
    // Short windows get 10dp of vertical padding and all other height classes get 20dp, which
    // keeps the bar compact on landscape phones.
    Row(modifier = modifier.padding(horizontal = 10.dp, vertical = when (windowSize.height) {
        WindowType.Compact -> 10.dp
        else -> 20.dp
    }), verticalAlignment = Alignment.CenterVertically) {
        // Plays the click sound first, then hides the menu through the shared state.
        IconButton(onClick = { playSound(context, R.raw.click);showMenu.value = false }) {
            Icon(imageVector = Icons.AutoMirrored.Default.ArrowBack, contentDescription = "back button", tint = MaterialTheme.colorScheme.onBackground, modifier = Modifier.size(25.dp))
        }
        Text(
            text = "منو   برنامه",
            fontSize = 30.sp,
            fontFamily = NoorMitraFont,
            style = MaterialTheme.typography.titleLarge
        )

    }
}

@Composable
fun HomeMenuItem(context: Context, text: String, iconAddress: Int, onclick: () -> Unit) {
    // The clickable modifier comes before padding, so the whole row, padding included, responds to
    // taps.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(Color.Transparent)
        .clickable {
            // The sound plays before the caller's action, so every row sounds the same whatever
            // its action does.
            playSound(context, R.raw.click)
            onclick()
        }
        .padding(horizontal = 16.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {

        // The icon has no content description because the text next to it already labels the row.
        Icon(painter = painterResource(id = iconAddress), contentDescription = null, modifier = Modifier.size(50.dp), tint = MaterialTheme.colorScheme.onBackground)
        Text(text = text, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.bodySmall, fontSize = 16.sp)
    }
}
