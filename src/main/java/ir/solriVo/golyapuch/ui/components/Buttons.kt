/*
 * Compose building blocks for the app's buttons: a full-width themed button, small add and remove
 * controls in round and half-rounded forms, a grid item whose tint follows a TableItems state, a
 * badge overlay, and a close icon. The main, add and remove buttons call playSound with the click
 * sound before the caller's callback, so the sound starts ahead of whatever the action does.
 * ItemButton nests its IconButton inside BadgedContainer, which draws the badge over the top-end
 * corner. The long variants are a clickable Box rather than an IconButton, so they check enabled
 * inside the click handler themselves.
 */
package ir.solriVo.golyapuch.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.DecorativeButton
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType
import ir.solriVo.golyapuch.ui.theme.green
import ir.solriVo.golyapuch.ui.theme.white

/**
 * Padding is chained after the fixed 100dp height, so it is taken out of that height rather than
 * added to it. The caller's modifier is also passed to the inner Text.
 */
@Composable
fun MainButton(text: String, context: Context, modifier: Modifier, onclick: () -> Unit) = Button(
    onClick = {
        playSound(context, R.raw.click)
        onclick()
    },
    modifier = modifier
        .height(100.dp)
        .fillMaxWidth()
        .padding(horizontal = 10.dp, vertical = 10.dp),
    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
    shape = DecorativeButton()
) {
    // This reuses the caller's modifier instead of a fresh Modifier, so any size or padding the
    // caller passed applies to the label as well as to the button.
    Text(
        text, modifier = modifier.padding(vertical = 5.dp),
        color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Because enabled is handed to IconButton, a disabled button ignores taps and plays no sound. Its
 * container then drops to onBackground at 20% alpha, and the icon has no accessibility label.
 */
@Composable
fun AddIconButton(context: Context, enabled: Boolean, onclick: () -> Unit) = IconButton(
    onClick = {
        playSound(context, R.raw.click)
        onclick()
    },
    modifier = Modifier.size(30.dp),
    enabled = enabled,
    colors = IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.onBackground,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = MaterialTheme.colorScheme.onBackground.copy(.2f),
    ),
    content = { Icon(painterResource(R.drawable.ic_add), contentDescription = null) }
)

/**
 * Same as AddIconButton apart from the remove icon, so a change to one's colours or size usually
 * belongs in both.
 */
@Composable
fun RemoveIconButton(context: Context,enabled: Boolean, onclick: () -> Unit) = IconButton(
    onClick = {
       playSound(context, R.raw.click)
        onclick()
    },

    modifier = Modifier.size(30.dp),
    enabled = enabled,
    colors = IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.onBackground,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = MaterialTheme.colorScheme.onBackground.copy(.2f),
    ),
    content = { Icon(painterResource(R.drawable.ic_remove), contentDescription = null) }
)

/**
 * Only the start corners are rounded, and LongRemoveIconButton rounds the end corners, so the two
 * read as one pill when placed side by side. The disabled look comes only from the 20% alpha
 * background.
 */
@Composable
fun LongAddIconButton(context: Context, enabled: Boolean, onclick: () -> Unit) = Box(
    modifier = Modifier
        .size(width = 50.dp, height = 30.dp)
        .clip(
            RoundedCornerShape(
                topStart = 10.dp,
                bottomStart = 10.dp
            )
        )
        .background(if (enabled) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onBackground.copy(0.2f))
        .clickable {
            // clickable stays active when enabled is false, so taps still reach this block, and
            // this check is what keeps the sound and callback from running.
            if (enabled) {
                playSound(context, R.raw.click)
                onclick()
            }
        },
    contentAlignment = Alignment.Center
) {
    Icon(
        painter = painterResource(R.drawable.ic_add),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

/**
 * Mirror of LongAddIconButton, with the end corners rounded and the remove icon.
 */
@Composable
fun LongRemoveIconButton(context: Context, enabled: Boolean, onclick: () -> Unit) = Box(
    modifier = Modifier
        .size(width = 50.dp, height = 30.dp)
        .clip(
            RoundedCornerShape(
                topEnd = 10.dp,
                bottomEnd = 10.dp
            )
        )
        .background(if (enabled) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onBackground.copy(0.2f))
        .clickable {
            if (enabled) {
                playSound(context, R.raw.click)
                onclick()
            }
        },
    contentAlignment = Alignment.Center
) {
    Icon(
        painter = painterResource(R.drawable.ic_remove),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

/**
 * Plays no click sound, unlike the other buttons. On a Compact window width the button is 75dp
 * with a 40dp icon, and on any other width 90dp with 50dp. The same modifier feeds both IconButton
 * and Icon, each followed by its own size.
 */
@Composable
fun ItemButton(
    text: String,
    imageAddress: Int,
    badgeText: String,
    showBadge: Boolean,
    windowSize: WindowSize,
    modifier: Modifier,
    state: TableItems,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BadgedContainer(badgeText, showBadge) {
            IconButton(
                onClick = { onClick() },
                modifier = modifier.size(if (windowSize.width == WindowType.Compact) 75.dp else 90.dp)
            ) {
                Icon(
                    painterResource(id = imageAddress),
                    contentDescription = null,
                    modifier.size(if (windowSize.width == WindowType.Compact) 40.dp else 50.dp),
                    tint = when (state) {
                        TableItems.Available -> MaterialTheme.colorScheme.onPrimary
                        TableItems.UnAvailable -> MaterialTheme.colorScheme.onPrimary.copy(0.5f)
                        TableItems.Active -> green
                    }
                )
            }
        }
        Text(
            text,
            modifier = Modifier.padding(horizontal = 5.dp),
            color = when (state) {
                TableItems.Available -> MaterialTheme.colorScheme.onPrimary
                TableItems.UnAvailable -> MaterialTheme.colorScheme.onPrimary.copy(0.5f)
                TableItems.Active -> MaterialTheme.colorScheme.onPrimary
            },
            textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * content is drawn first and the badge after it, so the badge sits on top at the TopEnd corner.
 * When showBadge is false, only content is shown.
 */
@Composable
fun BadgedContainer(
    badgeText: String,
    showBadge: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(contentAlignment = Alignment.TopEnd) {
        content()
        if (showBadge)
            // A 30dp circle with background colour at 10% alpha; badgeText is not shortened, so
            // longer text may not fit inside it.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(
                        CircleShape
                    )
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center,
            ) {
                Text(badgeText, color = white)
            }
    }
}

/**
 * An Icon only, with no click handling of its own; the caller must make it clickable.
 */
@Composable
fun Close_Button() = Icon(painterResource(R.drawable.ic_close), contentDescription = "بستن")
