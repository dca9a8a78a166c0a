/*
 * Compose pieces that show other apps as tappable tiles, each opening that app's store page
 * through an ACTION_VIEW intent on a myket details URI. AppsDialog wraps one SingleApp tile in an
 * AlertDialog. Apps lays out two App tiles side by side, and each passes its own launch lambda
 * into App. Tiles size their logo from windowSize.width: 80 dp for Compact and 100 dp for any
 * other width. Each launch catches ActivityNotFoundException and drops it.
 */
package ir.solriVo.golyapuch.views.dialogs.homeDialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.views.kits.DrawerTitleText
import ir.solriVo.golyapuch.views.kits.HelpText

@Composable
fun AppsDialog(
    context: Context,
    windowSize: WindowSize,
    dialogState: MutableState<String>,
    modifier: Modifier
) {

    // The dialog keeps no open flag of its own; a dismiss request only writes "None" into the
    // caller's dialogState. The confirmButton slot is left empty.
    AlertDialog(onDismissRequest = { dialogState.value = "None" },
        confirmButton = {

        },
        title = {
            Text(text = "نرم‌افزارهای گل‌یاب")
        }, text = {
            SingleApp(context = context, windowSize = windowSize, modifier = modifier)
        }, containerColor = MaterialTheme.colorScheme.background
    )


}

@Composable
fun SingleApp(context: Context, windowSize: WindowSize, modifier: Modifier = Modifier) {
    // The same modifier is applied to this Column and again to the Image below, so any size or
    // padding a caller puts in it affects both. Padding comes before clip and clickable, so the
    // ripple stays inside the rounded, padded area.
    Column(
        modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("myket://details?id=ir.solrivo.spy")
                // This opens the store page through the myket: scheme; without an installed app
                // that handles that scheme the tap does nothing.
                try {
                    // The options bundle is null. Only ActivityNotFoundException is caught, so any
                    // other launch failure still propagates.
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                }
            }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services skip the logo, and the title text
        // below is the only label.
        Image(
            painter = painterResource(id = R.drawable.logo_spy),
            null,
            modifier = modifier
                .size(if (windowSize.width == WindowType.Compact) 80.dp else 100.dp)
                .clip(RoundedCornerShape(10.dp))
        )
        DrawerTitleText(text = "جاسوس حرفه ای")
        Spacer(modifier = Modifier.height(16.dp))
        HelpText("بازی جاسوس با نقشه ها و امکانات جدید و جذاب.")
    }


}

@Composable
fun Apps(context: Context, windowSize: WindowSize, modifier: Modifier) {
    // SpaceAround gives each tile equal space on both sides. Top alignment keeps the logos in one
    // line even if the names wrap to different heights.
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // This tile's launch code differs from the next one only in the package id inside the URI.
        App(
            name = "جاسوس",
            imageAddress = R.drawable.logo_spy,
            windowSize = windowSize,
            modifier = modifier,
            onclick = {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("myket://details?id=ir.solrivo.spy")
                try {
                    // Same handling as in SingleApp: with no handler for the scheme, the tap does
                    // nothing.
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                }
            })
        App(
            name = "سناریو کاپو",
            imageAddress = R.drawable.logo_capo,
            windowSize = windowSize,
            modifier = modifier,
            onclick = {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("myket://details?id=ir.solrivo.capo")
                try {
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                }
            })


    }
}

@Composable
fun App(
    name: String,
    imageAddress: Int,
    windowSize: WindowSize,
    modifier: Modifier,
    onclick: () -> Unit
) {
    // App has no launch logic of its own; a tap just calls the onclick supplied by the caller. The
    // modifier is shared with the Image as in SingleApp.
    Column(
        modifier
            .padding(vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                onclick()
            }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // imageAddress is a drawable resource id, resolved by painterResource.
        Image(
            painter = painterResource(id = imageAddress),
            null,
            modifier = modifier
                .size(if (windowSize.width == WindowType.Compact) 80.dp else 100.dp)
                .clip(RoundedCornerShape(10.dp))
        )

        // The tile shows only the name, with no description text under it, unlike SingleApp.
        DrawerTitleText(text = name)
    }


}
