/*
 * Keeps one SoundPool for game sounds, capped at three simultaneous streams, and maps each
 * SoundType to the id that load returns. init releases any earlier pool first, so calling it again
 * reloads both sounds. play does nothing for a type missing from the map, which is the case before
 * init and after release.
 */
package ir.solriVo.golyapuch.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import ir.solriVo.golyapuch.R

object SoundHelper {
    private var soundPool: SoundPool? = null
    private val soundMap = mutableMapOf<SoundType, Int>()

    private const val MAX_STREAMS = 3

    fun init(context: Context){
        release()

        soundPool = SoundPool.Builder().setMaxStreams(MAX_STREAMS).setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        ).build()

        soundMap[SoundType.COUNT] = soundPool?.load(context, R.raw.single_count, 1) ?: -1
        soundMap[SoundType.BELL] = soundPool?.load(context, R.raw.table_bell, 1) ?: -1
    }

    fun play(type: SoundType) {
        soundMap[type]?.let { id ->
            soundPool?.play(id, 1f, 1f, 1, 0, 1f)
        }
    }

    fun release() {
        soundMap.clear()
        soundPool?.release()
        soundPool = null
    }

    enum class SoundType {
        COUNT,
        BELL
    }
}
