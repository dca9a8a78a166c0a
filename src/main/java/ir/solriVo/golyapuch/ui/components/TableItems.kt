/*
 * Draws the controls around the game table with Compose: the action buttons, the coin toss, duel
 * answer circles and result rows, and player avatars. Each one reads what it shows from GameData
 * and hands taps to AppViewModel, which holds the game state. The play-empty, cards and cube
 * buttons pick a TableItems value for ItemButton. Where the button has an in-use flag, that flag
 * picks Active. Otherwise a count above zero picks Available and anything else picks UnAvailable.
 * getProfileInfo tells PlayerProfile whether an avatar is an app asset or a file under baseDir.
 */
package ir.solriVo.golyapuch.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.formatTime
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.ui.theme.red
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
import ir.solriVo.golyapuch.viewModel.Player
import java.io.File

@Composable
fun TimerButton(
    gameData: GameData, context: Context, windowSize: WindowSize, appViewModel: AppViewModel,
    modifier: Modifier
) {
    // The start button appears only while the timer is stopped and the bell has not rung. Once the
    // bell has rung, the stopwatch stays even if the timer stops.
    if (!gameData.isTimerRunning && !gameData.isBellRang) {
        // The start button passes no count text. It passes false where the counted buttons pass
        // count > 0, and it always uses Available.
        ItemButton(
            "شروع زمان",
            R.drawable.bell_on, "", false, windowSize, modifier,
            TableItems.Available
        ) {
            playSound(context, R.raw.table_bell)
            // The bell sound plays here before ringTheBell is called. Unlike the counted buttons,
            // no context is handed to the view model.
            appViewModel.ringTheBell()
        }
    } else StopWatch(gameData, windowSize, context, appViewModel, modifier)
}

@Composable
fun StopWatch(
    gameData: GameData, windowSize: WindowSize, context: Context, appViewModel: AppViewModel,
    modifier: Modifier
) {
    Box(contentAlignment = Alignment.Center) {
        Icon(
            painter = painterResource(R.drawable.timer), contentDescription = null,
            modifier = modifier
                .size(if (windowSize.width == WindowType.Compact) 80.dp else 100.dp)
                .pointerInput(Unit) {
                    // pointerInput keyed on Unit keeps one gesture handler for the life of this
                    // composable, so the tap lambda keeps the context and appViewModel from the
                    // first composition. A tap calls stopTimer before it switches dialogState to
                    // TIMER.
                    detectTapGestures(
                        onTap = {
                            playSound(context, R.raw.click)
                            appViewModel.stopTimer()
                            appViewModel.dialogState.value = DialogType.TIMER
                        }
                    )
                },
            tint = MaterialTheme.colorScheme.onPrimary
        )
        // The colour switches once time drops to 10 or below. For example, 11 is drawn in
        // onPrimary and 10 in primary.
        Text(
            text = faNum(formatTime(gameData.time)),
            modifier = Modifier.padding(top = 3.dp),
            color = if (gameData.time > 10) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary,
            fontSize = 26.sp,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
fun PlayEmptyButton(
    gameData: GameData,
    context: Context,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    modifier: Modifier
) {
    // The button is enabled and Available only while playEmptyCounter is above zero. No sound
    // plays here; the context goes to playEmptyClicked instead.
    ItemButton(
        "خالی بازی", R.drawable.ic_front_hand,
        faNum(gameData.hand.playEmptyCounter.toString()),
        gameData.hand.playEmptyCounter > 0, windowSize, modifier,
        if (gameData.hand.playEmptyCounter > 0) TableItems.Available else TableItems.UnAvailable
    ) {
        appViewModel.playEmptyClicked(context)
    }
}

@Composable
fun CardsButton(
    gameData: GameData, context: Context,
    windowSize: WindowSize, appViewModel: AppViewModel, team: Int, modifier: Modifier
) {
    // team 1 counts teams[1] and any other value counts teams[0]. This is the reverse of the
    // 1-based mapping that getProfileInfo and DuelResults use.
    val cardCount =
        if (team == 1) gameData.teams[1].cards.size else gameData.teams[0].cards.size
    // isThisHandsCardUsed is checked first, so the button shows Active even when cardCount is 0.
    // Only when that flag is false does the count choose Available or UnAvailable.
    ItemButton(
        "کارتها", R.drawable.ic_cards, faNum(cardCount.toString()),
        cardCount > 0, windowSize, modifier,
        if (gameData.hand.isThisHandsCardUsed) TableItems.Active else if (cardCount > 0) TableItems.Available else TableItems.UnAvailable
    ) {
        // No sound plays here; the click only forwards context to cardsIconOnTheTableClicked.
        appViewModel.cardsIconOnTheTableClicked(context)
    }
}

@Composable
fun CubeButton(
    gameData: GameData, context: Context, windowSize: WindowSize, appViewModel: AppViewModel,
    modifier: Modifier
) {
    // teamHaveGoal 1 reads teams[1]. Every other value, including 0, reads teams[0].
    val cubeScore: Int =
        if (gameData.teamHaveGoal == 1) gameData.teams[1].cubes.value else gameData.teams[0].cubes.value
    val cubePoint: Int = gameData.cube.cubePoint
    // cubePoint 2 and 4 pick their own images, and any other value, such as 0 or 8, falls through
    // to cube_6. As with the cards button, isCubeOn wins over the score when the state is chosen.
    ItemButton(
        "مکعب امتیاز",
        when (cubePoint) {
            2 -> R.drawable.cube_2
            4 -> R.drawable.cube_4
            else -> R.drawable.cube_6
        }, faNum(cubeScore.toString()),
        cubeScore > 0, windowSize, modifier,
        if (gameData.cube.isCubeOn) TableItems.Active else if (cubeScore > 0) TableItems.Available else TableItems.UnAvailable
    ) {
        appViewModel.cubeClicked(context)
    }
}

@Composable
fun CoinButton(appViewModel: AppViewModel) {
    val context = LocalContext.current
    // The clickable sits on the Column, so the coin image and its label form one tap target. Here
    // the context comes from LocalContext rather than from a parameter.
    val modifier = Modifier.clickable {
        playSound(context, R.raw.coin_toss)
        appViewModel.coinToss()
    }
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.coin_unknown),
            contentDescription = null, modifier = Modifier.size(60.dp)
        )
        Text(
            text = "شیر یا خط",
            modifier = Modifier.padding(horizontal = 5.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * side 1 pairs with frame1, start alignment and the name of teams[0]. Any other side uses frame2,
 * end alignment and the name of teams[1]. showHelp is passed on unchanged to
 * firstDuelButtonClicked.
 */
@Composable
fun FirstDuelButton(
    gameData: GameData, context: Context, side: Int, appViewModel: AppViewModel, showHelp: Int
) {
    Box(
        modifier = Modifier.clickable {
            playSound(context, R.raw.click)
            appViewModel.firstDuelButtonClicked(showHelp, side)
        },
        contentAlignment = if (side == 1) Alignment.CenterStart else Alignment.CenterEnd
    ) {
        // The frame is fixed at 85 by 130 dp, and the team name is laid over it, aligned to the
        // same side as the frame.
        Image(
            painter = if (side == 1)
                painterResource(R.drawable.frame1) else painterResource(R.drawable.frame2),
            contentDescription = null,
            modifier = Modifier
                .width(85.dp)
                .height(130.dp)
        )
        Text(
            text = if (side == 1) gameData.teams[0].name.value else gameData.teams[1].name.value,
            modifier = Modifier.padding(horizontal = 5.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Two stacked circles answer a duel. The green one records 1 and calls handleDuel with true, and
 * the red one records 2 and calls it with false. The chosen circle is drawn in full colour and the
 * other at 0.3 alpha, and both stay faded while the state is 0.
 */
@Composable
fun DuelButton(
    playerDuelState: MutableState<Int>,
    context: Context,
    appViewModel: AppViewModel,
    index: Int
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(5.dp)
                .size(50.dp)
                .clip(CircleShape)
                .background(
                    color = if (playerDuelState.value == 1) green else green.copy(alpha = 0.3f)
                )
                .clickable {
                    // A duel can be answered only once, from state 0. After it becomes 1 or 2,
                    // taps on either circle are ignored, so handleDuel runs at most once until the
                    // state is set back to 0.
                    if (playerDuelState.value == 0) {
                        // 1 and 2 are the same values that DuelResultItem draws as a tick and an
                        // x.
                        playerDuelState.value = 1
                        appViewModel.handleDuel(true, index, context)
                    }
                }
        )
        Spacer(Modifier.height(5.dp))
        Box(
            modifier = Modifier
                .padding(5.dp)
                .size(50.dp)
                .clip(CircleShape)
                .background(
                    color = if (playerDuelState.value == 2) red else red.copy(alpha = 0.3f)
                )
                .clickable {
                    if (playerDuelState.value == 0) {
                        playerDuelState.value = 2
                        appViewModel.handleDuel(false, index, context)
                    }
                }
        )
    }
}

/**
 * team is 1-based and index is used directly as a list position. Both go unchanged to
 * getProfileInfo and are stored unchanged in avatarAddress.
 */
@Composable
fun PlayerProfile(
    gameData: GameData,
    context: Context,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    team: Int,
    index: Int,
    baseDir: String,
) {
    // The avatar must decode to an image. A missing asset makes open throw, and BitmapFactory
    // returns null for a missing or undecodable file, which the !! turns into a
    // NullPointerException. Decoding runs again on every recomposition.
    val (address, isAsset) = getProfileInfo(gameData, team, index)
    // Computed for assets too, but only the file branch reads it.
    val filePath = File(baseDir, address).absolutePath
    val bitmap: Bitmap = if (isAsset) {
        // use closes the asset stream after decoding, even when decoding throws.
        context.assets.open(address).use { BitmapFactory.decodeStream(it) }!!
    } else BitmapFactory.decodeFile(filePath)!!
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier
                .size(if (windowSize.height == WindowType.Compact) 60.dp else 70.dp)
                .clip(CircleShape)
                .clickable {
                    playSound(context, R.raw.click)
                    appViewModel.dialogState.value = DialogType.PLAYER
                    // Stores the same 1-based team and index used by getProfileInfo.
                    appViewModel.avatarAddress = arrayListOf(team, index)
                }
        )
    }
}

// Built-in avatars live in the app assets under "avatars/"; others are files under baseDir.
fun getProfileInfo(gameData: GameData, team: Int, index: Int): Pair<String, Boolean> {
    // team is 1-based here, so team 1 reads teams[0]. Both team and index must be within range or
    // the lookup throws.
    val player = gameData.teams[team - 1].players[index]
    // contains matches the substring anywhere in the value. For example, avatars/cat.png and
    // saved/avatars/x.png both count as assets, while p1.png does not and is read from baseDir.
    return Pair(
        player.avatar.value, player.avatar.value.contains("avatars/")
    )
}

@Composable
fun DuelResults(
    gameData: GameData, windowSize: WindowSize,
    appViewModel: AppViewModel,
    team: Int
) {
    // All five players are read whatever playersNumber is, so the chosen team's list must hold at
    // least five entries. team 1 reads teams[0] and any other value reads teams[1].
    val players: List<Player> = gameData.teams[if (team == 1) 0 else 1].players
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DuelResultColumn(
            gameData, windowSize, appViewModel,
            players[0].duelState.value,
            players[1].duelState.value,
            players[2].duelState.value,
            players[3].duelState.value,
            players[4].duelState.value
        )
    }
}

@Composable
fun DuelResultColumn(
    gameData: GameData, windowSize: WindowSize, appViewModel: AppViewModel,
    duelState0: Int, duelState1: Int, duelState2: Int, duelState3: Int, duelState4: Int
) {
    val columnWidth = when (windowSize.height) {
        WindowType.Compact -> 40.dp
        else -> 70.dp
    }
    Column(
        modifier = Modifier.width(columnWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This first result always shows, even when playersNumber is 0 or negative.
        DuelResultItem(duelState0)
        // Each row stands for two players. playersNumber 1–2 shows one row, 3–4 shows two, and so
        // on up to five rows at 9 or more. For example, 6 shows duelState0 to duelState2.
        if (gameData.playersNumber > 2) DuelResultItem(duelState1)
        if (gameData.playersNumber > 4) DuelResultItem(duelState2)
        if (gameData.playersNumber > 6) DuelResultItem(duelState3)
        if (gameData.playersNumber > 8) DuelResultItem(duelState4)
    }
}

@Composable
fun DuelResultItem(duelState: Int) {
    // aspectRatio 1 makes the height equal to the 40dp width, so CircleShape clips the box to a
    // full circle rather than an oval.
    Box(
        modifier = Modifier
            .padding(3.dp)
            .width(40.dp)
            .aspectRatio(1f)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center
    ) {
        // 1 shows a tick and 0 leaves the circle empty. Any other value, such as 2, shows an x.
        when (duelState) {
            1 -> Icon(
                painter = painterResource(R.drawable.tick),
                contentDescription = null,
                tint = green
            )

            0 -> Unit
            else -> Icon(
                painter = painterResource(R.drawable.x), contentDescription = null,
                tint = red
            )
        }
    }
}

/**
 * Values are paired: 2–3 give 1, 4–5 give 2, 6–7 give 3 and 8–9 give 4. 0, 1, negatives and 10 or
 * more give 0. For example, 7 gives 3.
 */
fun getDuelAvatar(duelTurn: Int): Int {
    return when (duelTurn) {
        2, 3 -> 1
        4, 5 -> 2
        6, 7 -> 3
        8, 9 -> 4
        else -> 0
    }
}

/**
 * These are the three looks that ItemButton gets for a table control. In the callers here, Active
 * is checked before any count.
 */
enum class TableItems {
    Available, UnAvailable, Active
}
