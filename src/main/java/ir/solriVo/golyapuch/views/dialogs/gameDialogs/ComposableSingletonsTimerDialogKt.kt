/*
 * Holds four fixed composable lambdas: one with an empty body, one drawing a DialogHeader, and two
 * 35 dp icons from the fast-forward and fast-rewind drawables. Both icons take the theme's
 * onBackground tint, so they follow light and dark color schemes. Because each lambda is a val on
 * an object, every caller reuses the same instance.
 */
package ir.solriVo.golyapuch.views.dialogs.gameDialogs

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.views.kits.DialogHeader

internal object ComposableSingletonsTimerDialogKt {
    internal val lambda1: @Composable () -> Unit = {  }

    internal val lambda2: @Composable () -> Unit = {
        DialogHeader(title = "تنظیم زمان")
    }

    /**
     * The null contentDescription makes accessibility services treat this icon as decorative, so
     * any meaning must come from its surroundings.
     */
    internal val lambda3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_fast_forward),
            contentDescription = null,
            modifier = Modifier.size(35.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    /**
     * Mirrors lambda3 in size and tint, so the pair of icons looks alike.
     */
    internal val lambda4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_fast_rewind),
            contentDescription = null,
            modifier = Modifier.size(35.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}
