/*
 * Pairs separate width and height size classes for one screen.
 */
package ir.solriVo.golyapuch.ui.theme

data class WindowSize(
    val width: WindowType,
    val height: WindowType,
)
