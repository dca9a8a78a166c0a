/*
 * Small Compose icon helpers that draw drawables from the app's resources. The add and remove
 * icons use the theme's onPrimary color; the lock icon uses a fixed size and color. All three pass
 * a null content description, so accessibility services treat them as decorative.
 */
package ir.solriVo.golyapuch.views.kits

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.theme.red

@Composable
fun AddIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_add),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
fun RemoveIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_remove),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
fun LockIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_lock),
        contentDescription = null,
        modifier = Modifier.size(25.dp),
        tint = red.copy(.5f)
    )
}
