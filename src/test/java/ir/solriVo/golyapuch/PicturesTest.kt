package ir.solriVo.golyapuch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import ir.solriVo.golyapuch.viewModel.AppViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Taps a player's picture on the table, then PlayerDialog's option (0 default, 1 avatar, 2 photo). */
private fun AppHost.openPicture(option: Int, before: () -> Unit = {}) {
    rule.onAllNodes(hasClickAction())[0].performClick()
    before()
    rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("آواتار")))[option].performClick()
    rule.waitForIdle()
}

private fun AppHost.toTable() {
    home(); click("بازی کنیم!"); rule.waitForIdle(); click("شروع"); rule.waitForIdle()
}

private val AppHost.player get() = ViewModelProvider(rule.activity)[AppViewModel::class.java].let {
    it.gameData.value.teams[it.avatarAddress[0] - 1].players[it.avatarAddress[1]].avatar
}

/** Picks a photo through the gallery intent: the result carries a PNG the test wrote. */
private fun AppHost.pickPhoto() {
    click("افزودن تصویر از گالری")
    val started = shadowOf(rule.activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
    val png = File(rule.activity.cacheDir, "pick.png")
    png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
    SystemClock.sleep(1)
    rule.waitForIdle()
}

class PicturesTest : AppHost() {
    private val pictures get() = rule.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    @Test
    fun defaultPicture() {
        toTable()
        openPicture(0) { player.value = "avatars/avatar_girl1.webp" }
        assertEquals("avatars/player.webp", player.value)
    }

    @Test
    fun avatarLockedWithoutSubscription() {
        toTable()
        openPicture(1)
        assertTrue(shows("انتخاب آواتار"))
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick()
        rule.waitForIdle()
        assertTrue(shows("برای تغییر آواتار بازیکنها نیاز به اشتراک ویژه دارید."))
        assertEquals("avatars/player.webp", player.value)
    }

    @Test
    fun galleryPhotoSavedChosenDeleted() {
        toTable()
        openPicture(2)
        pickPhoto()
        val saved = pictures.listFiles()!!.single()
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, size)
        assertEquals(200 to 200, size.outWidth to size.outHeight)
        val photo = rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))
        photo[0].performClick()
        rule.waitForIdle()
        assertEquals(saved.name, player.value)

        openPicture(2)
        photo[1].performClick()
        rule.waitForIdle()
        assertFalse(saved.exists())
        assertEquals("avatars/player.webp", player.value)
    }

    @Test
    fun twoPhotosWithoutSubscription() {
        toTable()
        openPicture(2)
        pickPhoto()
        pickPhoto()
        click("افزودن تصویر از گالری")
        rule.waitForIdle()
        assertNull(shadowOf(rule.activity).nextStartedActivityForResult)
        assertTrue(shows("برای افزودن تصاویر بیشتر اشتراک ویژه تهیه کنید."))
        assertEquals(2, pictures.listFiles()!!.size)
    }
}

class SubscribedPicturesTest : AppHost(subscribed = true) {
    @Test
    fun avatarAndPhotosUnlocked() {
        toTable()
        openPicture(1)
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[4].performClick()
        rule.waitForIdle()
        assertEquals("avatars/avatar_man5.webp", player.value)
        assertFalse(shows("انتخاب آواتار"))
        openPicture(2)
        repeat(3) { pickPhoto() }
        assertEquals(3, rule.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.size)
    }
}
