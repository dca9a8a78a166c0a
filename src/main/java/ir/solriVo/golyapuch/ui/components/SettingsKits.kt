/*
 * Jetpack Compose building blocks for the game settings screen: a title bar, a rounded container,
 * a generic counter row, three counters built on it, and a toggle. Each counter and the toggle
 * takes the current stored value as a plain Int and writes a new value to SettingsDataStore
 * through the caller's CoroutineScope. They never hold local state, so the displayed number or
 * switch position changes only when the caller recomposes them with the value read back from the
 * store. SettingsItem does the shared layout for the three counters, which differ only in their
 * limits, step and save call.
 */
package ir.solriVo.golyapuch.ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.CardsNumber
import ir.solriVo.golyapuch.data.Cube
import ir.solriVo.golyapuch.data.PlayersNumber
import ir.solriVo.golyapuch.data.SettingsDataStore
import ir.solriVo.golyapuch.data.WinPoint
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SettingsTopBar(windowSize: WindowSize) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Compact width classes get a 50dp pill and every other width gets 60dp, both centred
        // inside the fixed 100dp outer box.
        val height = when (windowSize.width) {
            WindowType.Compact -> 50.dp
            else -> 60.dp
        }
        Box(
            modifier = Modifier
                .height(height)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "تنظیمات بازی",
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}

@Composable
fun SettingsPlayersNumber(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    playersNumber: Int
) {
    // Players move in steps of two between 2 and 10. From 8, add saves 10, and then addEnabled is
    // false. From 2, removeEnabled is false, so the count cannot go below 2.
    SettingsItem(
        context = context,
        title = "تعداد بازیکنها",
        icon = R.drawable.person,
        addEnabled = playersNumber < 10,
        onAdd = {
            coroutine.launch {
                // The new count is derived from the parameter, not from the store. A second tap
                // before recomposition therefore saves the same value again rather than adding
                // another two.
                settingsDataStore.savePlayersNumber(PlayersNumber(playersNumber + 2))
            }
        },
        removeEnabled = playersNumber > 2,
        onRemove = {
            coroutine.launch {
                settingsDataStore.savePlayersNumber(PlayersNumber(playersNumber - 2))
            }
        },
        value = playersNumber
    )
}

@Composable
fun TeamCardsNumber(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    cardsNumber: Int,
    mode: Int
) {
    // The upper limit depends on mode. When mode is 1, add is allowed up to 9 (8 + 1 = 9, then
    // disabled). For any other mode the limit is 6. The lower limit is 0 in both cases, and the
    // step is one.
    SettingsItem(
        context = context,
        title = "تعداد کارتها",
        icon = R.drawable.cards,
        addEnabled = if (mode == 1) cardsNumber < 9 else
            cardsNumber < 6,
        onAdd = {
            coroutine.launch {
                // A count already above the limit for the current mode, for example 8 after
                // switching away from mode 1, cannot be raised, but it can still be lowered one at
                // a time.
                settingsDataStore.saveCardsNumber(CardsNumber(cardsNumber + 1))
            }
        },
        removeEnabled = cardsNumber > 0,
        onRemove = {
            coroutine.launch {
                settingsDataStore.saveCardsNumber(CardsNumber(cardsNumber - 1))
            }
        },
        value = cardsNumber
    )
}

@Composable
fun PointSetting(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    winPoint: Int
) {
    // The winning score steps by one within 5 to 21. At 21 add is disabled, and at 5 remove is
    // disabled.
    SettingsItem(
        context = context,
        title = "امتیاز برد",
        icon = R.drawable.cup,
        addEnabled = winPoint < 21,
        onAdd = {
            coroutine.launch {
                settingsDataStore.saveWinPoint(WinPoint(winPoint + 1))
            }
        },
        removeEnabled = winPoint > 5,
        onRemove = {
            coroutine.launch {
                settingsDataStore.saveWinPoint(WinPoint(winPoint - 1))
            }
        },
        value = winPoint
    )
}

@Composable
fun CubeSwitch(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    showCube: Int
) {
    // Same outer padding and centring as SettingsItem, so the toggle lines up with the counters
    // when they share a row or column.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(R.drawable.dice),
                contentDescription = null,
                modifier = Modifier
                    .size(75.dp)
                    .padding(5.dp)
            )
            // A value of 1 shows the tick badge. Any other value, not only 0, shows the x badge
            // and is treated as off throughout this function.
            Icon(
                painter = painterResource(if (showCube == 1) R.drawable.tick else R.drawable.x),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }

        Text(
            text = "مکعب امتیاز",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
        // The track is a 100 by 30dp rounded box. When on it is fully filled with onBackground,
        // and when off it uses onBackground at 0.2 alpha.
        Box(
            modifier = Modifier
                .size(width = 100.dp, height = 30.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(
                    if (showCube == 1) MaterialTheme.colorScheme.onBackground
                    else
                        MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f)
                )
                .clickable {
                    // The click sound is requested before the save is launched, so it plays
                    // whether or not the write succeeds.
                    playSound(context, R.raw.click)
                    coroutine.launch {
                        // Writes the opposite state: 1 becomes 0, and any other value becomes 1.
                        settingsDataStore.saveCube(
                            Cube(
                                if (showCube == 1) 0
                                else 1
                            )
                        )
                    }
                },
            contentAlignment = if (showCube == 1) Alignment.CenterEnd
            else Alignment.CenterStart
        ) {
            // The thumb is smaller (20dp) and whitish at 0.8 alpha when on. When off it is larger
            // (25dp) and uses the onBackground colour.
            Icon(
                painter = painterResource(R.drawable.ic_circle),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .size(if (showCube == 1) 20.dp else 25.dp),
                tint = if (showCube == 1) white.copy(alpha = 0.8f)
                else MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

@Composable
fun SettingContainer(content: @Composable ColumnScope.() -> Unit) {
    // Modifier order matters here. The first padding is an outer margin that lies outside the
    // clipped background. The final 6dp vertical padding is applied after background, so it insets
    // the content inside the rounded fill.
    Column(
        modifier = Modifier
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@Composable
fun SettingsItem(
    context: Context,
    title: String,
    icon: Int,
    addEnabled: Boolean,
    onAdd: () -> Unit,
    removeEnabled: Boolean,
    onRemove: () -> Unit,
    value: Int
) {
    // The layout has three parts: the icon with the value badge, then the title, then the add and
    // remove buttons. Enable flags and callbacks come from the caller, so this function enforces
    // no limits of its own.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Contents of this 75dp box are drawn in order. The image is laid out first and the number
        // after it, so the number is painted on top of the image at its top-end corner.
        Box(
            modifier = Modifier.size(75.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Box(
                modifier = Modifier.size(75.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(75.dp),
                )
            }
            // The value is turned into a string and passed through faNum before display. It is
            // drawn large (32sp, bold) in the primary colour.
            Text(
                text = faNum(value.toString()),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
        Row(
            modifier = Modifier.padding(top = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Context and the enabled flag are forwarded unchanged. The lambda only forwards to
            // onAdd, so any save work stays in the caller's callback.
            LongAddIconButton(context, addEnabled) { onAdd() }

            VerticalDivider(
                modifier = Modifier.height(30.dp)
            )

            // Mirrors the add button on the other side of the 30dp divider, forwarding
            // removeEnabled and onRemove in the same way.
            LongRemoveIconButton(context = context, removeEnabled) { onRemove() }
        }
    }
}
