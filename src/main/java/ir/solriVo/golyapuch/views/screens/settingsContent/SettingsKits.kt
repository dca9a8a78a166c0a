/*
 * Builds the settings screen pieces in Jetpack Compose: a title bar, a rounded container, three
 * number steppers, a dice toggle and the add and remove buttons they share. Each stepper wrapper
 * hands SettingsItem its own bounds as enable flags, plus callbacks that launch a suspend helper
 * in the caller's CoroutineScope with the value currently shown. SettingsItem draws the icon with
 * the number over its corner and the title, then places LongAddIconButton and LongRemoveIconButton
 * in a row. Nothing here keeps state: every value drawn is a parameter, so the screen changes only
 * when the caller recomposes with a new value.
 */
package ir.solriVo.golyapuch.views.screens.settingsContent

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.settings.SettingsDataStore
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.NoorMitraFont
import ir.solriVo.golyapuch.ui.theme.white
import ir.solriVo.golyapuch.views.kits.AddIcon
import ir.solriVo.golyapuch.views.kits.RemoveIcon
import ir.solriVo.golyapuch.views.kits.SettingText
import ir.solriVo.golyapuch.views.kits.StateBoxText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SettingsTopBar(windowSize: WindowSize) {
    // The inner bar is 50dp tall on compact width and 60dp otherwise, always centred in a fixed
    // 100dp strip.
    val boxHeight = if (windowSize.width == WindowType.Compact) 50.dp else 60.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .height(boxHeight)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            StateBoxText("تنظیمات بازی")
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
    // The buttons dim at the bounds: at 10 the add button is inactive, and at 2 the remove button
    // is inactive. Each lambda captures playersNumber from this composition, so the helper gets
    // the value that was on screen when the button was tapped.
    SettingsItem(
        context = context,
        title = "تعداد بازیکنها",
        iconAddress = R.drawable.person,
        addTerm = playersNumber < 10,
        onAdd = { coroutine.launch { addPlayersNumber(settingsDataStore, playersNumber) } },
        removeTerm = playersNumber > 2,
        onRemove = { coroutine.launch { removePlayersNumber(settingsDataStore, playersNumber) } },
        playersNumber
    )
}

@Composable
fun TeamCardsNumber(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    cardsNumber: Int,
    subState: Int
) {
    // The upper bound depends on subState: when it is 1, add stays active up to 8 and stops at 9;
    // for any other subState it stops at 6. With cardsNumber 6, add is active for subState 1 and
    // inactive otherwise. Remove stops at 0 in both cases.
    SettingsItem(
        context = context,
        title = "تعداد کارتها",
        iconAddress = R.drawable.cards,
        addTerm = if (subState == 1) cardsNumber < 9 else cardsNumber < 6,
        onAdd = { coroutine.launch { addCardsNumber(settingsDataStore, cardsNumber) } },
        removeTerm = cardsNumber > 0,
        onRemove = { coroutine.launch { removeCardsNumber(settingsDataStore, cardsNumber) } },
        cardsNumber
    )
}

@Composable
fun PointSetting(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    winPoint: Int
) {
    // Add is inactive once winPoint reaches 21 and remove once it drops to 5.
    SettingsItem(
        context = context,
        title = "امتیاز برد",
        iconAddress = R.drawable.cup,
        addTerm = winPoint < 21,
        onAdd = { coroutine.launch { addWinPoint(settingsDataStore, winPoint) } },
        removeTerm = winPoint > 5,
        onRemove = { coroutine.launch { removeWinPoint(settingsDataStore, winPoint) } },
        winPoint
    )
}

/**
 * showCube is read as on only when it equals 1; any other value, including 0 or a negative number,
 * draws the off state.
 */
@Composable
fun CubeSwitch(
    context: Context,
    coroutine: CoroutineScope,
    settingsDataStore: SettingsDataStore,
    showCube: Int
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                modifier = Modifier
                    .size(75.dp)
                    .padding(5.dp),
                painter = painterResource(id = R.drawable.dice),
                contentDescription = null,
            )
            // The small badge in the top-right corner of the dice shows tick when on and x when
            // off.
            val icon = if (showCube == 1) R.drawable.tick else R.drawable.x
            Icon(
                modifier = Modifier
                    .size(20.dp),
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
        SettingText("مکعب امتیاز")
        val backgroundColor =
            if (showCube == 1) MaterialTheme.colorScheme.onBackground
            else MaterialTheme.colorScheme.onBackground.copy(alpha = .2f)
        // The knob sits at the end edge when on and at the start edge when off; in a right-to-left
        // layout those edges swap sides.
        val boxAlign = if (showCube == 1) Alignment.CenterEnd else Alignment.CenterStart

        Box(
            modifier = Modifier
                .size(width = 100.dp, height = 30.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(backgroundColor)
                .clickable {
                    // Unlike the stepper buttons, this toggle has no inactive state, so every tap
                    // plays the sound and launches toggleCube with the value shown at composition.
                    playSound(context, R.raw.click)
                    coroutine.launch {
                        toggleCube(settingsDataStore, showCube)
                    }
                },
            contentAlignment = boxAlign
        ) {
            val iconColor =
                if (showCube == 1) white.copy(alpha = .8f)
                else MaterialTheme.colorScheme.onBackground


            // The knob is 20dp in the on state and 25dp in the off state.
            val iconSize = if (showCube == 1) 20.dp else 25.dp
            Icon(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .size(iconSize),
                painter = painterResource(id = R.drawable.ic_circle),
                contentDescription = null,
                tint = iconColor
            )
        }

    }
}

@Composable
fun SettingContainer(
    content: @Composable() (ColumnScope.() -> Unit)
) {
    // Modifier order matters here: the first padding leaves a margin outside the rounded
    // background, clip and background then fill only the inner area, and the last padding spaces
    // the content inside that area. Reordering them would move the background or the margin.
    Column(
        modifier = Modifier
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(
                MaterialTheme.colorScheme.primaryContainer,
            )
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
fun SettingsItem(
    context: Context,
    title: String,
    iconAddress: Int,
    addTerm: Boolean,
    onAdd: () -> Unit,
    removeTerm: Boolean,
    onRemove: () -> Unit,
    number: Int
) {
    // Every stepper shares this layout, so the three wrappers differ only in their title, icon,
    // bounds and callbacks.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The outer Box aligns its children to the top end, which puts the number over the image's
        // upper corner; it is drawn after the image, so it sits on top. The inner Box only keeps
        // the image at the bottom centre of the same 75dp square.
        Box(
            modifier = Modifier.size(75.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Box(
                modifier = Modifier.size(75.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    modifier = Modifier.size(75.dp),
                    painter = painterResource(id = iconAddress),
                    contentDescription = null,
                )
            }
            // The number goes through faNum as a string before it is drawn.
            SettingNumber(text = faNum(number.toString()))
        }
        SettingText(title)
        Row(
            modifier = Modifier.padding(top = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Add sits on the start side and remove on the end side, matching their corner
            // rounding. The divider is 30dp tall, the same height as the buttons.
            LongAddIconButton(context, addTerm) { onAdd() }
            VerticalDivider(
                modifier = Modifier.height(30.dp)
            )
            LongRemoveIconButton(context, removeTerm) { onRemove() }
        }
    }
}

@Composable
fun SettingNumber(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primary,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = NoorMitraFont
    )
}

@Composable
fun LongAddIconButton(
    context: Context,
    isActive: Boolean,
    onclick: () -> Unit
) {
    // An inactive button keeps its shape and is drawn at 0.2 alpha of the same colour.
    val color =
        if (isActive) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onBackground.copy(
            alpha = .2f
        )

    Box(
        modifier = Modifier
            .size(width = 50.dp, height = 30.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 0.dp,
                    bottomStart = 10.dp,
                    bottomEnd = 0.dp
                )
            )
            .background(color)
            .clickable {
                // The Box stays clickable while inactive, but the tap is ignored: no sound is
                // played and onclick is not called. The enable check therefore lives here, and
                // callers do not have to guard against stepping past a bound.
                if (isActive) {
                    playSound(context, R.raw.click)
                    onclick()
                }
            },
        contentAlignment = Alignment.Center
    ) { AddIcon() }
}

@Composable
fun LongRemoveIconButton(
    context: Context,
    isActive: Boolean,
    onclick: () -> Unit
) {
    val color =
        if (isActive) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onBackground.copy(
            alpha = .2f
        )

    // This mirrors LongAddIconButton, with only the end corners rounded so the two buttons form
    // one pill around the divider.
    Box(
        modifier = Modifier
            .size(width = 50.dp, height = 30.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 10.dp
                )
            )
            .background(color)
            .clickable {
                // As in LongAddIconButton, a tap while inactive does nothing, and an active tap
                // plays the click before running onclick.
                if (isActive) {
                    playSound(context, R.raw.click)
                    onclick()
                }
            },
        contentAlignment = Alignment.Center
    ) { RemoveIcon() }
}
