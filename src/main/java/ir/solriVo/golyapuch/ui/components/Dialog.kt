/*
 * Reusable Compose pieces for the app's dialogs: text styles, a button that closes the dialog, a
 * bottom-anchored dialog, a decorated header and a row that lays out one or two buttons. They
 * share one `MutableState<DialogType>`, and every close path sets it to `DialogType.NONE`: a
 * button press, a back or outside dismiss request, and a tap on the empty area above the sheet.
 * `BottomDialog` shows an optional title and text, then the caller's content. The button and
 * header pieces can go in that content slot.
 */
package ir.solriVo.golyapuch.ui.components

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.viewModel.DialogType

/**
 * Puts the title in a start-aligned Row using `titleMedium`, so it sits at the leading edge rather
 * than stretching the text.
 */
@Composable
fun DialogTitle(text: String) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Justify,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Composable
fun DialogText(text: String, bold: Boolean = false) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Justify,
        style = MaterialTheme.typography.bodyMedium
    )
}
/**
 * The default `color` is read from the theme at call time, so callers can override it, for example
 * for a warning line, while other text keeps `onBackground`.
 */
@Composable
fun SmallDialogText(text: String, bold: Boolean = false, color: Color = MaterialTheme.colorScheme.onBackground) {
    Text(
        text = text,
        color = color,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Justify,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun DialogButton(
    text: String,
    context: Context,
    dialogState: MutableState<DialogType>,
    hasAction: Boolean,
    onClick: () -> Unit = {}
) {
    // `hasAction` sets the emphasis. True gives a `primary` fill with `onPrimary` text. False
    // gives the weaker `primaryContainer` fill with `onBackground` text, which is chosen at the
    // Text below.
    val buttonColors = if (hasAction) {
        ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
        )
    } else {
        ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
        )
    }
    // The order matters. The click sound plays, the dialog is closed, and then the caller's
    // `onClick` runs. If `onClick` sets `dialogState` to another type, that value wins because it
    // is written last, so a button can move straight from one dialog to the next.
    Button(
        onClick = {
            playSound(context, R.raw.click)
            dialogState.value = DialogType.NONE
            onClick()
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp, horizontal = 0.dp),
        colors = buttonColors
    )
    {
        Text(
            text = text,
            color = if (hasAction) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
fun BottomDialog(
    dialogState: MutableState<DialogType>,
    dialogTitle: String,
    dialogText: String,
    content: @Composable ColumnScope.() -> Unit
) {

    // Turning off the platform default width lets the content span the whole window width, which
    // the full-width bottom sheet needs.
    Dialog(
        onDismissRequest = { dialogState.value = DialogType.NONE },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // The Column fills the window, and the weighted Box above takes all leftover height. This
        // pushes the sheet below it to the bottom edge.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Tapping the empty area above the sheet dismisses the dialog
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .clickable { dialogState.value = DialogType.NONE }
            )
            // `clip` comes before `background`, so the background is drawn inside the rounded
            // corners. In the other order the square corners would show.
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 40.dp, vertical = 16.dp),
            ) {
                // An empty title or text is skipped along with its 10dp spacer, so no blank gap is
                // left.
                if (dialogTitle.isNotEmpty()) {
                    DialogTitle(dialogTitle)
                    Spacer(modifier = Modifier.height(10.dp))
                }
                if (dialogText.isNotEmpty()) {
                    DialogText(dialogText)
                    Spacer(modifier = Modifier.height(10.dp))
                }
                content()
            }
        }
    }
}

/**
 * Centers the title between two 50dp decorative icons. Their null content description keeps them
 * out of accessibility output.
 */
@Composable
fun DialogHeader(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.wing_right),
            contentDescription = null,
            modifier = Modifier.width(50.dp),
            tint = Color.DarkGray
        )
        Spacer(modifier = Modifier.width(5.dp))
        DialogTitle(
            text = text,
        )
        Spacer(modifier = Modifier.width(5.dp))
        Icon(
            painter = painterResource(R.drawable.wing_left),
            contentDescription = null,
            modifier = Modifier.width(50.dp),
            tint = Color.DarkGray
        )
    }
    // This spacer sits outside the Row, so it goes into the caller's layout. It only adds vertical
    // space when that parent stacks children vertically.
    Spacer(modifier = Modifier.height(10.dp))
}

@Composable
fun DialogButtonsContainer(
    buttonCount: Int,
    leftContent: @Composable (BoxScope.() -> Unit) = {},
    rightContent: @Composable BoxScope.() -> Unit = {},
    rowContent: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // For 2, the two weighted boxes split the width left after the 20dp gap, so a 300dp row
        // gives 140dp each, and `rowContent` is ignored. For 1, only `rowContent` is drawn. Any
        // other count leaves the row empty.
        when (buttonCount) {
            //TwoButton
            2 -> {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    leftContent()
                }
                Spacer(modifier = Modifier.width(20.dp))
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    rightContent()
                }
            }
            //OneButton
            1 -> {
                rowContent()
            }
        }
    }
}
