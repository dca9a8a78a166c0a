/*
 * Sorts the current screen width and height, in dp, into separate WindowType levels and returns
 * both together as a WindowSize.
 */
package ir.solriVo.golyapuch.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Remember the current [WindowSize].
 */
@Composable
fun rememberWindowSize(): WindowSize {
    val configuration = LocalConfiguration.current

    return WindowSize(
        width =
            when {
                // Bounds are inclusive, so a width of 360 is Compact, 412 is Medium and 413 is
                // Expanded.
                configuration.screenWidthDp <= 360 -> WindowType.Compact
                configuration.screenWidthDp <= 412 -> WindowType.Medium
                else -> WindowType.Expanded
            },
        height =
            when {
                // Height uses its own bounds, so a height of 700 is Medium.
                configuration.screenHeightDp <= 640 -> WindowType.Compact
                configuration.screenHeightDp <= 915 -> WindowType.Medium
                else -> WindowType.Expanded
            },
    )
}
