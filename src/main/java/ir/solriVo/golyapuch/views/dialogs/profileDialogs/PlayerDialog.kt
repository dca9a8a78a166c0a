/*
 * Shows a dialog with three choices for a player's picture: the default image, an avatar or a
 * photo. Choosing the default writes its asset path into one of ten view-model picture states,
 * picked by the team and slot held in avatarAddress. The other two choices only set
 * centerDialogState to "avatar" or "image", so whatever reacts to that value takes over. Each
 * option decodes its preview image from the app assets while composing.
 */
package ir.solriVo.golyapuch.views.dialogs.profileDialogs

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.views.kits.MediumDialogText
import ir.solriVo.golyapuch.views.kits.SmallDialogText

@Composable
fun PlayerDialog(context: Context, dialogState: MutableState<String>, appViewModel: AppViewModel, subState:Int) {
    // Dismissing writes "None" to dialogState, and there is no confirm button; the option handlers
    // below leave dialogState unchanged.
    AlertDialog(onDismissRequest = { dialogState.value = "None" },
        confirmButton = { },
        title = { MediumDialogText(text = "آواتار و تصویر بازیکن") },
        text = {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                // avatarAddress holds the team at index 0 and the slot at index 1; any team other
                // than 1 is treated as team 2.
                PlayersProfileOption(text = "پیشفرض", context = context, path = "avatars/player.webp", onclick = {
                    val team = appViewModel.avatarAddress[0]
                    val slot = appViewModel.avatarAddress[1]
                    if (team == 1) {
                        // Slots 0 to 3 map to players 1 to 4, and any other slot, even a negative
                        // one, falls to player 5; for example, address [2, 4] sets t2p5pp.
                        when (slot) {
                            0 -> appViewModel.t1p1pp.value = "avatars/player.webp"
                            1 -> appViewModel.t1p2pp.value = "avatars/player.webp"
                            2 -> appViewModel.t1p3pp.value = "avatars/player.webp"
                            3 -> appViewModel.t1p4pp.value = "avatars/player.webp"
                            else -> appViewModel.t1p5pp.value = "avatars/player.webp"
                        }
                    } else {
                        when (slot) {
                            0 -> appViewModel.t2p1pp.value = "avatars/player.webp"
                            1 -> appViewModel.t2p2pp.value = "avatars/player.webp"
                            2 -> appViewModel.t2p3pp.value = "avatars/player.webp"
                            3 -> appViewModel.t2p4pp.value = "avatars/player.webp"
                            else -> appViewModel.t2p5pp.value = "avatars/player.webp"
                        }
                    }
                                                                                       })
                // This changes only centerDialogState, so no picture is assigned here.
                PlayersProfileOption(text = "آواتار", context = context, path = "avatars/avatar_man1.webp", onclick = { appViewModel.centerDialogState.value = "avatar" })
                PlayersProfileOption(text = "عکس", context = context, path = "avatars/profile.webp", onclick = {
                    appViewModel.centerDialogState.value = "image"})

            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    )
}
@Composable
fun PlayersProfileOption(text: String, context: Context, path: String, onclick: () -> Unit) {
    // The asset is opened and decoded synchronously on each composition of this option, with no
    // caching.
    val input = context.assets.open(path)
    // use closes the stream after decoding, even if decoding throws.
    val bitmap = input.use { BitmapFactory.decodeStream(it) }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.size(80.dp).padding(2.dp).clip(CircleShape).border(2.dp, Color.Transparent, CircleShape)
                .clickable(onClick = { onclick() }) )
        SmallDialogText(text = text)
    }
}
