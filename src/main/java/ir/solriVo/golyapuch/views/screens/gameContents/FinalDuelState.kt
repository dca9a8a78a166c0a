/*
 * Runs a two-team duel as Compose UI: the table shows the current player of each team a green and
 * a red circle to tap, and the bars show each team's per-player results. Each tap writes 1 or 2
 * into that player's state on AppViewModel, advances duelTurn, updates the team's points and
 * remaining counts and then calls duelHandler. duelHandler reads those same counters to declare a
 * winner or to clear all player states for another pass. The index of the player on show comes
 * from duelTurn, so taps must go through FinalDuelTableBoxes for the turn, point and remaining
 * counters to stay in step.
 */
package ir.solriVo.golyapuch.views.screens.gameContents

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.ui.theme.red
import ir.solriVo.golyapuch.views.kits.TableContainer

/**
 * Picks which player of each team is on the table from duelTurn: the player with index duelTurn /
 * 2 (0-based) is shown for both teams, so turns 0 and 1 show the first players, 2 and 3 the
 * second, and so on up to 9; for any other value the columns stay empty.
 */
@Composable
fun FinalDuelOnTheTable(context: Context, appViewModel: AppViewModel) {

    TableContainer(
        content = {
            //TEAM Starting
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                //TEAM 1
                Column(
                    modifier = Modifier
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each tap adds one to duelTurn, so a pair of turns covers one tap per team
                    // before the next players appear; e.g. after both first players tap, duelTurn
                    // is 2 and the second players' circles replace them.
                    if (appViewModel.duelTurn == 0 || appViewModel.duelTurn == 1) {
                        FinalDuelTableBoxes(appViewModel.t1p1dr, context, appViewModel, 1)
                    }
                    if (appViewModel.duelTurn == 2 || appViewModel.duelTurn == 3) {
                        FinalDuelTableBoxes(appViewModel.t1p2dr, context, appViewModel, 1)
                    }
                    if (appViewModel.duelTurn == 4 || appViewModel.duelTurn == 5) {
                        FinalDuelTableBoxes(appViewModel.t1p3dr, context, appViewModel, 1)
                    }
                    if (appViewModel.duelTurn == 6 || appViewModel.duelTurn == 7) {
                        FinalDuelTableBoxes(appViewModel.t1p4dr, context, appViewModel, 1)
                    }
                    if (appViewModel.duelTurn == 8 || appViewModel.duelTurn == 9) {
                        FinalDuelTableBoxes(appViewModel.t1p5dr, context, appViewModel, 1)
                    }
                }

                //TEAM 2
                Column(
                    modifier = Modifier
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Team 2 uses the same turn ranges as team 1, so both teams' players of the
                    // same index are on screen at the same time.
                    if (appViewModel.duelTurn == 0 || appViewModel.duelTurn == 1) {
                        FinalDuelTableBoxes(appViewModel.t2p1dr, context, appViewModel, 2)
                    }
                    if (appViewModel.duelTurn == 2 || appViewModel.duelTurn == 3) {
                        FinalDuelTableBoxes(appViewModel.t2p2dr, context, appViewModel, 2)
                    }
                    if (appViewModel.duelTurn == 4 || appViewModel.duelTurn == 5) {
                        FinalDuelTableBoxes(appViewModel.t2p3dr, context, appViewModel, 2)
                    }
                    if (appViewModel.duelTurn == 6 || appViewModel.duelTurn == 7) {
                        FinalDuelTableBoxes(appViewModel.t2p4dr, context, appViewModel, 2)
                    }
                    if (appViewModel.duelTurn == 8 || appViewModel.duelTurn == 9) {
                        FinalDuelTableBoxes(appViewModel.t2p5dr, context, appViewModel, 2)
                    }
                }
            }
        },
        content2 = {}
    )
}

/**
 * Feeds the five result states of one team into DuelColumn; any team value other than 1 is read as
 * team 2.
 */
@Composable
fun DuelBar(windowSize: WindowSize, appViewModel: AppViewModel, team: Int) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (team == 1) {
            DuelColumn(
                windowSize = windowSize,
                appViewModel = appViewModel,
                appViewModel.t1p1dr.intValue,
                appViewModel.t1p2dr.intValue,
                appViewModel.t1p3dr.intValue,
                appViewModel.t1p4dr.intValue,
                appViewModel.t1p5dr.intValue
            )
        } else {
            DuelColumn(
                windowSize = windowSize,
                appViewModel = appViewModel,
                appViewModel.t2p1dr.intValue,
                appViewModel.t2p2dr.intValue,
                appViewModel.t2p3dr.intValue,
                appViewModel.t2p4dr.intValue,
                appViewModel.t2p5dr.intValue
            )
        }
    }
}

/**
 * Shows one result circle per player index; playersNumber is compared with 2, 4, 6 and 8, so the
 * count of circles per team is the number of those thresholds it exceeds plus one, e.g.
 * playersNumber 6 gives three circles.
 */
@Composable
fun DuelColumn(
    windowSize: WindowSize, appViewModel: AppViewModel,
    state1: Int, state2: Int, state3: Int, state4: Int, state5: Int
) {
    // A compact window height gives a narrower column, while DuelBox itself keeps its 40dp width.
    val width = when (windowSize.height) {
        WindowType.Compact -> 40.dp
        else -> 70.dp
    }
    Column(
        modifier = Modifier
            .width(width),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DuelBox(state1)
        if (appViewModel.playersNumber > 2)
            DuelBox(state2)
        if (appViewModel.playersNumber > 4)
            DuelBox(state3)
        if (appViewModel.playersNumber > 6)
            DuelBox(state4)
        if (appViewModel.playersNumber > 8)
            DuelBox(state5)
    }
}

/**
 * Draws one player's result in a filled circle kept square by aspectRatio.
 */
@Composable
fun DuelBox(state: Int) {
    Box(
        modifier = Modifier
            .padding(3.dp)
            .width(40.dp)
            .aspectRatio(1f)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center
    ) {
        // State 0 leaves the circle empty, 1 shows a green tick, and any other value, including 2
        // from the red button, shows a red cross.
        when (state) {
            0 -> {}
            1 -> {

                Icon(
                    painter = painterResource(R.drawable.tick),
                    contentDescription = null,
                    tint = green
                )
            }

            else -> {
                Icon(
                    painter = painterResource(R.drawable.x),
                    contentDescription = null,
                    tint = red
                )
            }
        }
    }
}

/**
 * Gives one player a green button that records state 1 and scores a point, and a red button that
 * records state 2 without a point; both lower the team's remaining count by one.
 */
@Composable
fun FinalDuelTableBoxes(
    playerDuelState: MutableState<Int>,
    context: Context,
    appViewModel: AppViewModel,
    team: Int
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The green circle is drawn at full strength only while the state is 1, and at 30% alpha
        // otherwise, so the chosen result stays visible.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(if (playerDuelState.value == 1) green else green.copy(alpha = 0.3f))
                .clickable {
                    // Acting only while the state is 0 blocks a second tap on either button for
                    // the same player, so a player cannot change turn, points or remaining counts
                    // twice in one pass.
                    if (playerDuelState.value == 0) {
                        playerDuelState.value = 1
                        // duelTurn is raised before duelHandler runs, because duelHandler compares
                        // it with playersNumber and with the even turn values.
                        appViewModel.duelTurn += 1
                        when (team) {
                            1 -> {
                                appViewModel.team1DuelPoints += 1
                                appViewModel.team1DuelRem -= 1
                            }

                            2 -> {
                                appViewModel.team2DuelPoints += 1
                                appViewModel.team2DuelRem -= 1
                            }
                        }
                        duelHandler(context, appViewModel)
                    }
                }
        )
        Spacer(modifier = Modifier.height(5.dp))

        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(if (playerDuelState.value == 2) red else red.copy(alpha = 0.3f))
                .clickable {
                    // The red path mirrors the green one but leaves the team's points unchanged.
                    if (playerDuelState.value == 0) {
                        playerDuelState.value = 2
                        appViewModel.duelTurn += 1
                        when (team) {
                            1 -> {
                                appViewModel.team1DuelRem -= 1
                            }

                            2 -> {
                                appViewModel.team2DuelRem -= 1
                            }
                        }
                        duelHandler(context, appViewModel)
                    }
                }
        )
    }
}

// Declares a winner once the other team can no longer catch up, otherwise resets the round when every player has played
fun duelHandler(context: Context, appViewModel: AppViewModel) {
    // A team wins once its points exceed everything the other team can still reach; e.g. team 1
    // with 3 points against team 2 with 1 point and 1 remaining gives 3 > 2, so team 1 wins, while
    // 2 against 1 + 1 does not.
    if (appViewModel.team1DuelPoints > appViewModel.team2DuelPoints + appViewModel.team2DuelRem) {
        playSound(context, R.raw.applause)
        appViewModel.theGameState = TheGameState.T1_WIN
        // Puts duelTurn back to its value before the tap, so the table keeps showing the same pair
        // of players after the win.
        appViewModel.duelTurn -= 1
    } else
        if (appViewModel.team2DuelPoints > appViewModel.team1DuelPoints + appViewModel.team1DuelRem) {
            playSound(context, R.raw.applause)
            appViewModel.theGameState = TheGameState.T2_WIN
            appViewModel.duelTurn -= 1
        } else {
            // Once every turn has been taken, all ten player states, duelTurn and both remaining
            // counts are reset, which clears every result circle and returns the table to the
            // first players.
            if (appViewModel.duelTurn == appViewModel.playersNumber) {
                appViewModel.duelTurn = 0
                appViewModel.t1p1dr.intValue = 0
                appViewModel.t1p2dr.intValue = 0
                appViewModel.t1p3dr.intValue = 0
                appViewModel.t1p4dr.intValue = 0
                appViewModel.t1p5dr.intValue = 0
                appViewModel.t2p1dr.intValue = 0
                appViewModel.t2p2dr.intValue = 0
                appViewModel.t2p3dr.intValue = 0
                appViewModel.t2p4dr.intValue = 0
                appViewModel.t2p5dr.intValue = 0
                // After the reset each team has only one remaining play; for example, if the
                // points are level and team 1 scores while team 2 then misses, team 1 leads by one
                // with nothing left for team 2 and wins.
                appViewModel.team1DuelRem = 1
                appViewModel.team2DuelRem = 1
                // The change from 1 to 2 happens only at this reset, so duelState 2 holds from the
                // second pass on.
                if (appViewModel.duelState == 1) {
                    appViewModel.duelState = 2
                }
            }
            // In duelState 2, both remaining counts go back to 1 after every even turn, that is
            // after each pair of taps, so every pair is judged on its own; turn 0 after a reset is
            // not in the list, but the reset has already set both counts to 1.
            if (appViewModel.duelState == 2) {
                if (appViewModel.duelTurn == 2 || appViewModel.duelTurn == 4 || appViewModel.duelTurn == 6 || appViewModel.duelTurn == 8 || appViewModel.duelTurn == 10) {
                    appViewModel.team1DuelRem = 1
                    appViewModel.team2DuelRem = 1
                }
            }
        }
}
