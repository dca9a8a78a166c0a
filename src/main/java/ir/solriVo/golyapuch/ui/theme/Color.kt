/*
 * Raw palette colors come first, then role aliases that the theme's color scheme reads; each alias
 * reuses a palette value.
 */
package ir.solriVo.golyapuch.ui.theme

import androidx.compose.ui.graphics.Color

val white = Color(0xFFEDE0D9)
val LightTan = Color(0xFFDEC6A4)
val DarkBrown = Color(0xFF150000)
val red = Color(0xFFB8181C)
val green = Color(0xFF1C8F64)

val tableColor = DarkBrown
val BackgroundLight = LightTan
/**
 * The same dark brown at 12% alpha.
 */
val PrimaryContainer = tableColor.copy(.12f)
val PrimaryLight = red
val onBackgroundLight = tableColor
val onPrimaryLight = white
