/*
 * Draws the table button for the empty-game action and handles its taps. EmptyGameButton reads
 * appViewModel.emptyGameCounter to choose the badge text, whether the badge shows, and a
 * TableItems state, then passes drawing to ItemButton. Taps go to emptyGameClicked, which reads
 * and decrements that same counter, so each tap uses one count until none remain. ItemButton lays
 * out an icon button inside BadgedContainer above a TableText label, sized by window width and
 * coloured by state.
 */
package ir.solriVo.golyapuch.views.screens.gameContents.tools

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.views.kits.BadgedContainer
import ir.solriVo.golyapuch.views.kits.TableText

@Composable
fun EmptyGameButton(
    context: Context,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    modifier: Modifier
) {
    // The state is Available while the counter is positive and UnAvailable at zero; Active is
    // never chosen for this button.
    ItemButton(
        text = "خالی بازی",
        imageAddress = R.drawable.ic_front_hand,
        badgeText = faNum(appViewModel.emptyGameCounter.toString()),
        badgeCondition = appViewModel.emptyGameCounter > 0,
        windowSize = windowSize,
        modifier = modifier,
        state = if (appViewModel.emptyGameCounter > 0) TableItems.Available else TableItems.UnAvailable,
        onClick = {
            emptyGameClicked(context, appViewModel)
        }
    )
}

/**
 * Checks the counter again at tap time. With a counter of 2, a tap plays the table sound and
 * leaves 1. At 0, a tap plays the click sound and sets warnDialogState to "6" without
 * decrementing, so this path never takes the counter below zero.
 */
fun emptyGameClicked(
    context: Context,
    appViewModel: AppViewModel
) {
    if (appViewModel.emptyGameCounter > 0) {
        playSound(context, R.raw.table_sound)
        appViewModel.emptyGameCounter--
    } else {
        playSound(context, R.raw.click)
        appViewModel.warnDialogState.value = "6"
    }
}

@Composable
fun ItemButton(
    text: String,
    @DrawableRes imageAddress: Int,
    badgeText: String,
    badgeCondition: Boolean,
    windowSize: WindowSize,
    modifier: Modifier,
    state: TableItems,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BadgedContainer(
            badgeText = badgeText,
            badgeCondition = badgeCondition
        ) {
            IconButton(
                onClick = { onClick() },
                modifier = modifier
                    .size(if (windowSize.width == WindowType.Compact) 75.dp else 90.dp)
            ) {

                Icon(
                    painter = painterResource(id = imageAddress),
                    contentDescription = null,
                    modifier = modifier
                        .size(if (windowSize.width == WindowType.Compact) 40.dp else 50.dp),
                    tint =
                    when (state) {
                        // The icon tint follows the state: full onPrimary when available,
                        // onPrimary at half alpha when unavailable, and green when active.
                        TableItems.Available -> MaterialTheme.colorScheme.onPrimary
                        TableItems.UnAvailable -> MaterialTheme.colorScheme.onPrimary.copy(0.5F)
                        TableItems.Active -> green
                    }
                )
            }
        }
        TableText(
            text = text,
            color =
            when (state) {
                // The label dims the same way but stays onPrimary when active, so only the icon
                // turns green.
                TableItems.Available -> MaterialTheme.colorScheme.onPrimary
                TableItems.UnAvailable -> MaterialTheme.colorScheme.onPrimary.copy(0.5F)
                TableItems.Active -> MaterialTheme.colorScheme.onPrimary
            }
        )
    }
}
