/*
 * Rx mapping function that turns a video url into a VideoInfo holding its width, height and url.
 * It opens the url with MetadataSource, switches to MediaPlayerSource if that constructor throws,
 * reads the size and releases the source before returning.
 */
package com.solravo.app.ui.search

import com.solravo.app.model.bean.VideoInfo
import app.video.MediaPlayerSource
import app.video.MediaSource
import app.video.MetadataSource
import io.reactivex.functions.Function
import java.io.IOException

object VideoInfoMapper : Function<String, VideoInfo> {
    @Throws(IOException::class)
    override fun apply(url: String): VideoInfo {
        var mediaSource: MediaSource
        try {
            mediaSource = MetadataSource(url)
        } catch (e: Exception) {
            // Fall back to the media player when the metadata source can't open the url
            mediaSource = MediaPlayerSource(url)
        }

        val videoInfo = VideoInfo()
        videoInfo.width = mediaSource.getWidth()
        videoInfo.height = mediaSource.getHeight()
        videoInfo.url = url
        mediaSource.release()
        return videoInfo
    }
}
