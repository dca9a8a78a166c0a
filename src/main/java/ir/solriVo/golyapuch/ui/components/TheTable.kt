/*
 * Lays out the game board as a centred rounded table with one player column on each side, one
 * column per team. TheTable builds that row and passes the same GameData, Context and AppViewModel
 * down to every child. OnTheTable chooses what sits on the table: first from gameData.gameState,
 * and otherwise from takenKingGoals. Each table variant fills TableContainer slots with buttons.
 * PlayersColumn switches between a full roster and a single duel view using the same
 * takenKingGoals == 2 test that OnTheTable uses, so the table and the side columns change mode
 * together. No state is kept here, and every choice is re-read from GameData when the composable
 * recomposes.
 */
package ir.solriVo.golyapuch.ui.components

import android.content.Context
import android.os.Environment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.tableColor
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.GameData
import ir.solriVo.golyapuch.viewModel.GameState

@Composable
fun TheTable(
    gameData: GameData,
    context: Context,
    navController: NavHostController,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    showHelp: Int,
    modifier: Modifier,
) {

    // SpaceBetween pushes the two player columns to the outer edges, and the weighted table box
    // takes the width that is left between them.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // Column index 1 is team one's side. PlayersColumn uses the same index to choose its
        // padding and which team's players to show.
        PlayersColumn(gameData, context, windowSize, appViewModel, 1)

        // With weight(1f), the box is measured after both PlayersColumn calls, so the table
        // shrinks or grows with the free width and never pushes the side columns off screen.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The clip is applied before the background, so tableColor is painted inside the
            // rounded shape rather than as a plain rectangle. The fixed 500dp width is centred by
            // the surrounding Box when there is spare room.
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
                // The team argument is gameData.teamHaveGoal. It is passed on so that only
                // ToolsOnTheTable can hand it to CardsButton.
                OnTheTable(
                    gameData,
                    context,
                    windowSize,
                    navController,
                    appViewModel,
                    modifier,
                    gameData.teamHaveGoal,
                    showHelp
                )
            }
        }

        // Column index 2 mirrors column 1 for team two, with the padding reversed so the gap
        // always faces the table.
        PlayersColumn(gameData, context, windowSize, appViewModel, 2)

    }

}

@Composable
fun OnTheTable(
    gameData: GameData,
    context: Context,
    windowSize: WindowSize,
    navController: NavHostController,
    appViewModel: AppViewModel,
    modifier: Modifier,
    team: Int,
    showHelp: Int,
) {
    // gameState is read once so that the when below tests one consistent value within this
    // composition.
    val gameState = gameData.gameState
    when (gameState) {
        // During the first duel, the table shows the two duel buttons and the coin instead of the
        // play tools.
        GameState.FIRST_DUEL -> {
            FirstDuelOnTheTable(
                gameData,
                context,
                appViewModel,
                showHelp
            )
        }

        // Either win state replaces the table with the end screen, whatever the value of
        // takenKingGoals.
        GameState.TEAM1_WIN, GameState.TEAM2_WIN -> {
            EndGameOnTheTable(
                navController,
            )
        }

        else -> {
            // Two taken king goals switch the table to the final duel. PlayersColumn tests the
            // same condition, so change both together.
            if (gameData.takenKingGoals == 2) {

                FinalDuelOnTheTable(
                    gameData,
                    context,
                    appViewModel,
                )
            } else {

                // For every other state, the table shows the play tools for the team in
                // teamHaveGoal.
                ToolsOnTheTable(
                    gameData,
                    team,
                    context,
                    windowSize,
                    appViewModel,
                    modifier,
                )
            }
        }
    }
}

@Composable
fun FirstDuelOnTheTable(
    gameData: GameData,
    context: Context,
    appViewModel: AppViewModel,
    showHelp: Int,
) {

    // Passing an empty leading slot keeps TableContainer's leading area blank while still using
    // its standard two-cell layout.
    TableContainer(
        leading = {},
        cell1 = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons get the same gameData and showHelp, and only side differs. Side 1
                // sits on the left and side 2 on the right, matching the player columns.
                FirstDuelButton(
                    gameData,
                    context,
                    side = 1,
                    appViewModel,
                    showHelp = showHelp
                )

                FirstDuelButton(
                    gameData,
                    context,
                    side = 2,
                    appViewModel,
                    showHelp = showHelp
                )
            }

        },
        cell2 = {
            CoinButton(
                appViewModel,
            )
        }
    )

}

@Composable
fun ToolsOnTheTable(
    gameData: GameData,
    team: Int,
    context: Context,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    modifier: Modifier,
) {

    // The columnCount value depends on the showCube and cardsNumber flags: 2 when both are zero, 4
    // when both are nonzero, and 3 when only one is. Change it together with the cell3
    // branches, which use the same conditions.
    TableContainer(
        showLeading = false,
        isCompact = true,
        columnCount =
            if (
                gameData.showCube == 0 &&
                gameData.cardsNumber == 0
            ) {
                // For example, with showCube = 0 and cardsNumber = 5 neither of the first two
                // tests matches, so the count falls through to 3.
                2
            } else if (

                gameData.showCube != 0 &&
                gameData.cardsNumber != 0
            ) {
                4
            } else {
                3
            },
        cell1 = {
            TimerButton(
                gameData,
                context,
                windowSize,
                appViewModel,
                modifier,
            )
        },
        cell2 = {
            PlayEmptyButton(
                gameData,
                context,
                windowSize,
                appViewModel,
                modifier,
            )
        },
        cell3 = {

            if (
                gameData.showCube == 0 &&
                gameData.cardsNumber == 0
            ) {
                // An empty Box fills the third slot when neither cards nor the cube are enabled,
                // so no tool is drawn there.
                Box(contentAlignment = Alignment.TopStart) {}
            } else {

                if (
                    gameData.showCube != 0 &&

                    gameData.cardsNumber != 0
                ) {
                    // When both are shown, cards take the bottom slot and the cube appears only
                    // through cell4.
                    CardsButton(
                        gameData,
                        context,
                        windowSize,
                        appViewModel,
                        team,
                        modifier,
                    )
                } else {
                    // Exactly one flag is nonzero in this branch. showCube == 0 therefore means
                    // cardsNumber is nonzero, so cards go in cell3.
                    if (gameData.showCube == 0) {
                        CardsButton(
                            gameData,
                            context,
                            windowSize,
                            appViewModel,
                            team,
                            modifier,
                        )
                    } else {
                        // Here showCube is nonzero and cardsNumber is zero, so the cube takes
                        // cell3 instead of cards.
                        CubeButton(
                            gameData,
                            context,
                            windowSize,
                            appViewModel,
                            modifier,
                        )
                    }
                }
            }
        },
        cell4 = {
            CubeButton(
                gameData,
                context,
                windowSize,
                appViewModel,
                modifier,
            )
        }
    )

}

@Composable
fun FinalDuelOnTheTable(
    gameData: GameData,
    context: Context,
    appViewModel: AppViewModel,
) {

    // Only cell1 carries content in the final duel. cell2 is left empty.
    TableContainer(
        cell1 = {

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The left column shows team one's current dueller. duelTurn / 2 is the player
                // index, so duelTurn 5 selects players[2].
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Each pair of duel turns belongs to the next player of the team
                    when (gameData.duelTurn) {
                        // This branch requires teams[0] to have at least as many players as the
                        // index reached, with five players for turns 8 and 9. A duelTurn outside
                        // 0..9 matches no branch and draws no button.
                        0, 1 -> {
                            DuelButton(
                                gameData.teams[0].players[0].duelState,
                                context,
                                appViewModel,
                                1
                            )
                        }

                        2, 3 -> {
                            DuelButton(
                                gameData.teams[0].players[1].duelState,
                                context,
                                appViewModel,
                                1
                            )
                        }

                        4, 5 -> {
                            DuelButton(
                                gameData.teams[0].players[2].duelState,
                                context,
                                appViewModel,
                                1
                            )
                        }

                        6, 7 -> {
                            DuelButton(
                                gameData.teams[0].players[3].duelState,
                                context,
                                appViewModel,
                                1
                            )
                        }

                        8, 9 -> {
                            DuelButton(
                                gameData.teams[0].players[4].duelState,
                                context,
                                appViewModel,
                                1
                            )
                        }
                    }
                }

                // The right column repeats the same turn-to-player mapping for teams[1], passing
                // side 2 to DuelButton.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Both columns read the same duelTurn, so the two players facing each other
                    // always share an index. For example, duelTurn 0 pairs players[0] of each
                    // team.
                    when (gameData.duelTurn) {
                        0, 1 -> {
                            DuelButton(
                                gameData.teams[1].players[0].duelState,
                                context,
                                appViewModel,
                                2
                            )
                        }

                        2, 3 -> {
                            DuelButton(
                                gameData.teams[1].players[1].duelState,
                                context,
                                appViewModel,
                                2
                            )
                        }

                        4, 5 -> {
                            DuelButton(
                                gameData.teams[1].players[2].duelState,
                                context,
                                appViewModel,
                                2
                            )
                        }

                        6, 7 -> {
                            DuelButton(
                                gameData.teams[1].players[3].duelState,
                                context,
                                appViewModel,
                                2
                            )
                        }

                        8, 9 -> {
                            DuelButton(
                                gameData.teams[1].players[4].duelState,
                                context,
                                appViewModel,
                                2
                            )
                        }

                    }
                }

            }
        },
        cell2 = {}
    )

}

@Composable
fun EndGameOnTheTable(
    navController: NavHostController,
) {

    // The end screen reuses TableContainer, with the winner image in cell1 and the return button
    // in cell2.
    TableContainer(
        cell1 = {
            Image(
                painter = painterResource(R.drawable.image_winner),
                contentDescription = "",
                contentScale = ContentScale.FillHeight,
                modifier = Modifier.size(90.dp)
            )
        },
        cell2 = {
            Button(
                onClick = {
                    navController.navigate("Home") {
                        // popUpTo with inclusive = true removes the existing Home entry and
                        // everything above it before navigating. The back button then cannot
                        // return to the finished game.
                        popUpTo("Home") {
                            inclusive = true
                        }
                    }

                }
            ) {
                // The label is a fixed literal rather than a string resource, so it is not picked
                // up by resource localisation.
                Text(
                    text = "بازگشت به صفحه اصلی",
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    )

}

@Composable
fun PlayersColumn(
    gameData: GameData,
    context: Context,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    column: Int
) {
    // getExternalFilesDir may return null when shared storage is unavailable, which is why the
    // elvis fallback follows.
    val photoDir = context.getExternalFilesDir(
        Environment.DIRECTORY_PICTURES
    )
    // On a null directory, PlayerProfile receives an empty path string instead of a crash-causing
    // null.
    val photoDirName = photoDir?.absolutePath ?: ""

    // The padding is applied only on the side facing the table. Column 1 gets 10dp at its end and
    // column 2 gets 10dp at its start, so neither column has a gap at the screen edge.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                start = if (column == 1) 0.dp else 10.dp,
                end = if (column == 2) 0.dp else 10.dp
            ),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start
    ) {
        // In the final duel, the column shows duel results and the current dueller instead of the
        // full roster.
        if (gameData.takenKingGoals == 2) {

            // The weights are 2 : 1 : 2, giving the results two fifths of the height, the profile
            // one fifth and an empty spacer the last two fifths.
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                DuelResults(
                    gameData,
                    windowSize,
                    appViewModel,
                    column
                )

            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // The player index comes from getDuelAvatar for the current duelTurn, so the
                // profile follows the same turn that the DuelButton columns follow.
                PlayerProfile(
                    gameData,
                    context,
                    windowSize,
                    appViewModel,
                    column,
                    getDuelAvatar(gameData.duelTurn),
                    photoDirName,
                )

            }

            // This empty weighted box balances the results block, keeping the single profile in
            // the middle fifth of the column.
            Box(
                modifier = Modifier.weight(2f),
                contentAlignment = Alignment.TopStart
            ) {

            }

        } else {

            // Each column shows half the players, using integer division. For example,
            // playersNumber 10 gives indices 0 to 4, and an odd count such as 7 gives 3 profiles
            // per side.
            for (i in 0 until (gameData.playersNumber / 2)) {

                PlayerProfile(
                    gameData,
                    context,
                    windowSize,
                    appViewModel,
                    column,
                    i,
                    photoDirName,
                )

            }

        }

    }

}
