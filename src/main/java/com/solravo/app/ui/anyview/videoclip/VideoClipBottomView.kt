package com.solravo.app.ui.anyview.videoclip

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiClient
import app.core.showToast
import app.core.strFilter
import app.crypto.error.ApiException
import app.crypto.error.RequestResponse
import app.net.ApiObserver
import app.net.RxSchedulers
import app.share.ShareHelper
import app.ui.dialog.CommentDialog
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.home.VideoClipInfo

/**
 * The strip under a short video: its title, its likes (a tap likes or unlikes it), a comments
 * button that opens the comment list of the clip, and its shares (a tap shares it to WeChat).
 */
class VideoClipBottomView(val activity: BaseActivity<*>, item: VideoClipInfo?) : LinearLayout(activity) {
    private val titleTv = TextView(activity)
    private val likeTv = TextView(activity)
    private val commentTv = TextView(activity)
    private val shareTv = TextView(activity)
    private var item: VideoClipInfo? = null

    init {
        orientation = VERTICAL
        titleTv.setTextColor(Color.WHITE)
        likeTv.setTextColor(Color.WHITE)
        commentTv.setTextColor(Color.WHITE)
        shareTv.setTextColor(Color.WHITE)
        addView(titleTv)
        addView(likeTv)
        addView(commentTv)
        addView(shareTv)
        commentTv.setOnClickListener {
            CommentDialog(activity, this.item) { count -> commentTv.text = "评论 $count" }.showDialog()
        }
        likeTv.setOnClickListener {
            val clip = this.item ?: return@setOnClickListener
            count(ApiClient.getApiService().likeVideo(clip.id)) {
                // The server likes or unlikes in turn, so the count moves by one the same way.
                clip.isLike = 1 - clip.isLike
                clip.like_num = (clip.like_num.toInt() + if (clip.isLike == 1) 1 else -1).toString()
                likeTv.text = "点赞 ${clip.like_num}"
            }
        }
        shareTv.setOnClickListener {
            val clip = this.item ?: return@setOnClickListener
            ShareHelper.shareWeixinWeb(activity, clip.title, clip.video_url, clip.title, clip.video_img)
            count(ApiClient.getApiService().shareVideo(clip.id)) {
                clip.share_num = (clip.share_num.toInt() + 1).toString()
                shareTv.text = "分享 ${clip.share_num}"
            }
        }
        setData(item)
    }

    fun setData(item: VideoClipInfo?) {
        this.item = item
        titleTv.text = item?.title
        likeTv.text = "点赞 ${item?.like_num ?: 0}"
        commentTv.text = "评论 ${item?.videoOtherInfo?.comment_num ?: 0}"
        shareTv.text = "分享 ${item?.share_num ?: 0}"
    }

    /** Sends the like or share, then runs onDone; a refusal shows its message. */
    private fun count(request: io.reactivex.Flowable<RequestResponse<*>>, onDone: () -> Unit) {
        request.compose(activity.bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<RequestResponse<*>?>() {
                override fun onSuccess(data: RequestResponse<*>?) = onDone()

                override fun onError(e: ApiException) {
                    e.errorMessage.strFilter { it.isEmpty() }?.let { it.showToast() }
                }
            })
    }
}
