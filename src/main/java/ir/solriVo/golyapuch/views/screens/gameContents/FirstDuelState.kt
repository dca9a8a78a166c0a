/*
 * Draws the opening duel on the game table, with one tappable frame per team and a coin button
 * beneath them. Tapping a frame plays a click, sets the shared AppViewModel to GAME_ON, may open
 * the help dialog, and stores that team in teamHaveGoal. Tapping the coin plays a toss sound,
 * picks coinSide at random and sets centerDialogState to "coin". All state travels through the
 * AppViewModel that FirstDuelOnTheTable passes down.
 */
package ir.solriVo.golyapuch.views.screens.gameContents

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.views.kits.TableContainer
import ir.solriVo.golyapuch.views.kits.TableText
import kotlin.random.Random

@Composable
fun FirstDuelOnTheTable(context : Context, appViewModel: AppViewModel , showHelp:Int) {
    TableContainer(
        topContent = {},
        middleContent = {
            FirstDuelResultBoxes(context,appViewModel, showHelp)
        },
        bottomContent = {
            CoinButton(appViewModel)
        }
    )
}

@Composable
fun FirstDuelResultBoxes(context : Context, appViewModel: AppViewModel , showHelp:Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Team numbers 1 and 2 pick each box's alignment, frame image, displayed name and the
        // value written to teamHaveGoal.
        FirstDuelResultBox(context,1 , appViewModel, showHelp)
        FirstDuelResultBox(context,2 , appViewModel, showHelp)
    }
}

@Composable
fun FirstDuelResultBox(context : Context,team : Int, appViewModel: AppViewModel , showHelp:Int) {
    // Team 1 hugs the start edge, and any other number hugs the end edge.
    val alignment = if (team==1) Alignment.CenterStart else Alignment.CenterEnd
    Box(
        modifier = Modifier
            .clickable {
                playSound(context, R.raw.click)
                // The game state and dialog are set before teamHaveGoal is assigned, all within
                // one click.
                firstDuelBoxClicked(appViewModel, showHelp)
                // Any team value other than 1 is stored as 2.
                if (team == 1) {
                    appViewModel.teamHaveGoal = 1
                } else {
                    appViewModel.teamHaveGoal = 2
                }
            },
        contentAlignment = alignment
    ) {

        val painter = if (team==1) painterResource(id = R.drawable.frame1) else painterResource(
            id = R.drawable.frame2)
        Image(painter, null, Modifier.width(85.dp).height(130.dp))
        TableText(text = if (team==1) appViewModel.team1Name else appViewModel.team2Name)
    }
}

fun firstDuelBoxClicked(appViewModel: AppViewModel , showHelp: Int) {
    appViewModel.theGameState = TheGameState.GAME_ON
    // Only showHelp equal to 1 opens the help dialog, and other values still start the game.
    if(showHelp == 1) {
        appViewModel.centerDialogState.value = "help"
    }
}

@Composable
fun CoinButton(appViewModel: AppViewModel) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.clickable {
            val mediaPlayer = MediaPlayer.create(context, R.raw.coin_toss)
            // Each tap makes its own player, which frees itself when the sound ends.
            mediaPlayer.setOnCompletionListener { mediaPlayer.release() }
            mediaPlayer.start()
            // nextBoolean splits evenly, so true gives side 1 and false gives side 2.
            appViewModel.coinSide = if (Random.nextBoolean()) 1 else 2
            // The "coin" key picks the center dialog, just as "help" does above.
            appViewModel.centerDialogState.value = "coin"
        },
        verticalArrangement = Arrangement.Top ,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(id = R.drawable.coin_unknown), null, Modifier.size(60.dp))
        TableText(text = "شیر یا خط")
    }
}
