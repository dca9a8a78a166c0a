/*
 * Wraps content in MaterialTheme with a fixed light color scheme built from the role aliases in
 * Color.kt, together with the typography value.
 */
package ir.solriVo.golyapuch.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not set here keep lightColorScheme's default values.
 */
private val LightColorScheme = lightColorScheme(
    primary = PrimaryLight,
    onPrimary = onPrimaryLight,
    primaryContainer = PrimaryContainer,
    background = BackgroundLight,
    onBackground = onBackgroundLight,
)


@Composable
fun GolYaPuchTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = typography,
        content = content
    )
}
