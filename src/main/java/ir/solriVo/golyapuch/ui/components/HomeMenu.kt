/*
 * Draws a slide-over side menu for the home screen, shown while the shared showMenu flag is true
 * and closed by writing false to that same flag. HomeMenu lays a tinted full-screen layer over the
 * screen and puts a half-width panel in its start corner. The panel holds MenuTopBar and four
 * HomeMenuItem rows. Each row plays a click sound and then runs its own action, which either
 * navigates by route name or opens another app through a view Intent.
 */
package ir.solriVo.golyapuch.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType

/**
 * The caller owns showMenu and decides whether HomeMenu is composed at all. The same modifier is
 * applied to the outer layer, the panel and the top bar.
 */
@Composable
fun HomeMenu(navController: NavHostController, context: Context, windowSize: WindowSize,showMenu:MutableState<Boolean>,modifier: Modifier) {
    // Forcing right-to-left direction mirrors every Start and End below. TopStart becomes the
    // top-right corner, Arrangement.Start lays out rows from the right, and the panel's bottomEnd
    // rounding falls on its bottom-left corner.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl){
        // The layer is inset below the status bar and above the navigation bar. Its onBackground
        // colour at 15% alpha dims the content behind the menu.
        Box(
            modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .background(MaterialTheme.colorScheme.onBackground.copy(0.15f))
                .pointerInput(Unit) {
                    // Tapping outside the menu panel closes it
                    detectTapGestures(
                        onTap = {
                            showMenu.value = false
                        }
                    )
                },
            contentAlignment = Alignment.TopStart,
        ){
            // The panel width is half the current screen width in dp, so a 360 dp wide screen
            // gives a 180 dp panel whatever the content inside it.
            Column (modifier
                .width(LocalConfiguration.current.screenWidthDp.dp / 2)
                .clip(RoundedCornerShape(bottomEnd = 20.dp))
                .background(MaterialTheme.colorScheme.background)
                .pointerInput(Unit) {
                    // Taps on the panel itself keep the menu open
                    detectTapGestures(
                        onTap = {
                            showMenu.value = true
                        }
                    )
                }){
                MenuTopBar(context, windowSize,showMenu,modifier)
                // Navigating to "Help" leaves showMenu unchanged. Only the contact row below also
                // clears the flag.
                HomeMenuItem(onclick ={navController.navigate("Help")}, context = context, text = "توضیح بازی", iconRes = R.drawable.game_help)
                // If no installed app handles the myket scheme, the tap does nothing.
                HomeMenuItem(onclick = {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse("myket://comment?id=ir.solriVo.golyapuch")
                    try {
                        // The Intent has no new-task flag, so it is started from the given
                        // context. An empty catch swallows only ActivityNotFoundException.
                        ContextCompat.startActivity(context, intent, null)
                    } catch (e: ActivityNotFoundException) {
                    }
                }, context = context, text = "امتیاز و نظر", iconRes = R.drawable.ic_star)
                HomeMenuItem(onclick = {navController.navigate("Apps")},context = context, text = "سایر برنامه ها", iconRes = R.drawable.ic_apps)
                // Navigation is requested first and the menu is hidden after it, within the same
                // click.
                HomeMenuItem(onclick = { navController.navigate("ContactUs");
                    showMenu.value = false
                 },context = context, text = "ارتباط با ما", iconRes = R.drawable.ic_comment)
            }
        }
    }


}
/**
 * Shows the menu title beside a close button; the title is not clickable.
 */
@Composable
fun MenuTopBar(context: Context, windowSize: WindowSize,showMenu:MutableState<Boolean>,modifier: Modifier = Modifier) {
    // Compact window heights get 10 dp of vertical padding and every other height gets 20 dp,
    // which keeps the header shorter on short screens.
    val verticalPadding = when (windowSize.height) {
        WindowType.Compact -> 10.dp
        else -> 20.dp
    }
    Row(
        modifier = modifier
            .padding(horizontal = 10.dp, vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        ) {
        // The sound is started before the menu is hidden, so it keeps playing after the panel
        // leaves composition.
        IconButton(onClick = {
            playSound(context, R.raw.click)
            showMenu.value = false
        }) {
            Close_Button()
        }
        Text(
            "منو",
            fontSize = 30.sp,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
/**
 * Renders one full-width tappable menu row. The text is passed in as is, and the icon comes from a
 * drawable resource id.
 */
@Composable
fun HomeMenuItem(context: Context, text:String, iconRes:Int, onclick: () -> Unit){
    Row(
        Modifier
            .fillMaxWidth()
            .background(
                Color.Transparent
            )
            .clickable {
                // Every row gives the same audible feedback before its action, and the action is
                // called with no arguments.
                playSound(context, R.raw.click)
                onclick()
            }
            .padding(horizontal = 16.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        ) {
        // The icon is tinted with onBackground so it matches the text colour. A null
        // contentDescription leaves it unlabelled for accessibility services, which read the row
        // text instead.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(50.dp),
            tint = MaterialTheme.colorScheme.onBackground,
            )
        Text(text,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
