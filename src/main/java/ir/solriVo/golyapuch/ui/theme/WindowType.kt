/*
 * Three size classes, declared in order from smallest to largest.
 */
package ir.solriVo.golyapuch.ui.theme

enum class WindowType {
    Compact,
    Medium,
    Expanded
}
