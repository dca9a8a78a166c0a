/*
 * Draws one team's column of round player avatars and handles taps on them. PlayersColumn picks
 * the layout from the shared AppViewModel. When takenKingGoals is 2, it shows DuelBar over a
 * single avatar chosen from duelTurn by getDuelAvatar. Otherwise it shows one avatar per player
 * slot. PlayerProfile gets each slot's image string through getProfileInfo and loads it from the
 * app assets or from the external pictures directory. Tapping an avatar writes the dialog state
 * and the slot's address back into the view model.
 */
package ir.solriVo.golyapuch.views.screens.gameContents

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import java.io.File

@Composable
fun PlayersColumn(context: Context, windowSize: WindowSize, appViewModel: AppViewModel, team: Int) {
    val baseDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: ""
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                start = if (team == 1) 0.dp else 10.dp,
                top = 0.dp,
                end = if (team == 2) 0.dp else 10.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start
    ) {
        // The 2:1:2 weights put the avatar in the middle, and the empty Box below it only holds
        // space.
        if (appViewModel.takenKingGoals == 2) {
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) { DuelBar(windowSize, appViewModel, team) }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                PlayerProfile(
                    context,
                    windowSize,
                    appViewModel,
                    team,
                    getDuelAvatar(appViewModel.duelTurn),
                    baseDir
                )
            }

            Box(modifier = Modifier.weight(2f), contentAlignment = Alignment.TopStart) {

            }
        } else {
            // This uses integer division, so 6 players give indices 0..2 for each team and 7
            // players still give 3.
            for (i in 0..<(appViewModel.playersNumber / 2)) {
                PlayerProfile(context, windowSize, appViewModel, team, i, baseDir)
            }
        }
    }
}


@Composable
fun PlayerProfile(
    context: Context,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    team: Int,
    index: Int,
    baseDir: String,
) {

    val (profile_pic, isAsset) = getProfileInfo(appViewModel, team, index)

    val filePath = File(baseDir, profile_pic).absolutePath

    // The bitmap is decoded again on every recomposition, and a null decode result throws a
    // NullPointerException.
    val bitmap: Bitmap = if (isAsset) {
        context.assets.open(profile_pic).use { BitmapFactory.decodeStream(it) }!!
    } else {
        BitmapFactory.decodeFile(filePath)!!
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            bitmap = bitmap.asImageBitmap(),

            contentDescription = null,
            modifier = Modifier
                .size(if (windowSize.height == WindowType.Compact) 60.dp else 70.dp)
                .clip(CircleShape)
                .clickable {
                    playSound(context, R.raw.click)

                    appViewModel.centerDialogState.value = "player"
                    // This records the tapped slot as the list [team, index], for example [2, 0]
                    // for team 2's first player.
                    appViewModel.avatarAddress = arrayListOf(team, index)

                },

        )
    }

}

fun getProfileInfo(
    appViewModel: AppViewModel,
    team: Int,
    index: Int,
): Pair<String, Boolean> {

    // Any team other than 1 reads the team-2 fields, and any index other than 0 to 3, including a
    // negative one, reads player 5.
    val value: String = if (team == 1) {
        when (index) {
            0 -> appViewModel.t1p1pp.value
            1 -> appViewModel.t1p2pp.value
            2 -> appViewModel.t1p3pp.value
            3 -> appViewModel.t1p4pp.value
            else -> appViewModel.t1p5pp.value
        }
    } else {
        when (index) {
            0 -> appViewModel.t2p1pp.value
            1 -> appViewModel.t2p2pp.value
            2 -> appViewModel.t2p3pp.value
            3 -> appViewModel.t2p4pp.value
            else -> appViewModel.t2p5pp.value
        }
    }

    // A value containing "avatars/" anywhere is opened from the assets; any other value is taken
    // as a file name inside baseDir.
    val isAsset = "avatars/" in value

    return Pair(value, isAsset)

}

/**
 * Pairs of duel turns map to one slot: 2 or 3 gives 1, and 8 or 9 gives 4, while 0, 1, negatives
 * and values above 9 give 0.
 */
fun getDuelAvatar(dt: Int): Int {
    return when (dt) {
        2, 3 -> 1
        4, 5 -> 2
        6, 7 -> 3
        8, 9 -> 4
        else -> 0
    }
}
