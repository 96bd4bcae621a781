/*
 * Implements MediaSource with MediaMetadataRetriever, which reads only metadata and does not
 * prepare playback. The constructor opens the URL with a fixed User-Agent header and releases the
 * retriever if that fails.
 */
package app.video

import android.media.MediaMetadataRetriever
import java.io.IOException

class MetadataSource(mUrl: String) : MediaSource {
    val retriever: MediaMetadataRetriever = MediaMetadataRetriever()

    init {
        try {
            retriever.setDataSource(mUrl, mapOf(Pair("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1")))
        } catch (e: Exception) {
            retriever.release()
            throw e
        }
    }

    override fun getDuration(): String {
        // A key the source lacks yields null, which is reported as "0". Duration is in
        // milliseconds.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
    }

    override fun getWidth(): String {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
    }

    override fun getHeight(): String {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
    }

    @Throws(IOException::class)
    override fun release() {
        retriever.release()
    }
}
