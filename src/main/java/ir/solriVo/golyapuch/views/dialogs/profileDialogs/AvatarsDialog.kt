/*
 * Shows a dialog with a three-by-three grid of avatar images from the app's assets and lets a
 * subscribed user assign one to the player slot that appViewModel.avatarAddress points at.
 * AvatarsDialog wraps AvatarSelector, which lays out nine AvatarSelectorImage calls. Each image
 * decodes its asset and draws a green ring when its path equals the slot value read by
 * getAvatarAddressString. A click writes the path into that same slot, so the ring moves on the
 * next recomposition, and then sets centerDialogState to "None".
 */
package ir.solriVo.golyapuch.views.dialogs.profileDialogs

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
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.views.kits.LockIcon

@Composable
fun AvatarsDialog(
    context: Context,
    dialogState: MutableState<String>,
    appViewModel: AppViewModel,
    subState: Int //0=No Sub, 1=Ok Sub
) {

    // Dismissing the dialog only resets dialogState to "None". The empty confirmButton and title
    // slots leave the avatar grid as the only content.
    AlertDialog(
        onDismissRequest = {
            dialogState.value = "None"
        },
        confirmButton = {},
        title = {},
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // subState is passed through unchanged, and each image checks it itself.
                AvatarSelector(context, appViewModel, subState)
            }

        },
        containerColor = MaterialTheme.colorScheme.background
    )
}

/**
 * Lays out three fixed rows of three avatar asset paths: man1 to man6, then girl1 to girl3.
 */
@Composable
fun AvatarSelector(context: Context, appViewModel: AppViewModel, subState: Int, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same modifier goes to each row and to each image, so anything a caller adds applies
        // at both levels.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Paths are relative to the assets folder and are compared by exact string with the
            // stored slot value, so renaming a file stops the ring from showing for paths already
            // stored.
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_man1.webp", subState)
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_man2.webp", subState)
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_man3.webp", subState)
        }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_man4.webp", subState)
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_man5.webp", subState)
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_man6.webp", subState)
        }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_girl1.webp", subState)
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_girl2.webp", subState)
            AvatarSelectorImage(context, modifier, appViewModel, "avatars/avatar_girl3.webp", subState)
        }
    }
}

/**
 * Draws one circular avatar that selects itself on click, with a lock overlay when subState is 0.
 */
@Composable
fun AvatarSelectorImage(context: Context, modifier: Modifier, appViewModel: AppViewModel, imageAddress: String, subState: Int) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // remember has no key, so the asset is opened and decoded once for this call site, not on
        // every recomposition.
        val bitmap = remember {
            context.assets.open(imageAddress).use { BitmapFactory.decodeStream(it) }
        }
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = modifier
                .size(80.dp)
                .padding(2.dp)
                .clip(CircleShape)
                .border(
                    2.dp,
                    if (imageAddress == getAvatarAddressString(appViewModel)) {
                        // For example, with avatarAddress [1, 1] and t1p2pp holding
                        // "avatars/avatar_man2.webp", only that image gets the green ring.
                        green
                    } else {
                        Color.Transparent
                    }, CircleShape
                )
                .clickable {
                    // The click sound plays before the subscription check, so locked avatars also
                    // click.
                    playSound(context, R.raw.click)
                    // Only subState 1 allows a selection; any other value leads to the warning
                    // branch.
                    if (subState == 1) {
                        // Index 0 picks the team: exactly 1 means the t1 fields, and anything else
                        // means t2. Index 1 picks the player, and values outside 0 to 3 fall to
                        // the fifth field. For example, [2, 3] writes t2p4pp and [1, 7] writes
                        // t1p5pp.
                        if (appViewModel.avatarAddress[0] == 1) {
                            when (appViewModel.avatarAddress[1]) {
                                0 -> appViewModel.t1p1pp.value = imageAddress
                                1 -> appViewModel.t1p2pp.value = imageAddress
                                2 -> appViewModel.t1p3pp.value = imageAddress
                                3 -> appViewModel.t1p4pp.value = imageAddress
                                else -> appViewModel.t1p5pp.value = imageAddress
                            }
                        } else {
                            when (appViewModel.avatarAddress[1]) {
                                0 -> appViewModel.t2p1pp.value = imageAddress
                                1 -> appViewModel.t2p2pp.value = imageAddress
                                2 -> appViewModel.t2p3pp.value = imageAddress
                                3 -> appViewModel.t2p4pp.value = imageAddress
                                else -> appViewModel.t2p5pp.value = imageAddress
                            }
                        }
                    } else {
                        // Sets the warning key instead of changing any slot.
                        appViewModel.warnDialogState.value = "NoSubNoAvatar"
                    }

                    // Runs in both branches, so the center dialog is reset to "None" after every
                    // click.
                    appViewModel.centerDialogState.value = "None"
                })
        // The Box draws LockIcon after the Image, so it sits centered on top of it. It appears
        // only for 0, so other non-1 values show no lock yet still block selection.
        if (subState == 0) {
            LockIcon()
        }
    }

}

/**
 * Reads the slot with the same team and player mapping as the click handler. The two must stay in
 * step, or the ring will mark a different slot than the one a click writes.
 */
fun getAvatarAddressString(appViewModel: AppViewModel) : String {
    return if(appViewModel.avatarAddress[0] == 1){
        when (appViewModel.avatarAddress[1]) {
            0 -> appViewModel.t1p1pp.value
            1 -> appViewModel.t1p2pp.value
            2 -> appViewModel.t1p3pp.value
            3 -> appViewModel.t1p4pp.value
            else -> appViewModel.t1p5pp.value
        }
    } else {
        when (appViewModel.avatarAddress[1]) {
            0 -> appViewModel.t2p1pp.value
            1 -> appViewModel.t2p2pp.value
            2 -> appViewModel.t2p3pp.value
            3 -> appViewModel.t2p4pp.value
            else -> appViewModel.t2p5pp.value
        }
    }
}
