/*
 * Lays out the game screen as a row with a players column at each edge and a rounded table filling
 * the middle. TheTable hands a lambda to Table, which draws it inside a fixed-width rounded
 * column, and that lambda calls OnTheTable. OnTheTable picks what the table shows from
 * appViewModel.theGameState and, outside the duel and win states, from takenKingGoals. NewTable
 * builds the same kind of column with a translucent background inside a clipped Box.
 */
package ir.solriVo.golyapuch.views.screens.gameContents

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.data.TheGameState
import ir.solriVo.golyapuch.ui.theme.tableColor
import ir.solriVo.golyapuch.ui.theme.WindowSize

@Composable
fun TheTable(
    context: Context,
    navController: NavHostController,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    showHelp: Int,
    modifier: Modifier
) {
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // SpaceBetween puts this first child at the left edge; the matching call with 2 is last,
        // so it lands at the right edge.
        PlayersColumn(context, windowSize, appViewModel, 1)
        
        // weight(1f) gives this Box all the width left after both players columns are measured,
        // and the table is centered within it.
        Box(modifier = Modifier
            .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The modifier parameter is not applied to the Row; it is only forwarded to
            // OnTheTable, along with teamHaveGoal as its team argument.
            Table(
                onTheTable = {
                    OnTheTable(
                        context,
                        windowSize,
                        navController,
                        appViewModel,
                        modifier,
                        appViewModel.teamHaveGoal,
                        showHelp
                    )
                }
            )
        }
        
        PlayersColumn(context, windowSize, appViewModel, 2)
    }
}

@Composable
fun Table(onTheTable: @Composable ColumnScope.() -> Unit) {
    // Padding comes before clip, so the 10.dp bottom gap stays outside the rounded shape; clip
    // comes before background, so the color is rounded too.
    Column(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .fillMaxHeight()
            .width(500.dp)
            .clip(RoundedCornerShape(100.dp))
            .background(tableColor),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        onTheTable()
    }
}

@Composable
fun NewTable(onTheTable: @Composable ColumnScope.() -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(500.dp)
            .clip(RoundedCornerShape(100.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // This Column sets no width, so the tinted area wraps its content inside the 500.dp Box,
        // anchored to the top-left.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(tableColor.copy(0.8f)),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            onTheTable()
        }
    }
}

@Composable
fun OnTheTable(
    context: Context,
    windowSize: WindowSize,
    navController: NavHostController,
    appViewModel: AppViewModel,
    modifier: Modifier,
    team: Int, //who get goal
    showHelp: Int
) {
    // Both win states share the end-game view; every state except FIRST_DUEL and the two win
    // states falls through to the goal count check.
    when (appViewModel.theGameState) {
        TheGameState.FIRST_DUEL -> {
            FirstDuelOnTheTable(context, appViewModel, showHelp)
        }
        TheGameState.T1_WIN, TheGameState.T2_WIN -> {
            EndGameOnTheTable(navController = navController)
        }
        else -> {
            // Only exactly 2 taken king goals shows the final duel; any other count, including 0,
            // 1 or more than 2, shows the tools.
            if (appViewModel.takenKingGoals == 2) {
                FinalDuelOnTheTable(context, appViewModel)
            } else
                ToolsOnTheTable(team, context, windowSize, appViewModel, modifier)
        }
    }
}
