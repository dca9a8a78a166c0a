/*
 * Builds the app's Material 3 typography by running every default Material text style through
 * app(), which swaps in a two-face font family from resources and turns each absolute line height
 * into a multiple of the font size.
 */
package ir.solriVo.golyapuch.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import ir.solriVo.golyapuch.R

/**
 * Only the Normal and Bold weights are backed by a face here.
 */
val NoorMitraFont = FontFamily(
    Font(R.font.peyda_r, FontWeight.Normal),
    Font(R.font.peyda_b, FontWeight.Bold)
)

/**
 * These are the stock defaults that every style below starts from.
 */
private val material = Typography()
/** Material's line heights as a share of the font size, so that a call's own font size keeps its lines apart. */
private fun TextStyle.app() = copy(fontFamily = NoorMitraFont, lineHeight = (lineHeight.value / fontSize.value).em)

/**
 * Material's bodyLarge is 16 sp on 24 sp lines, so app() gives it 1.5 em; a text that sets 20 sp
 * then gets 30 sp lines instead of a fixed 24.
 */
val typography = Typography(
    displayLarge = material.displayLarge.app(),
    displayMedium = material.displayMedium.app(),
    displaySmall = material.displaySmall.app(),
    headlineLarge = material.headlineLarge.app(),
    headlineMedium = material.headlineMedium.app(),
    headlineSmall = material.headlineSmall.app(),
    titleLarge = material.titleLarge.app(),
    titleMedium = material.titleMedium.app(),
    titleSmall = material.titleSmall.app(),
    bodyLarge = material.bodyLarge.app(),
    bodyMedium = material.bodyMedium.app(),
    bodySmall = material.bodySmall.app(),
    labelLarge = material.labelLarge.app(),
    labelMedium = material.labelMedium.app(),
    labelSmall = material.labelSmall.app()
)
