/*
 * Fills a given FrameLayout with either a fixed-height image or a video player sized to 16:9 of
 * the screen width. showPic must run before setPicUrl, and showVideo before setVideoSource, since
 * those setters use lateinit views created there. Each show call first removes whatever the frame
 * held. During playback, player states are forwarded to videoState, and contiguous playback
 * seconds are summed and reported through progress as the count remaining toward 20. For users
 * whose cached course_status is 0, a centered tip text is added over the player. It stays hidden
 * until showTip(true) and is hidden again when playback starts.
 */
package app.ui.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.jzvd.Jzvd
import com.solravo.app.R
import com.solravo.app.base.App
import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.ResourceUtils
import app.util.UserPrefs
import com.solravo.app.widget.videoplayer.VideoPlayer

/**
 * Fills a FrameLayout with either a picture or a video player
 */
class VideoLayout(val context: Context, val frameLayout: FrameLayout) {
    private lateinit var iv: ImageView
    private lateinit var videoPlayer: VideoPlayer
    private var tipView: TextView? = null
    /**
     * Accumulated seconds of contiguous playback, while lastTime holds the previous reported
     * position used to measure each step.
     */
    private var time = 0
    private var lastTime = 0
    var progress: (Int) -> Unit = {}
    var videoState: (Int) -> Unit = {}
    fun setPicUrl(url: String) {
        ImageLoader2.getInstance().loadImage(context, url, iv)
    }

    fun setVideoSource(videoUrl: String, thumbUrl: String, autoPlay: Boolean) {
        videoPlayer.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL)
        ImageLoader2.getInstance().loadImage(context, thumbUrl, videoPlayer.posterImageView)
        if (autoPlay) {
            // Autoplay works by simulating a tap on the player's start button.
            videoPlayer.startButton.performClick()
        }
    }

    fun showPic() {
        frameLayout.removeAllViews()
        iv = ImageView(context)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPxSystem(171f))
        frameLayout.addView(iv, lp)
    }

    fun showVideo() {
        frameLayout.removeAllViews()
        frameLayout.getLayoutParams().height = App.screenWidth * 9 / 16
        videoPlayer = VideoPlayer(context)
        videoPlayer.playStateListener = { state, currentTime ->
            videoState(state)
            when (state) {
                VideoPlayer.STATE_START -> tipView?.visibility = View.GONE
                VideoPlayer.PROGRESS_UPDATE -> {
                    // only steps of at most one second count as watched time, jumps are skipped
                    if (currentTime - lastTime <= 1 && lastTime - currentTime <= 1) {
                        // Example: a move from 7 to 8 adds 1 and reports 20 - time. A seek from 8
                        // to 30 adds nothing, but lastTime still becomes 30, so counting resumes
                        // from there.
                        time += (currentTime - lastTime)
                        progress(20 - time)
                    }
                    lastTime = currentTime
                }
            }
        }
        videoPlayer.posterImageView.alpha = 0.3f
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frameLayout.addView(videoPlayer, lp)
        val user = UserPrefs.getCachedUserInfo()
        if (user.course_status == 0) {
            tipView = TextView(context)
            tipView?.text = "学习视频20秒后就能领取福利啦！"
            tipView?.setTextColor(ResourceUtils.getColor(R.color.color_orange))
            tipView?.setTextSize(14f)
            tipView?.visibility = View.GONE

            val lp2 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp2.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            // Places the tip 30% of the player height above the bottom edge.
            lp2.bottomMargin = (App.screenWidth * 9 / 16 * 0.3).toInt()
            frameLayout.addView(tipView, lp2)
        }
    }

    /**
     * 显示提示语：学习(等待)20秒即可领取福利啦！
     */
    fun showTip(show: Boolean) {
        tipView?.visibility = if (show) View.VISIBLE else View.GONE
    }

}
