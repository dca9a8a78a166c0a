/*
 * Uses the same recipe as DecorativeBox with a different fixed path. createOutline parses the
 * path, scales each axis so its bounding box matches the given size, moves the box's top-left
 * corner to the origin and returns a generic outline.
 */
package ir.solriVo.golyapuch.ui.theme

import android.graphics.Matrix
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.PathParser

class DecorativeButton : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val newPath = PathParser.createPathFromPathData("M693.6,101.35c0,26.53 -21.5,48.03 -48.03,48.03v9.77c0,8.1 -6.57,14.66 -14.66,14.66H71.25c-8.1,0 -14.66,-6.56 -14.66,-14.66v-9.82c-0.71,0.03 -1.44,0.05 -2.16,0.05 -26.53,0 -48.03,-21.5 -48.03,-48.03s21.5,-48.04 48.03,-48.04c0.72,0 1.45,0.02 2.16,0.05v-12.51c0,-8.1 6.56,-14.66 14.66,-14.66h559.66c8.09,0 14.66,6.56 14.66,14.66v12.46c26.53,0 48.03,21.51 48.03,48.04Z").asComposePath()

        val matrix = Matrix()
        val bounds = newPath.getBounds()
        // The factors come from the unscaled bounds, so the translate below must read the bounds
        // again after the transform.
        matrix.postScale(size.width / bounds.width, size.height / bounds.height)

        // This scales newPath in place through its Android path.
        newPath.asAndroidPath().transform(matrix)
        newPath.translate(Offset(-newPath.getBounds().left, -newPath.getBounds().top))

        return Outline.Generic(newPath)
    }
}
