/*
 * Draws the game screen's top bar. It picks by the view model's game state between a plain label
 * bar and a points bar that shows both teams' scores and names over a status circle. Taps on
 * scores, names and the circle play a click sound and then set string keys in the view model's
 * centerDialogState or warnDialogState; acting on those keys is left to whoever observes them.
 * Every size has one value for a Compact window width and a larger one for any other width.
 */
package ir.solriVo.golyapuch.views.screens.gameContents

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.getCircleStatusImage
import ir.solriVo.golyapuch.functions.getCircleStatusPointer
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.NoorMitraFont
import ir.solriVo.golyapuch.views.kits.StateBoxText

@Composable
fun GameTopBar(context: Context, windowSize: WindowSize, appViewModel: AppViewModel) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 10.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only FIRST_DUEL and CARDS get a label bar; every other state, GAME_ON included, falls to
        // the points bar.
        when (appViewModel.theGameState) {
            // The label texts are fixed literals here, not taken from the view model, so changing
            // them means editing these two lines.
            TheGameState.FIRST_DUEL -> StateBar("\u062f\u0648\u0626\u0644 \u0622\u063a\u0627\u0632 \u0628\u0627\u0632\u06cc", windowSize)
            TheGameState.CARDS -> StateBar("\u067e\u062e\u0634 \u06a9\u0627\u0631\u062a\u0647\u0627", windowSize)
            else -> PointsBar(context, windowSize, appViewModel)
        }
    }
}

@Composable
fun StateBar(text: String, windowSize: WindowSize) {

    // The height, rounded shape and colour match PointsBar's row, so the bar keeps the same look
    // when the state switches.
    Box(
        Modifier
            .height(
                when (windowSize.width) {
                    WindowType.Compact -> 50.dp
                    else -> 60.dp
                }
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center
    ) {
        StateBoxText(text)
    }
}

/**
 * The row and Game_Status are emitted as siblings inside GameTopBar's centred Box, so Box stacks
 * them. Because Game_Status comes second, the status circle is drawn over the middle of the points
 * row. Moving that call above the row would hide the circle under the bar.
 */
@Composable
fun PointsBar(context: Context, windowSize: WindowSize, appViewModel: AppViewModel) {


    Row(
        Modifier
            .height(
                when (windowSize.width) {
                    WindowType.Compact -> 50.dp
                    else -> 60.dp
                }
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.primaryContainer),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // SpaceBetween pushes team 1 (points, then name) to the start edge and team 2 (name, then
        // points) to the end edge, so the two halves mirror each other.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            TeamPointBox(
                1,
                context,
                windowSize,
                appViewModel
            )
            Box(contentAlignment = Alignment.CenterStart) {
                TeamNameBox(1, context, windowSize, appViewModel)
            }
        }
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            Box(contentAlignment = Alignment.CenterEnd) {
                TeamNameBox(2, context, windowSize, appViewModel)
            }
            TeamPointBox(
                2,
                context,
                windowSize,
                appViewModel
            )
        }
    }

    Game_Status(context, appViewModel, windowSize)

}

/**
 * The click sound plays on every tap, even when the guard below blocks any dialog from opening.
 */
@Composable
fun TeamPointBox(team: Int, context: Context, windowSize: WindowSize, appViewModel: AppViewModel) {
    Box(
        Modifier
            .height(
                if (windowSize.width == WindowType.Compact) 50.dp else 60.dp
            )
            .width(
                if (windowSize.width == WindowType.Compact) 30.dp else 40.dp
            )
            .clickable {
                playSound(context, R.raw.click)
                // For example, with takenKingGoals at 2 the check fails and a tap only makes a
                // sound. The same threshold greys out the number further down.
                if (appViewModel.theGameState == TheGameState.GAME_ON && appViewModel.takenKingGoals < 2) {
                    when (appViewModel.isKingGoal) {
                        false -> {
                            // A team value other than 1 or 2 matches neither branch, so no dialog
                            // key is set.
                            when (team) {
                                1 -> appViewModel.centerDialogState.value = "points1"
                                2 -> appViewModel.centerDialogState.value = "points2"
                            }
                        }

                        // During a king goal the points editor stays shut, and a warning key is
                        // set instead.
                        true -> appViewModel.warnDialogState.value = "changePointsInKingGoal"

                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {

        // The number reaches faNum as a plain decimal string. Its colour becomes half-transparent
        // dark gray at exactly the point where taps stop opening the editor, which is two taken
        // king goals.
        Text(
            text = faNum(getPointForTeamPointBox(appViewModel, team).toString()),
            style = MaterialTheme.typography.labelLarge,
            color =if (appViewModel.takenKingGoals < 2)MaterialTheme.colorScheme.primary else Color.DarkGray.copy(0.5f),
            fontFamily = NoorMitraFont,
            fontSize = when(windowSize.width){
                WindowType.Compact -> 20.sp
                else-> 26.sp
            },
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )

    }
}

/**
 * Unlike the point boxes, taps on a name are not gated by game state or king goals, so they work
 * in every state that shows this bar.
 */
@Composable
fun TeamNameBox(team: Int, context: Context, windowSize: WindowSize, appViewModel: AppViewModel) {

    Box(

        Modifier
            .height(
                if (windowSize.width == WindowType.Compact) 50.dp else 60.dp
            )
            .padding(3.dp)
            .clickable {
                playSound(context, R.raw.click)
                when (team) {
                    1 -> appViewModel.centerDialogState.value = "name1"
                    2 -> appViewModel.centerDialogState.value = "name2"
                }
            }, contentAlignment = Alignment.Center
    ) {

        // The name is kept to one unwrapped line and the box has no fixed width, so a long name is
        // clipped at its edge instead of wrapping.
        Text(
            text = if (team == 1) appViewModel.team1Name else appViewModel.team2Name,

            style = MaterialTheme.typography.labelMedium,
            color =MaterialTheme.colorScheme.onBackground,

            fontSize = when(windowSize.width){
                WindowType.Compact -> 14.sp
                else-> 18.sp
            },
            softWrap = false,
            maxLines = 1
        )

    }
}

/**
 * The pointer and the circle share one Box of the same size. The pointer is drawn first, so the
 * circle sits on top of it. Both drawable ids come from helpers that read the view model.
 */
@Composable
fun Game_Status(context: Context, appViewModel: AppViewModel, windowSize: WindowSize) {


    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        Box(
            Modifier
                .width(
                    if (windowSize.width == WindowType.Compact) 112.dp else 128.dp
                )
                .height(if (windowSize.width == WindowType.Compact) 70.dp else 80.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(getCircleStatusPointer(appViewModel)),
                contentDescription = null,
                modifier = Modifier
                    .width(
                        if (windowSize.width == WindowType.Compact) 112.dp else 128.dp
                    )
                    .height(
                        if (windowSize.width == WindowType.Compact) 70.dp else 80.dp
                    ),
            )
            Image(
                painter = painterResource(getCircleStatusImage(appViewModel)),
                contentDescription = null,
                modifier = Modifier
                    .size(if (windowSize.width == WindowType.Compact) 70.dp else 80.dp)
                    .clip(CircleShape)
                    .clickable {
                        // Here the sound is inside the guard, so outside GAME_ON, or after two
                        // king goals, a tap on the circle is silent and sets no "result" key.
                        if (appViewModel.theGameState == TheGameState.GAME_ON && appViewModel.takenKingGoals < 2) {
                            playSound(context, R.raw.click)
                            appViewModel.centerDialogState.value = "result"
                        }
                    }

            )
        }

    }
}

/**
 * Any team number other than 1 reads team2Points. For example, a team value of 3 would show team
 * 2's score.
 */
fun getPointForTeamPointBox(appViewModel: AppViewModel, team: Int): Int {
    return if (team == 1) appViewModel.team1Points else appViewModel.team2Points
}
