/*
 * Wraps the JzvdStd player, replacing the replay and retry button texts and reporting playback
 * events to one callback. Each event is sent as a pair of a code from the companion constants and
 * an integer value. The value is a position in whole seconds for progress updates and 0 for every
 * other event. When isAutoPlay is set, playback starts again after each completion.
 */
package com.solravo.app.widget.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View

import cn.jzvd.JzvdStd

import com.solravo.app.R

import app.util.LoopLogger

class VideoPlayer(context: Context, attrs: AttributeSet? = null) :
    JzvdStd(context, attrs) {
    override fun init(context: Context?) {
        super.init(context)
        replayTextView.text = "重播"
        mRetryBtn.text = "点击重试"
    }
    companion object {
        const val STATE_START = 1
        const val STATE_AUTO_COMPLETE = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSE = 4
        const val PROGRESS_UPDATE = 10
    }

    /**
     * When true, onCompletion calls startVideo again, so the video loops for as long as the flag
     * stays set.
     */
    var isAutoPlay = false

    override fun onCompletion() {
        super.onCompletion()
        if (isAutoPlay) {
            startVideo()
        }
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        playStateListener(VideoPlayer.STATE_AUTO_COMPLETE, 0)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        playStateListener(VideoPlayer.STATE_PLAYING, 0)
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)

        // The position is integer-divided by 1000 to give whole seconds, so 65432 becomes 65.
        playStateListener(VideoPlayer.PROGRESS_UPDATE, (currentPositionWhenPlaying / 1000).toInt())
    }

    override fun onClick(v: View?) {
        super.onClick(v);
        when (v?.id) {
            // The parent handles the click first, and only then is STATE_START reported.
            R.id.start -> playStateListener(VideoPlayer.STATE_START, 0)
            R.id.fullscreen -> {
                LoopLogger.info("开始全屏播放")
            }
        }
    }

    /**
     * It defaults to a no-op, so the overridden callbacks can call it before a listener has been
     * assigned.
     */
    var playStateListener: (Int, Int) -> Unit =
        { _, _ -> }
}
