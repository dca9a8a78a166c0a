/*
 * Shows a dialog of nine fixed avatar images, three per row, from which the player chosen by
 * appViewModel.avatarAddress picks an avatar. AvatarsDialog wraps AvatarSelector in an
 * AlertDialog, and AvatarSelector places nine AvatarSelectorImage calls. Each of these loads its
 * own bitmap from the app assets and draws it as a circle. Each image compares its asset path with
 * getAvatarAddressString to pick its border colour. On click it either writes the path into that
 * player's avatar state and closes the dialog, or switches to the no-subscription warning.
 */
package ir.solriVo.golyapuch.ui.dialogs.profileDialogs

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.components.DialogHeader
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
import ir.solriVo.golyapuch.views.kits.LockIcon

/**
 * The confirm slot is empty, so the dialog shows no buttons. Dismissing writes NONE to the passed
 * dialogState, while clicks on an image write to appViewModel.dialogState instead.
 */
@Composable
fun AvatarsDialog(
    gameData: GameData, context: Context, dialogState: MutableState<DialogType>,
    appViewModel: AppViewModel, subState: Int //0=No Sub, 1=Ok Sub
) {
    AlertDialog(onDismissRequest = { dialogState.value = DialogType.NONE },
        confirmButton = { },
        title = { DialogHeader("انتخاب آواتار") },
        text = {
            Column {
                // subState passes through unchanged to every image, where 0 draws a lock and 1
                // allows a pick.
                AvatarSelector(gameData, context, appViewModel, subState)
            }
        }, containerColor = MaterialTheme.colorScheme.background
    )
}

@Composable
fun AvatarSelector(
    gameData: GameData, context: Context, appViewModel: AppViewModel, subState: Int, modifier: Modifier = Modifier
) {

    // The same modifier goes to each Row and to every image, so anything the caller puts in it
    // applies at both levels.
    Column {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp), horizontalArrangement = Arrangement.SpaceBetween
        ) {
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_man1.webp", subState
            )
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_man2.webp", subState
            )
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_man3.webp", subState
            )
        }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp), horizontalArrangement = Arrangement.SpaceBetween
        ) {
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_man4.webp", subState
            )
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_man5.webp", subState
            )
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_man6.webp", subState
            )
        }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp), horizontalArrangement = Arrangement.SpaceBetween
        ) {
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_girl1.webp", subState
            )
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_girl2.webp", subState
            )
            AvatarSelectorImage(
                gameData, context, modifier, appViewModel, "avatars/avatar_girl3.webp", subState
            )
        }
    }
}

@Composable
fun AvatarSelectorImage(
    gameData: GameData,
    context: Context,
    modifier: Modifier,
    appViewModel: AppViewModel,
    imageAddress: String,
    subState: Int
) {
    Box(contentAlignment = Alignment.Center) {
        // The bitmap is decoded once and kept across recompositions, and use closes the asset
        // stream after decoding. decodeStream gives null for data it cannot decode, and the !!
        // below turns that into an exception.
        val imageBitmap = remember {
            context.assets.open(imageAddress).use { BitmapFactory.decodeStream(it) }
        }

        // The border colour is worked out again on every recomposition by exact string equality.
        // For example, a player avatar of "avatars/avatar_man2.webp" rings only that image green,
        // and all others stay transparent.
        Image(
            bitmap = imageBitmap!!.asImageBitmap(), contentDescription = null, modifier = modifier
                .size(80.dp)
                .padding(2.dp)
                .clip(CircleShape)
                .border(
                    2.dp,
                    if (imageAddress == getAvatarAddressString(
                            gameData, appViewModel
                        )
                    ) green else Color.Transparent,
                    CircleShape
                )
                .clickable {
                    playSound(context, R.raw.click)
                    // The indices are read when the click happens, not at composition, so the
                    // current avatarAddress is used. For example, [2, 0] resolves to
                    // teams[1].players[0].
                    val teamIndex =
                        appViewModel.avatarAddress[0] - 1  // team number is one-based
                    val playerIndex = appViewModel.avatarAddress[1]
                    // The click stores the full asset path, so the border test in the same image
                    // matches it on the next recomposition and rings the new choice green. Only a
                    // subState of exactly 1 may store it; any other value raises the warning.
                    if (subState == 1) {
                        gameData.teams[teamIndex].players[playerIndex].avatar.value = imageAddress
                        appViewModel.dialogState.value = DialogType.NONE
                    } else {
                        appViewModel.dialogState.value = DialogType.NO_SUB_NO_AVATAR
                    }
                })
        // Drawn after the Image inside the centered Box, so the lock sits on top of it. It shows
        // only for 0, yet a click with any value other than 1 still leads to the warning.
        if (subState == 0) {
            LockIcon()
        }
    }
}

/**
 * Reads the current avatar of the player selected by avatarAddress, with the same index conversion
 * as the click handler. For example, [1, 3] reads teams[0].players[3], and a first element of 0
 * gives index -1 and throws.
 */
fun getAvatarAddressString(gameData: GameData, appViewModel: AppViewModel): String {
    val teamIndex =
        appViewModel.avatarAddress[0] - 1  // team number is one-based
    val playerIndex = appViewModel.avatarAddress[1]
    // It must hold the same asset path form as imageAddress for any border to show.
    return gameData.teams[teamIndex].players[playerIndex].avatar.value
}
