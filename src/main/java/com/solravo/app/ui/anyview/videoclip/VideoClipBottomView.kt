package com.solravo.app.ui.anyview.videoclip

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.dialog.CommentDialog
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.home.VideoClipInfo

/**
 * The strip under a short video: its title, its likes, and a comments button that opens the
 * comment list of the clip.
 */
class VideoClipBottomView(val activity: BaseActivity<*>, item: VideoClipInfo?) : LinearLayout(activity) {
    private val titleTv = TextView(activity)
    private val likeTv = TextView(activity)
    private val commentTv = TextView(activity)
    private var item: VideoClipInfo? = null

    init {
        orientation = VERTICAL
        titleTv.setTextColor(Color.WHITE)
        likeTv.setTextColor(Color.WHITE)
        commentTv.setTextColor(Color.WHITE)
        addView(titleTv)
        addView(likeTv)
        addView(commentTv)
        commentTv.setOnClickListener {
            CommentDialog(activity, this.item) { count -> commentTv.text = "评论 $count" }.showDialog()
        }
        setData(item)
    }

    fun setData(item: VideoClipInfo?) {
        this.item = item
        titleTv.text = item?.title
        likeTv.text = "点赞 ${item?.like_num ?: 0}"
        commentTv.text = "评论 ${item?.videoOtherInfo?.comment_num ?: 0}"
    }
}
