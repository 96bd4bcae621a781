/*
 * Plays one video passed in as a Parcelable VideoInfo and starts it without a tap. The back button
 * is made visible and closes the screen. Destroying the activity releases Jzvd players; onPause
 * and onResume only call through to the base class.
 */
package com.solravo.app.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.jzvd.Jzvd
import com.solravo.app.R
import app.presenter.video.VideoPlayPresenter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.VideoInfo
import com.solravo.app.widget.videoplayer.VideoPlayer
import io.reactivex.disposables.Disposable

class VideoPlayActivity : BaseActivity<VideoPlayPresenter>() {

    private lateinit var videoInfo: VideoInfo

    companion object {
        /**
         * The VideoInfo is put under "data" and read back as a Parcelable in initData.
         */
        fun start(context: Context, url: VideoInfo) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("data", url)
            context.startActivity(intent)
        }
    }

    private var disposable: Disposable? = null

    override fun initData(savedInstanceState: Bundle?) {

        videoInfo = intent.getParcelableExtra("data") as VideoInfo

        // The title argument is empty, and the player opens in normal, non-fullscreen mode.
        findViewById<VideoPlayer>(R.id.videoPlayer).setUp(videoInfo.url, "", Jzvd.SCREEN_NORMAL);
        // Clicking the start button in code begins playback at once; the safe call skips this if
        // the player has no start button.
        findViewById<VideoPlayer>(R.id.videoPlayer).startButton?.performClick()
        findViewById<VideoPlayer>(R.id.videoPlayer).backButton.also {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Releases playback before the base teardown, so the video does not keep playing after the
        // screen closes.
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }


    override fun newP(): VideoPlayPresenter {
        return VideoPlayPresenter(App.mAppConfig)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_video_player
    }
}
