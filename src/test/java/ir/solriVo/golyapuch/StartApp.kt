package ir.solriVo.golyapuch

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): MainActivity with Robolectric as its host. It shows Intro, then
 * Home, prints the texts of each screen and saves a picture of it as target/screens/<name>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppHost() {
    @Test
    fun start() {
        screen("intro")
        home()
        screen("home")
    }

    private fun screen(name: String) {
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("== $name: ${texts.joinToString(" | ")}")
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved $file")
    }
}
