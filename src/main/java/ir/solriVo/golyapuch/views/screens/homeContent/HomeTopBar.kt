/*
 * Draws the home screen's top bar: a row with a menu toggle and the app name at the start and,
 * unless subState is 1, a subscription badge at the end. State is shared with the caller: the menu
 * button flips the caller-owned showMenu flag, and taps on a badge write "Sub" to
 * appViewModel.centerDialogState, so whatever observes that value can show the matching dialog.
 * Each tap first plays the click sound through playSound and then changes state. SubUser draws a
 * similar badge with a star image and a different fixed label, and sets the same dialog state.
 */
package ir.solriVo.golyapuch.views.screens.homeContent

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.functions.playSound
import ir.solriVo.golyapuch.ui.theme.NoorMitraFont
import ir.solriVo.golyapuch.ui.theme.white
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.ui.theme.WindowType

@Composable
fun HomeTopBar(
    context: Context,
    appViewModel: AppViewModel,
    windowSize: WindowSize,
    showMenu: MutableState<Boolean>,
    subState: Int,
    modifier: Modifier = Modifier
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 10.dp,
                vertical = if (windowSize.height != WindowType.Compact) 20.dp else 10.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppNameWithMenuToggle(context, showMenu)
        // The badge is left out only when subState equals exactly 1, so any other value, including
        // 0 or a negative one, shows it.
        if (subState != 1) {
            SubButton(context,appViewModel, modifier)
        }
    }

}

@Composable
fun SubUser(
    context: Context,
    appViewModel: AppViewModel,
    modifier: Modifier
) {
    // Both children align to the end, so the 70dp image sits over the pill's right side: the pill
    // stops 35dp short of the end and keeps 35dp of inner end padding, so the image overlaps just
    // that reserved strip and not the text.
    Box(contentAlignment = Alignment.CenterEnd) {
        Box(
            modifier
                .padding(end = 35.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colorScheme.onBackground)
                .padding(start = 5.dp, end = 35.dp, top = 5.dp, bottom = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "کاربر ویژه",
                style = MaterialTheme.typography.titleMedium,
                color = white
            )
        }

        // Only the image reacts to taps here, because the pill above has no click handler.
        Image(
            painter = painterResource(id = R.drawable.ic_star),
            contentDescription = null,
            modifier = modifier
                .size(70.dp)
                .padding(horizontal = 5.dp)
                .pointerInput(Unit) {
                    // Keyed on Unit, this detector is not restarted on recomposition, so it keeps
                    // the context and appViewModel captured when it was first attached.
                    detectTapGestures {
                        playSound(context, R.raw.click)
                        appViewModel.centerDialogState.value = "Sub"
                    }
                }

        )
    }
}

@Composable
fun AppNameWithMenuToggle(
    context: Context,
    showMenu: MutableState<Boolean>,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = {
                playSound(context, R.raw.click)
                showMenu.value = !showMenu.value
            }
        ) {
            Icon(Icons.Default.Menu, contentDescription = "open drawer")
        }
        Text(
            text = stringResource(R.string.app_name_fa),
            fontSize = 30.sp,
            fontFamily = NoorMitraFont,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

@Composable
fun SubButton(
    context: Context,
    appViewModel: AppViewModel,
    modifier: Modifier
) {
    Box(contentAlignment = Alignment.CenterEnd) {
        // The clickable comes after the inner padding, so only the padded-in text area reacts, and
        // the 35dp strip under the image is left to the image's own detector.
        Box(
            modifier
                .padding(end = 35.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colorScheme.onBackground)
                .padding(start = 5.dp, end = 35.dp, top = 5.dp, bottom = 5.dp)
                    .clickable {
                        playSound(context, R.raw.click)
                        appViewModel.centerDialogState.value = "Sub"
                    },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "اشتراک ویژه",
                style = MaterialTheme.typography.titleMedium,
                    color = white
            )
        }

        Image(
            painter = painterResource(id = R.drawable.pomogranate),
            contentDescription = null,
            modifier = modifier
                .size(70.dp)
                .padding(horizontal = 5.dp)
                .pointerInput(Unit) {
                    // The image writes the same "Sub" value as the pill, so either target opens
                    // the same dialog.
                    detectTapGestures {
                        playSound(context, R.raw.click)
                        appViewModel.centerDialogState.value = "Sub"
                    }
                }
        )
    }
}
