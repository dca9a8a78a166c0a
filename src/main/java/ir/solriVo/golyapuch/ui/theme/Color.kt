package ir.solriVo.golyapuch.ui.theme

import androidx.compose.ui.graphics.Color

val White = Color(0xFFEDE0D9)
val LightTan = Color(0xFFDEC6A4)
val DarkBrown = Color(0xFF150000)
val Red = Color(0xFFB8181C)
val Green = Color(0xFF1C8F64)

val TableColor = DarkBrown
val BackgroundLight = LightTan
/**
 * The first argument of copy is alpha, so this is TableColor at 12% opacity.
 */
val PrimaryContainer = TableColor.copy(.12f)
val PrimaryLight = Red
val onBackgroundLight = TableColor
val onPrimaryLight = White
