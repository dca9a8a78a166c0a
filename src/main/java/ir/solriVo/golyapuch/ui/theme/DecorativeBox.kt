/*
 * A Compose Shape whose outline is a fixed vector path stretched to fill whatever size it is
 * given. Each createOutline call parses the path string into a Compose Path. It then scales the
 * path by separate x and y factors so its bounding box matches the size, shifts the path so that
 * box starts at the origin, and wraps it as a generic outline. Because the two factors can differ,
 * the outline's proportions follow the given size rather than the path's own.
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

class DecorativeBox : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The string is parsed again on every createOutline call; nothing is cached between calls.
        val newPath = PathParser.createPathFromPathData(
            "M665.54,311.61c-3.6,-25.45 -30.72,-46.41 -61.83,-44.94 16.95,-53.94 -38.2,-57.25 -38.2,-57.25 4.8,-37.49 -36.28,-96.91 -95.07,-75.89 -8.63,-34.57 -34.03,-61.28 -63.51,-65.68 -40.09,-5.96 -58.94,-49.86 -58.94,-49.86 0,0 -9.72,40.96 -61.15,53.36 -46.44,11.14 -57.66,38.76 -58.54,60.99 -0.97,1.03 -2.02,2.07 -2.98,3.11 -61.38,-26.27 -104.87,35.45 -99.97,73.96 0,0 -55.32,3.32 -38.11,57.54 -27.15,2.52 -49.53,21.7 -52.76,44.66 -3.87,27.08 -32.12,39.76 -32.12,39.76 0,0 26.4,6.55 34.34,41.28 8.84,38.52 33.69,41.17 48.46,39.02 -9.79,46.81 40.18,49.78 40.18,49.78 -4.9,38.53 38.59,100.22 99.97,73.95 1.05,0.78 2.01,1.47 3,2.22 -0.99,23.02 7.59,55.11 58.52,67.32 51.44,12.35 61.15,53.36 61.15,53.36 0,0 18.85,-43.96 58.94,-49.9 30.88,-4.57 57.31,-33.68 64.66,-70.66 58.19,19.86 98.67,-39.08 93.93,-76.29 0,0 51.57,-3.07 39.63,-52.13 8.52,2.97 46.76,13.17 58.21,-36.68 7.95,-34.73 34.32,-41.28 34.32,-41.28 0,0 -28.26,-12.68 -32.12,-39.76ZM641.88,388.23c-4.81,20.61 -15.48,31.08 -31.66,31.08h-0.02c-6.34,0 -11.69,-1.6 -13.7,-2.29l-13.73,-4.71 3.49,14.17c2.68,10.86 1.71,19.58 -2.95,25.95 -8.65,11.81 -27.55,13.22 -27.74,13.22l-8.48,0.52 1.1,8.48c1.81,14.1 -4.69,32.01 -16.58,45.64 -11.76,13.48 -27.16,20.91 -43.34,20.91 -6.36,0 -12.91,-1.13 -19.52,-3.34l-8.47,-2.85 -1.78,8.82c-6.4,31.65 -29.08,56.39 -55.2,60.21 -27.15,3.95 -44.89,23.41 -54.29,37.3 -8,-13.73 -24.66,-32.64 -57.61,-40.44 -34.32,-8.1 -51.08,-26.69 -49.85,-55.26l0.2,-4.23 -3.38,-2.52c-0.69,-0.51 -1.37,-1 -2.09,-1.5l-0.91,-0.66 -3.59,-2.59 -4.07,1.72c-8.4,3.54 -16.71,5.34 -24.76,5.34 -16.17,0 -31.57,-7.43 -43.33,-20.91 -11.89,-13.61 -18.39,-31.54 -16.56,-45.65l1.08,-8.42 -8.44,-0.55c-0.19,-0.02 -18.82,-1.36 -27.58,-13.01 -4.53,-6 -5.73,-14.16 -3.57,-24.24l2.35,-11.15 -11.21,1.61c-1.98,0.28 -3.95,0.43 -5.83,0.43 -16.21,0 -26.88,-10.47 -31.68,-31.09 -4.69,-20.15 -15.36,-31.53 -24.32,-37.79 9.05,-6.97 19.86,-18.61 22.34,-35.5 2.56,-18.09 21.18,-33.24 43.31,-35.26l9.87,-0.89 -3.07,-9.5c-4.06,-12.63 -3.66,-22.68 1.22,-29.87 8.39,-12.37 27.97,-13.87 28.15,-13.88l8.48,-0.5 -1.08,-8.46c-1.83,-14.12 4.67,-32.04 16.59,-45.68 11.74,-13.46 27.14,-20.9 43.31,-20.9 8.03,0 16.37,1.8 24.76,5.34l5.01,2.11 3.74,-3.95 1.34,-1.38c0.52,-0.52 1.04,-1.05 1.53,-1.56l2.09,-2.16 0.11,-3.03c1.03,-25.58 17.8,-42.4 49.85,-49.97 32.98,-7.82 49.61,-26.73 57.62,-40.44 9.39,13.85 27.14,33.3 54.28,37.27 24.85,3.65 46.63,26.12 54.19,55.91l2.17,8.41 8.12,-2.88c6.93,-2.44 13.83,-3.67 20.51,-3.67 16.18,0 31.61,7.43 43.37,20.93 11.88,13.63 18.38,31.54 16.56,45.64l-1.1,8.42 8.44,0.55c0.21,0.01 19.79,1.44 28.23,13.92 4.82,7.14 5.26,17.1 1.28,29.58l-3.48,10.93 11.37,-0.52c0.87,-0.04 1.74,-0.06 2.57,-0.06 23.84,0 45.54,15.95 48.36,35.56 2.45,16.89 13.29,28.55 22.33,35.5 -8.97,6.26 -19.62,17.65 -24.3,37.8Z"
        ).asComposePath()

        val matrix = Matrix()
        val bounds = newPath.getBounds()
        // Each axis gets its own factor from the unscaled bounds; for example, bounds 100 wide
        // placed into a size 300 px wide give an x factor of 3.
        matrix.postScale(size.width / bounds.width, size.height / bounds.height)

        // transform acts on the Android Path behind newPath, so newPath itself is scaled and its
        // bounds change.
        newPath.asAndroidPath().transform(matrix)
        // Scaling about the origin also scales the bounds' offset: a left edge of 5 becomes 15 at
        // factor 3. Translating by the fresh left and top therefore moves the box to start at 0,
        // so it spans exactly 0 to 300 across.
        newPath.translate(Offset(-newPath.getBounds().left, -newPath.getBounds().top))

        return Outline.Generic(newPath)
    }
}
