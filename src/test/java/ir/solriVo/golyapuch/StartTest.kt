package ir.solriVo.golyapuch

import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppHost() {
    @Test
    fun introThenHome() {
        assertTrue(shows("گل یا پوچ"))
        assertTrue(shows("ورژن ۲.۴"))
        home()
        assertTrue(shows("بازی کنیم!"))
        assertTrue(shows("فروشگاه"))
    }
}
