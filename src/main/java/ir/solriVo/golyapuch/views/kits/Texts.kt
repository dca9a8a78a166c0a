/*
 * Composable text wrappers that fix color, alignment and typography so callers pass only a string
 * and a few flags. Every wrapper takes its style from MaterialTheme at composition, so its colors
 * follow the active color scheme. TimerText formats its Int with formatTime and then faNum.
 * PointTextInSettingDialog reads takenKingGoals from AppViewModel to pick its color. None of them
 * keep state.
 */
package ir.solriVo.golyapuch.views.kits

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.faNum
import ir.solriVo.golyapuch.functions.formatTime
import ir.solriVo.golyapuch.ui.theme.NoorMitraFont

@Composable
fun HeaderText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * The NoorMitraFont font family overrides the one in titleLarge; size and weight still come from the style.
 */
@Composable
fun StateBoxText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        fontFamily = NoorMitraFont,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * The default color is read from the theme when the function is composed, so it follows the
 * current scheme unless the caller passes another color.
 */
@Composable
fun TableText(
    text: String,
    color: Color = MaterialTheme.colorScheme.onPrimary
) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 5.dp),
        color = color,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * When hasAction is true the text uses onPrimary; when it is false it uses onBackground. No
 * textAlign is set, so Text's default alignment applies.
 */
@Composable
fun ButtonText(text: String, hasAction: Boolean) {
    Text(
        text = text,
        color = if (hasAction) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.labelMedium
    )
}

@Composable
fun TimerText(time: Int, isLarge: Boolean = false) {
    Text(
        text = faNum(formatTime(time)),
        modifier = Modifier.padding(top = 3.dp),
        color = if (time > 10) {
            if (isLarge) MaterialTheme.colorScheme.onBackground
            else MaterialTheme.colorScheme.onPrimary
        } else {MaterialTheme.colorScheme.primary},
        fontSize = if (isLarge) 40.sp else 26.sp,
        style = MaterialTheme.typography.labelLarge
    )
}

@Composable
fun DrawerTitleText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
fun SettingText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Justified alignment only affects text that wraps onto several lines.
 */
@Composable
fun HelpText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Justify,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun DialogTitle(text: String) {
    // The Row holds a single Text, so Alignment.Top has no sibling of a different height to align
    // against.
    Row(verticalAlignment = Alignment.Top, ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Justify,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * isBold overrides the weight from bodyMedium with either Bold or Normal.
 */
@Composable
fun DialogText(text: String, isBold: Boolean = false) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onBackground,
        fontWeight = if(isBold) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Justify,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Like DialogText, but it uses bodySmall and takes a caller-chosen color.
 */
@Composable
fun SmallDialogText(
    text: String,
    isBold: Boolean = false,
    color: Color = MaterialTheme.colorScheme.onBackground
) {
    Text(
        text = text,
        color = color,
        fontWeight = if(isBold) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Justify,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
fun PointTextInSettingDialog(appViewModel: AppViewModel, text: String) {
    // A takenKingGoals value below 2 (0 or 1) shows primary. A value of 2 or more shows light gray
    // at half alpha. The fixed size, weight and NoorMitraFont override the labelLarge values.
    Text(
        text = text,
        color = if(appViewModel.takenKingGoals < 2)
            MaterialTheme.colorScheme.primary
        else Color.LightGray.copy(alpha = 0.5f),
        fontSize = 40.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = NoorMitraFont,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge
    )
}
