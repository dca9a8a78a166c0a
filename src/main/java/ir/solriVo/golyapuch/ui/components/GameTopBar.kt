/*
 * Draws the game screen's top bar in Compose, switching on `gameData.gameState` between a plain
 * label bar (opening duel, card dealing) and a points bar showing both teams' scores and names
 * around a central status circle. Every bar reads `windowSize.width` and uses smaller heights,
 * widths and fonts for `WindowType.Compact`. Taps go back to `AppViewModel`, each after a click
 * sound: score taps call `whenPointsClicked`, while name taps and status-circle taps set
 * `dialogState` to open a dialog. The top-level helpers at the end turn `GameData` into the score
 * and drawable resource ids that the composables display.
 */
package ir.solriVo.golyapuch.ui.components

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
import ir.solriVo.golyapuch.viewModel.GameState
import kotlinx.coroutines.delay

/**
 * Fixed 100dp-tall, full-width container whose child bar is centered, so the 50dp or 60dp bars
 * leave vertical space around them.
 */
@Composable
fun GameTopBar(gameData: GameData, context: Context, windowSize: WindowSize, appViewModel: AppViewModel) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only `FIRST_DUEL` and `CARDS` get a text label; every other state, including `GAME_ON`
        // and the win states, falls through to the points bar.
        when (gameData.gameState) {
            GameState.FIRST_DUEL -> {
                StateBar("دوئل آغاز بازی", windowSize)
            }

            GameState.CARDS -> {
                StateBar("پخش کارتها", windowSize)
            }

            else -> {
                PointsBar(gameData = gameData, context = context, windowSize = windowSize, appViewModel = appViewModel)
            }
        }

    }
}

/**
 * Pill-shaped label bar, 50dp tall on Compact and 60dp otherwise, with the text centered in the
 * theme's `primaryContainer` background.
 */
@Composable
fun StateBar(text: String, windowSize: WindowSize) {
    Box(
        modifier = Modifier
            .height(
                when (windowSize.width) {
                    WindowType.Compact -> 50.dp

                    else -> {
                        60.dp
                    }
                },
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(color = MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Each team block is a score box plus a name box, laid out as mirrored rows that `SpaceBetween`
 * pushes to opposite ends, leaving the middle free. `TheGoal` is emitted after the `Row`, not
 * inside it, so it becomes another child of `GameTopBar`'s centered `Box` and is drawn on top of
 * the bar's middle.
 */
@Composable
fun PointsBar(gameData: GameData, context: Context, windowSize: WindowSize, appViewModel: AppViewModel) {
    Row(
        modifier = Modifier
            .height(
                when (windowSize.width) {
                    WindowType.Compact -> 50.dp

                    else -> {
                        60.dp
                    }
                },
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(color = MaterialTheme.colorScheme.primaryContainer),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The score sits at the outer edge and the name faces inward; team 2's row repeats
            // this in reverse order.
            TeamPointBox(gameData, 1, context, windowSize, appViewModel)
            Box(contentAlignment = Alignment.CenterStart) {
                TeamNameBox(gameData, 1, context, windowSize, appViewModel)
            }
        }
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(contentAlignment = Alignment.CenterEnd) {
                TeamNameBox(gameData, 2, context, windowSize, appViewModel)
            }
            TeamPointBox(gameData, 2, context, windowSize, appViewModel)
        }
    }
    // Its 70dp or 80dp circle is taller than the 50dp or 60dp bar, so it sticks out above and
    // below the bar inside the 100dp container.
    TheGoal(gameData, context, appViewModel, windowSize)
}

/**
 * Fixed-size tappable score cell for team 1 or 2; `team` must be 1 or 2, because it indexes
 * `teams` through `getPointForTeamPointBox`.
 */
@Composable
fun TeamPointBox(gameData: GameData, team: Int, context: Context, windowSize : WindowSize, appViewModel: AppViewModel) {
    Box(
        modifier = Modifier
            .height(if (windowSize.width == WindowType.Compact) 50.dp else 60.dp)
            .width(if (windowSize.width == WindowType.Compact) 30.dp else 40.dp)
            .clickable {
                playSound(context, R.raw.click)
                // The team number is passed as is; what a score tap changes is decided by the view
                // model.
                appViewModel.whenPointsClicked(team)
            },
        contentAlignment = Alignment.Center
    ) {

        // The score is turned into a string and passed through `faNum` before display. The text
        // turns semi-transparent dark gray once `takenKingGoals` reaches 2, the same threshold
        // that switches the status circle to the duel image.
        Text(
            text = faNum(getPointForTeamPointBox(gameData, team).toString()),
            color = if (gameData.takenKingGoals < 2)
                MaterialTheme.colorScheme.primary
            else
                Color.DarkGray.copy(alpha = .5f),
            fontSize = if (windowSize.width == WindowType.Compact) 20.sp else 26.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )

    }
}

/**
 * The box has no width, so it wraps its text; `softWrap = false` with `maxLines = 1` keeps a long
 * team name on a single line.
 */
@Composable
fun TeamNameBox(gameData: GameData, team: Int, context: Context, windowSize: WindowSize, appViewModel: AppViewModel) {
    Box(
        modifier = Modifier
            .height(if (windowSize.width == WindowType.Compact) 50.dp else 60.dp)
            .padding(3.dp)
            .clickable {
                playSound(context, R.raw.click)
                // Team 1 opens the `NAME1` dialog and team 2 opens `NAME2`; any other value still
                // plays the sound but opens nothing.
                when (team) {
                    1 -> {
                        appViewModel.dialogState.value = DialogType.NAME1
                    }

                    2 -> {
                        appViewModel.dialogState.value = DialogType.NAME2
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {

        Text(
            text = gameData.teams[if (team == 1) 0 else 1].name.value,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = if (windowSize.width == WindowType.Compact) 14.sp else 18.sp,
            style = MaterialTheme.typography.labelMedium,
            softWrap = false,
            maxLines = 1
        )

    }
}

/**
 * Builds the status circle from two layers: a pointer image filling the whole box and, on top of
 * it, a circular status image with a highlight that sweeps across it repeatedly.
 */
@Composable
fun TheGoal(gameData: GameData, context: Context, appViewModel: AppViewModel, windowSize: WindowSize) {

    Row(verticalAlignment = Alignment.CenterVertically) {

        Box(
            modifier = Modifier
                .width(if (windowSize.width == WindowType.Compact) 112.dp else 128.dp)
                .height(if (windowSize.width == WindowType.Compact) 70.dp else 80.dp),
            contentAlignment = Alignment.Center
        ) {

            // Held in `remember` so the animation value survives recomposition instead of
            // restarting at 0 on every frame.
            val progress = remember { Animatable(0f) }

            // Keyed on `Unit`, so the loop starts once when the circle enters composition and is
            // cancelled when it leaves. Each cycle is a 1500 ms linear sweep, a 3000 ms pause,
            // then a snap back to 0, repeating every 4.5 s.
            LaunchedEffect(Unit) {
                while (true) {
                    progress.animateTo(
                        1f, tween(1500, easing = LinearEasing)
                    )
                    delay(3000)
                    progress.snapTo(0f)
                }
            }

            // Drawn first, so the smaller square status image is centered over it and the pointer
            // shows only around its edges.
            Image(
                painter = painterResource(getCircleStatusPointer(gameData)),
                contentDescription = null,
                modifier = Modifier
                    .width(if (windowSize.width == WindowType.Compact) 112.dp else 128.dp)
                    .height(if (windowSize.width == WindowType.Compact) 70.dp else 80.dp)
            )

            Image(
                painter = painterResource(getCircleStatusImage(gameData)),
                contentDescription = null,
                modifier = Modifier
                    .size(if (windowSize.width == WindowType.Compact) 70.dp else 80.dp)
                    .clip(CircleShape)
                    .drawWithCache {

                        // Diagonal highlight that sweeps across the circle as progress goes from 0 to 1
                        val extraSize = size.width * 1.5f

                        // Worked example for an 80px-wide circle: `extraSize` is 120. At progress
                        // 0 the band runs from -120 to 0, fully above-left of the circle; at
                        // progress 1 it runs from 80 to 200, past the bottom-right corner. Reading
                        // `progress.value` inside the cache block is what rebuilds the gradient as
                        // the animation advances.
                        val startX = -extraSize + (progress.value * (size.width + extraSize))
                        val startY = -extraSize + (progress.value * (size.height + extraSize))

                        val gradient = Brush.linearGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.5f),
                                Color.Transparent
                            ),
                            start = Offset(startX, startY),
                            end = Offset(startX + extraSize, startY + extraSize)
                        )

                        onDrawWithContent {
                            // The image is drawn first and the gradient rectangle over it.
                            // `Screen` blending can only lighten, and the earlier
                            // `clip(CircleShape)` keeps the highlight inside the circle.
                            drawContent()
                            drawRect(
                                brush = gradient,
                                blendMode = BlendMode.Screen
                            )
                        }
                    }
                    .clickable {
                        // The image is always clickable, but a tap only plays a sound and opens
                        // the result dialog during `GAME_ON` with fewer than two king goals;
                        // otherwise a tap does nothing.
                        if (gameData.gameState == GameState.GAME_ON &&gameData.takenKingGoals < 2) {
                            playSound(context, R.raw.click)
                            appViewModel.dialogState.value = DialogType.RESULT
                        }
                    }
            )
        }


    }

}

/**
 * Converts the 1-based team number to a list index, so team 1 reads `teams[0]`; a value of 0 gives
 * index -1 and throws.
 */
fun getPointForTeamPointBox(gameData: GameData, team: Int): Int = gameData.teams[team - 1].points.value


/**
 * In `GAME_ON` it shows the king-goal or the normal goal image while fewer than two king goals are
 * taken, and the duel image once two are taken. Every other state shows the winner image.
 */
fun getCircleStatusImage(gameData: GameData): Int = when (gameData.gameState) {
    GameState.GAME_ON -> {
        if (gameData.takenKingGoals < 2) {
            if (gameData.isKingGoal) R.drawable.circle_status_king_goal else R.drawable.circle_status_goal
        } else R.drawable.circle_status_duel
    }

    else -> R.drawable.circle_status_winner
}

/**
 * In `GAME_ON` with two or more king goals the pointer matches the duel image. Otherwise
 * `teamHaveGoal == 1` points right and any other value points left. `TEAM1_WIN` also points right,
 * and every remaining state points left.
 */
fun getCircleStatusPointer(gameData: GameData): Int = when (gameData.gameState) {
    GameState.GAME_ON -> {
        if (gameData.takenKingGoals >= 2) {
            R.drawable.circle_status_duel
        } else {
            if (gameData.teamHaveGoal == 1) {
                R.drawable.circle_status_right
            } else {
                R.drawable.circle_status_left
            }
        }
    }

    GameState.TEAM1_WIN -> {
        R.drawable.circle_status_right
    }

    else -> {
        R.drawable.circle_status_left
    }
}
