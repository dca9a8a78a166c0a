/*
 * Provides reusable Compose layout wrappers for the app's screens: a full-screen right-to-left
 * column, a header with a back button, a weighted stack of table rows, a collapsible drawer, a
 * bottom-anchored dialog, a dialog header and button row, and a badge overlay. Drawer and
 * BottomDialog take a caller-owned MutableState<String>, and both write the string "None" into it
 * to close themselves. Drawers that share one state act like an accordion, because opening one
 * stores its own name and so closes whichever drawer was open. Header and Drawer play the click
 * sound before acting on a tap.
 */
package ir.solriVo.golyapuch.views.kits

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.rememberWindowSize
import ir.solriVo.golyapuch.ui.theme.white

@Composable
fun ScreenContainer(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable (ColumnScope.() -> Unit)
) {
    // Forcing Rtl makes every screen lay out right-to-left whatever the device locale, so Start
    // alignment and start/end padding in child content refer to the right edge.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        // The caller's modifier comes first in the chain, so any padding passed in shrinks the
        // area that is then filled and painted with the background color.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            content()
        }
    }
}

@Composable
fun Header(context: Context, navController: NavHostController, headerText: String) {
    val windowSize = rememberWindowSize()
    // base padding values on height
    val padding = when (windowSize.height) {
        // Compact height gives 10 dp of vertical padding and every other height class gives 20 dp,
        // so the header is 20 dp shorter in total on compact-height windows.
        WindowType.Compact -> 10
        else -> 20
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = padding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // back button
        IconButton(
            onClick = {
                playSound(context, R.raw.click)
                navController.popBackStack()
            },
        ) {
            // The icon has no content description, so the button carries no spoken label; on tap
            // the click sound starts before popBackStack is called.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // Under the Rtl direction set by ScreenContainer, Arrangement.Start puts the back icon at
        // the right edge and the title 15 dp to its left.
        Spacer(modifier = Modifier.width(15.dp))

        // text
        HeaderText(headerText)
    }

}

/**
 * Splits the full height among rows by weight: with the defaults (report shown, not tools, two
 * contents) the weights are 1, 2 and 1, so the report gets a quarter, the first content half and
 * the second a quarter; with hasReport false, isTools true and contentsNumber 4, the four rows get
 * a quarter each.
 */
@Composable
fun TableContainer(
    hasReport: Boolean = true,
    isTools: Boolean = false,
    contentsNumber: Int = 2,
    report: @Composable (RowScope.() -> Unit) = {},
    firstContent: @Composable (RowScope.() -> Unit) = {},
    secondContent: @Composable (RowScope.() -> Unit) = {},
    thirdContent: @Composable (RowScope.() -> Unit) = {},
    forthContent: @Composable (RowScope.() -> Unit) = {},
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // When hasReport is false the row is not emitted at all, so its weight share is
        // redistributed among the remaining rows.
        if (hasReport)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                report()
            }
        // The first content row is twice as tall as the others unless isTools is set, which gives
        // it the same weight of 1.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(if (isTools) 1f else 2f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            firstContent()
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            secondContent()
        }
        // The first two content rows are always emitted; contentsNumber 3 adds the third row,
        // exactly 4 adds the fourth, and any value above 4 shows three rows because the fourth
        // needs an exact match.
        if (contentsNumber >= 3)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                thirdContent()
            }
        if (contentsNumber == 4)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                forthContent()
            }

    }
}

/**
 * Each drawer knows only its own thisState and compares it with the shared currentState, so the
 * drawer is open exactly while the two strings are equal.
 */
@Composable
fun Drawer(
    context: Context,
    text: String,
    thisState: String,
    currentState: MutableState<String>,
    content: @Composable (ColumnScope.() -> Unit)
) {
    // The outer padding sits before the clip and background, spacing stacked drawers apart; the
    // inner padding comes after the background, insetting the title and content inside the colored
    // card.
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 3.dp)
            .clip(RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    playSound(context, R.raw.click)
                    // Tapping the open drawer writes "None" and closes it; tapping a closed one
                    // stores its own name, which closes any other drawer that shares the same
                    // state.
                    currentState.value = if (currentState.value != thisState) thisState else "None"
                },
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // The left arrow marks the open drawer and the down arrow a closed one.
            Icon(
                painter = painterResource(
                    if (currentState.value == thisState)
                        R.drawable.ic_arrow_left
                    else
                        R.drawable.ic_arrow_down
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(30.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
            DrawerTitleText(text)
        }
        // The body is composed only while open, so anything the content remembers is discarded
        // when the drawer closes and rebuilt on reopening.
        if (currentState.value == thisState) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 10.dp),
                color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.5f)
            )
            content()
        }
    }
}

@Composable
fun BottomDialog(
    dialogState: MutableState<String>,
    dialogTitle: String,
    dialogText: String,
    content: @Composable (ColumnScope.() -> Unit),
) {

    // Dismissal only writes "None" into dialogState; the dialog leaves the screen once the caller
    // stops composing it, and the remember keyed on dialogState keeps the same callback instance
    // across recompositions.
    Dialog(
        onDismissRequest = remember(dialogState) {
            { dialogState.value = "None" }
        },
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // The empty box takes all the height the sheet does not use, pushing the sheet to
                // the bottom, and a tap on it closes the dialog like a tap outside.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clickable {
                            dialogState.value = "None"
                        }
                )
                // The sheet has no weight, so its height wraps its content, while the full-width
                // dialog window lets it span the screen horizontally.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(10.dp)
                        )
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = 40.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // An empty title or text skips both the text and its 10 dp spacer, so no gap
                    // is left where it would have been.
                    if (dialogTitle.isNotEmpty()) {
                        DialogTitle(dialogTitle)
                        Spacer(modifier = Modifier.height(10.dp))
                    }

                    if (dialogText.isNotEmpty()) {
                        DialogText(dialogText)
                        Spacer(modifier = Modifier.height(10.dp))
                    }


                    // the dialog content
                    content()
                }
            }
        }

    )

}

/**
 * Centers the title between two 50 dp wing icons tinted dark gray, 5 dp from each side.
 */
@Composable
fun DialogHeader(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.wing_right),
            contentDescription = null,
            modifier = Modifier.width(50.dp),
            tint = Color.DarkGray
        )
        Spacer(Modifier.width(5.dp))
        DialogTitle(text)
        Spacer(Modifier.width(5.dp))
        Icon(
            painter = painterResource(id = R.drawable.wing_left),
            contentDescription = null,
            modifier = Modifier.width(50.dp),
            tint = Color.DarkGray
        )
    }
    // This spacer is emitted after the Row into the caller's layout, so inside a Column it adds a
    // 10 dp gap below the header.
    Spacer(Modifier.height(10.dp))
}

/**
 * With numberOfButtons 1 only button is composed; with 2, button1 and button2 share the width; any
 * other value leaves the row empty.
 */
@Composable
fun DialogContainer(
    numberOfButtons: Int,
    button1: @Composable BoxScope.() -> Unit = {},
    button2: @Composable BoxScope.() -> Unit = {},
    button: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        when (numberOfButtons) {
            1 -> {
                button()
            }

            2 -> {
                // The two equal weights split what is left after the 20 dp spacer, so a 300 dp row
                // gives each box 140 dp.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    button1()
                }
                Spacer(modifier = Modifier.width(20.dp))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    button2()
                }
            }
        }
    }
}

@Composable
fun BadgedContainer(
    badgeText: String,
    badgeCondition: Boolean,
    content: @Composable (BoxScope.() -> Unit)
) {
    // The box wraps the content's size, and the badge is drawn after the content so it lies on
    // top, at the top-end corner, which is the top-left under the Rtl direction that
    // ScreenContainer sets.
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        content()

        if (badgeCondition) {
            // The badge is a 30 dp circle filled with the theme background at 10% alpha, with its
            // text always white.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = badgeText, color = white)
            }
        }
    }
}
