/*
 * Implements MediaSource with a MediaPlayer that is prepared synchronously in the constructor, so
 * creation blocks and may throw. A failed setup releases the player before rethrowing.
 */
package app.video

import android.media.MediaPlayer
import java.io.IOException

class MediaPlayerSource @Throws(IOException::class) constructor(mUrl: String) : MediaSource {
    val player: MediaPlayer = MediaPlayer()

    init {
        try {
            player.setDataSource(mUrl)
            player.prepare()
        } catch (e: Exception) {
            player.release()
            throw e
        }
    }

    override fun getDuration(): String {
        // Duration in milliseconds, as a decimal string.
        return player.duration.toString()
    }

    override fun getWidth(): String {
        return player.videoWidth.toString()
    }

    override fun getHeight(): String {
        return player.videoHeight.toString()
    }

    override fun release() {
        player.release()
    }
}
