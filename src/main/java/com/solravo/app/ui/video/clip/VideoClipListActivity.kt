/*
 * Shows short video clips in a vertical list that snaps one clip at a time. It starts from the
 * clips passed to open and adds server pages when the user reaches the last clip. The presenter
 * answers through setVideoList and setVideoDetail. position tracks the clip on screen, and
 * setVideoDetail attaches the fetched detail to that clip. loadingPage is set before each
 * loadVideoList and cleared by setVideoList or hideLoading, so reaching the end again while a page
 * is pending asks for nothing. page is the next page number to request.
 */
package com.solravo.app.ui.video.clip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.presenter.videoclip.VideoClipListPresenter
import cn.jzvd.Jzvd
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.model.video.VideoOtherInfo

/**
 * Short videos, one a screen, swiped vertically; starts at the given position of the given
 * clips and pages on from the server (10 a page) when the user reaches the end.
 */
class VideoClipListActivity : BaseActivity<VideoClipListPresenter>() {

    companion object {
        const val PAGE_SIZE = 10

        fun open(context: Context, position: Int, data: ArrayList<VideoClipInfo>) {
            context.startActivity(Intent(context, VideoClipListActivity::class.java).apply {
                putExtra("position", position)
                putParcelableArrayListExtra("data", data)
            })
        }
    }

    private lateinit var recyclerView: RecyclerView
    private val clipAdapter = VideoClipAdapter(null)
    private var page = 1
    private var position = 0
    private var loadingPage = false

    override fun getLayoutId(): Int = 0

    override fun newP(): VideoClipListPresenter = VideoClipListPresenter(App.mAppConfig)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val data = intent.getParcelableArrayListExtra<VideoClipInfo>("data") ?: ArrayList()
        position = intent.getIntExtra("position", 0)
        // The next page comes from how many clips were passed in, using integer division: 20 clips
        // give 20 / 10 + 1 = 3, so the first request asks for page 3.
        page = data.size / PAGE_SIZE + 1
        recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Each fling settles on a single clip, so the first completely visible item below is the
        // clip being watched.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = clipAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Read on every state change but used only by the paging check further down.
                val last = (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val current = (rv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    // Skips NO_POSITION and a scroll that settles back on the same clip, so the
                    // detail is fetched once per newly shown clip.
                    if (current != RecyclerView.NO_POSITION && current != position) {
                        position = current
                        clipAdapter.data.getOrNull(current)?.let { presenter.loadVideoDetail(it.id) }
                    }
                }
                // Asks for the next page only when scrolling has stopped on the last item and no
                // page is pending; page itself moves on only in setVideoList, once results arrive.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && last == clipAdapter.itemCount - 1 && !loadingPage) {
                    loadingPage = true
                    presenter.loadVideoList(page, PAGE_SIZE)
                }
            }
        })
        setContentView(recyclerView)
        clipAdapter.setNewData(data)
        // If position lies beyond the clips passed in (for example an empty list), the first page
        // is fetched under a loading dialog instead, and setVideoList scrolls to position once
        // enough clips have arrived.
        if (position < data.size) {
            recyclerView.scrollToPosition(position)
            presenter.loadVideoDetail(data[position].id)
        } else {
            showLoadingDialog()
            loadingPage = true
            presenter.loadVideoList(page, PAGE_SIZE)
        }
    }

    // A failed page load reaches this screen only through hideLoading; paging may be tried again.
    override fun hideLoading() {
        super.hideLoading()
        // Clears the pending flag so that reaching the end again sends a new request.
        loadingPage = false
    }

    fun setVideoList(data: BaseList<VideoClipInfo>?) {
        dismissLoadingDialog()
        loadingPage = false
        val list = data?.data
        // A null or empty page leaves page unchanged, so the same page is requested again the next
        // time the end is reached.
        if (list.isNullOrEmpty()) return
        page++
        clipAdapter.addData(list)
        // Repeats the initial scroll, which could not happen while position was still beyond the
        // loaded clips.
        if (position < clipAdapter.data.size) recyclerView.scrollToPosition(position)
    }

    /** The comment count and goods of the clip being watched. */
    fun setVideoDetail(data: VideoOtherInfo?) {
        // A detail that arrives while position is past the loaded clips is dropped.
        val item = clipAdapter.data.getOrNull(position) ?: return
        item.videoOtherInfo = data
        clipAdapter.notifyItemChanged(position)
    }

    override fun onBackPressed() {
        // The player gets the back press first, and the screen closes only when it returns false.
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Every player is released when the screen pauses.
        Jzvd.releaseAllVideos()
    }
}
