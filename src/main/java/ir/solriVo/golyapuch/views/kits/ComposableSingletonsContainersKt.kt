/*
 * Stores composable lambdas as fields of one object so container components can share them. Only
 * lambda_1 draws anything: a 30 dp back icon tinted with the theme's onBackground color, with no
 * content description. The other eight are empty and differ only in taking a RowScope or BoxScope
 * receiver.
 */
package ir.solriVo.golyapuch.views.kits

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R

/**
 * Shared composable lambdas used by the container kit components.
 */
object `ComposableSingletons$ContainersKt` {
    // Back arrow icon
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    /**
     * Empty row content: calling it emits no UI, yet it still gives a non-null value to a
     * parameter typed as row content.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {}

    internal val lambda_3: @Composable RowScope.() -> Unit = {}

    internal val lambda_4: @Composable RowScope.() -> Unit = {}

    internal val lambda_5: @Composable RowScope.() -> Unit = {}

    internal val lambda_6: @Composable RowScope.() -> Unit = {}

    /**
     * Takes a BoxScope receiver, so it matches box-typed content slots rather than row-typed ones.
     */
    internal val lambda_7: @Composable BoxScope.() -> Unit = {}

    internal val lambda_8: @Composable BoxScope.() -> Unit = {}

    internal val lambda_9: @Composable RowScope.() -> Unit = {}
}
