/*
 * Provides small stateless Android helpers used across the app: digit conversion to Persian
 * numerals, clipboard copy, minute:second formatting, one-shot sound playback, short toasts and
 * reading the installed version name. Each helper takes the Context it needs from the caller.
 */
package ir.solriVo.golyapuch.functions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast

fun faNum(num: String):String{
    // Replaces each ASCII digit with its Persian counterpart one digit at a time; all other
    // characters pass through unchanged.
    return num.replace("0","۰")
        .replace("1","۱").replace("2","۲")
        .replace("3","۳").replace("4","۴")
        .replace("5","۵").replace("6","۶")
        .replace("7","۷").replace("8","۸")
        .replace("9","۹")
}

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Copied Text", text)
    clipboard.setPrimaryClip(clip)
}


fun formatTime(seconds: Int): String {
    // For example, 125 seconds splits into 2 and 5 and is formatted as 2:05.
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "%d:%02d".format(minutes, remainingSeconds)
}

fun playSound(context: Context, soundResId: Int) {
    val mediaPlayer = MediaPlayer.create(context, soundResId)
    // Releasing on completion means each call creates and disposes of its own player.
    mediaPlayer.setOnCompletionListener { mediaPlayer.release() }
    mediaPlayer.start()
}

fun showToast(context: Context,text: String){
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun getAppVersion(context: Context): String? {
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    return packageInfo?.versionName
}
