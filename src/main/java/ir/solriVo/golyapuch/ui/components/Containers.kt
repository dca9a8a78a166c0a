/*
 * Reusable Compose layout pieces for screens: a full-screen right-to-left column, a header row
 * with a back button, and a vertically stacked table of weighted rows. ScreenContainer draws the
 * background edge to edge and then pads its content clear of the system bars. ScreenHeader pops
 * the given NavHostController when its back icon is tapped, and its vertical padding depends on
 * the window height class. TableContainer splits the available height among its slots by weight,
 * and its flags decide which slots appear.
 */
package ir.solriVo.golyapuch.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.rememberWindowSize

@Composable
fun ScreenContainer(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    content: @Composable ColumnScope.() -> Unit
) {
    // Every composable inside content, including nested Rows, is laid out right to left, whatever
    // the device's locale direction is.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        // The background comes before the bar paddings, so the colour fills the area behind the
        // status and navigation bars while content starts below and above them.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(backgroundColor)
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            content()
        }
    }
}
/**
 * Tapping the icon pops one entry from navController's back stack. Inside ScreenContainer's RTL
 * scope, Arrangement.Start puts the icon on the right, followed by the title.
 */
@Composable
fun ScreenHeader(
    navController: NavHostController,
    headerText: String,
) {
    val size = rememberWindowSize()
    // A Compact height class gives 10.dp above and below the row, and any other height class gives
    // 20.dp.
    val  verticalPadding = when (size.height) {
        WindowType.Compact -> {
            10.dp
        }
        else -> {
            20.dp
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { navController.popBackStack() },
        ) {
            Icon(
                painterResource(R.drawable.arrow_back_ic),
                contentDescription = "Previous screen",
                tint = Color.Black
            )
        }
        Spacer(modifier = Modifier.width(15.dp))
        Text(
            text = headerText,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
/**
 * The slots are stacked top to bottom as full-width Rows, and each Row centres its content. The
 * height is shared by weight. With showLeading true, isCompact false and columnCount 4, the
 * weights are 1+2+1+1+1=6, so cell1 gets 2/6 of the height.
 */
@Composable
fun TableContainer(
    showLeading: Boolean = true,
    isCompact: Boolean = false,
    columnCount: Int = 2,
    leading: @Composable RowScope.() -> Unit = {},
    cell1: @Composable RowScope.() -> Unit = {},
    cell2: @Composable RowScope.() -> Unit = {},
    cell3: @Composable RowScope.() -> Unit = {},
    cell4: @Composable RowScope.() -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Leaving out the leading row takes its weight out of the total, so the remaining rows
        // grow to share its height.
        if (showLeading) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                leading()
            }
        }
        // cell1 has weight 2 unless isCompact is set, which makes it the same height as the other
        // rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(
                    weight =
                        if (isCompact) {
                            1f
                        } else {
                            2f
                        }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            cell1()
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            cell2()
        }
        // A columnCount of 3 or more shows cell3. Values below 3 show only cell1 and cell2, along
        // with leading when it is enabled.
        if (columnCount >= 3) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                cell3()
            }
        }
        // cell4 appears only when columnCount is exactly 4. A value of 5 therefore shows cell3 but
        // not cell4.
        if (columnCount == 4) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                cell4()
            }
        }
    }
}
