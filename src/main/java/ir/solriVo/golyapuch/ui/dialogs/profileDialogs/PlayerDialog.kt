/*
 * Shows a dialog of three circular picture options, loaded from app assets, for choosing a
 * player's profile image. The default option writes the default asset path straight into the
 * player's avatar state. The avatar and photo options only switch the view model's dialog state,
 * so another dialog takes over. The player is found through the view model's avatarAddress, so it
 * must be set before this dialog opens.
 */
package ir.solriVo.golyapuch.ui.dialogs.profileDialogs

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
import ir.solriVo.golyapuch.ui.components.SmallDialogText
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData

@Composable
fun PlayerDialog(
    gameData: GameData,
    context: Context,
    dialogState: MutableState<DialogType>,
    appViewModel: AppViewModel
) {

    // Dismissing sets the passed-in dialog state to NONE; the confirm button and title are empty,
    // so only the row of options appears.
    AlertDialog(
        onDismissRequest = { dialogState.value = DialogType.NONE },
        confirmButton = {
        },
        title = {
        },
        text = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                PlayersProfileOption("پیشفرض", context, "avatars/player.webp") {
                    // avatarAddress[0] is a 1-based team number and avatarAddress[1] a 0-based
                    // player index, so [2, 0] selects teams[1].players[0].
                    gameData.teams[appViewModel.avatarAddress[0] - 1].players[appViewModel.avatarAddress[1]].avatar.value =
                        "avatars/player.webp"
                }
                PlayersProfileOption("آواتار", context, "avatars/avatar_man1.webp") {
                    // This sets the view model's dialog state, not the dialogState parameter.
                    appViewModel.dialogState.value = DialogType.AVATAR
                }
                PlayersProfileOption("عکس", context, "avatars/profile.webp") {
                    appViewModel.dialogState.value = DialogType.IMAGE
                }
            }

        },
        containerColor = MaterialTheme.colorScheme.background
    )

}

@Composable
fun PlayersProfileOption(text: String, context: Context, path: String, onclick: () -> Unit) {
    // Open and decode the image
    val inputStream = context.assets.open(path)
    // use closes the asset stream once decoding finishes. The decoding runs again on every
    // recomposition because nothing caches the bitmap.
    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
    Column(
        modifier = Modifier
        , horizontalAlignment = Alignment.CenterHorizontally
        , verticalArrangement = Arrangement.Top
    ) {
        // Inside the 80dp size, the 2dp padding leaves the circle clip and border 76dp across, and
        // the whole clipped image takes the click.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,  // no description needed if decorative
            modifier = Modifier
                .size(80.dp)
                .padding(2.dp)
                .clip(CircleShape)
                .border(2.dp, Color.Transparent,CircleShape)
                .clickable { onclick() }
        )
        // The label is placed centred beneath the image.
        SmallDialogText(text)
    }

}
