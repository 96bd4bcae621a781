/*
 * Binds each video clip to a list row. It points the row's player at the clip URL, loads the
 * poster image and hides the progress bar, fullscreen button and total-time text. When autoPlay is
 * true, it starts playback by simulating a tap on the start button. A bottom view is built once
 * per row container and refreshed with setData on later binds, so recycled rows reuse it instead
 * of stacking new ones.
 */
package com.solravo.app.ui.video.clip

import android.view.View
import android.widget.FrameLayout
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.ui.anyview.videoclip.VideoClipBottomView
import com.solravo.app.widget.videoplayer.VideoPlayer
import app.util.ImageLoader2

class VideoClipAdapter(
    datas: List<VideoClipInfo>?,
    var autoPlay: Boolean = true
) : BaseQuickAdapter<VideoClipInfo, BaseViewHolder>(R.layout.item_video_clip, datas) {

    override fun convert(helper: BaseViewHolder?, item: VideoClipInfo?) {
        val player = helper?.getView<VideoPlayer>(R.id.player)
        player?.isAutoPlay = true
        player?.setUp(item?.video_url, "", Jzvd.SCREEN_NORMAL)
        player?.progressBar?.visibility = View.GONE
        player?.fullscreenButton?.visibility = View.GONE
        player?.totalTimeTextView?.visibility = View.GONE
        // This flag is static on Jzvd, so it applies to every player in the process, not just this
        // row.
        Jzvd.SAVE_PROGRESS = false
        ImageLoader2.getInstance().loadImage(mContext, item?.video_img, player?.posterImageView)
        if (autoPlay) {
            // With autoPlay false, the row shows only the poster until the user taps start.
            player?.startButton?.performClick()
        }
        val container = helper?.getView<FrameLayout>(R.id.bottomViewParent)
        // An empty container means this row view is being bound for the first time, so the bottom
        // view is created here.
        if (container != null && container.childCount == 0) {
            container.addView(
                VideoClipBottomView(mContext as BaseActivity<*>, item),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        } else {
            (container?.getChildAt(0) as VideoClipBottomView).setData(item)
        }
    }
}
