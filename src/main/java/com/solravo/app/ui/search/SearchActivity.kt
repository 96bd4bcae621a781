/*
 * Search entry screen where typing a keyword, tapping a saved history tag or tapping a hot-search
 * tag each sets the key field and opens SearchResultActivity through toResult. onResume asks the
 * presenter for hot searches and rebuilds the history tags from CacheUtils. setHotSearch fills the
 * hot-search tags and, when a video url is present, reads its size off the main thread through
 * VideoInfoMapper before showing the video-course button.
 */
package com.solravo.app.ui.search

import app.util.LoopLogger
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.VideoInfo
import com.solravo.app.model.home.HotSearch
import com.solravo.app.model.home.TaoBaoHotSearch
import com.solravo.app.ui.video.VideoPlayActivity
import app.util.CacheUtils
import app.search.SearchPresenter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.act_search.*
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SearchActivity : BaseActivity<SearchPresenter>() {
    private var serachList: MutableList<String>? = null
    private var tagAdapter: TagAdapter<String>? = null
    /**
     * Keyword that toResult passes as the "key" extra; each click path sets it before calling
     * toResult.
     */
    private var key: String? = null
    /**
     * Set only after VideoInfoMapper succeeds, which is also the only point where videoCourse
     * becomes visible, so its click handler runs only after this is set.
     */
    private lateinit var videoInfo: VideoInfo
    /**
     * Kept so the hot-search click handler can map a tag position back to its HotSearch entry.
     */
    private var hotSearchData: List<HotSearch>? = null

    private fun putCache(str: String) {
        CacheUtils.saveTaoBaoSearchHistory(str)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_search
    }

    fun toResult() {
        Router.newIntent(this).to(SearchResultActivity::class.java).putString("key", key).launch()
    }

    override fun onResume() {
        super.onResume()
        presenter?.getHotSearch()
        serachList = CacheUtils.getTaoBaoSearchHistory()
        // Hidden only for a non-null empty list; a null history leaves the section visible.
        act_search_history.visibility = if (serachList != null && serachList!!.size == 0) View.GONE else View.VISIBLE
        // Rebuilt on every resume so the tags include searches saved since the screen was last
        // shown.
        tagAdapter = object : TagAdapter<String>(serachList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = LayoutInflater.from(this@SearchActivity).inflate(R.layout.item_tv, parent, false) as TextView
                view.text = t
                return view
            }
        }
        historySearchFlowLayout.adapter = tagAdapter
        historySearchFlowLayout.setOnTagClickListener { _, position, _ ->
            key = serachList!![position]
            item_search_et.setText(key)
            toResult()
            false
        }
        hotSearchFlowLayout.setOnTagClickListener { view, position, parent ->
            key = hotSearchData?.get(position)?.keyword
            item_search_et.setText(key)
            // Hot-search picks are saved to history like typed searches, while history taps are
            // not saved again.
            putCache(key!!)
            toResult()
            false
        }
    }

    override fun newP(): SearchPresenter {
        return SearchPresenter(App.currentUser)
    }

    override fun initData(savedInstanceState: Bundle?) {

        act_search_back.setOnClickListener {
            finish()
        }

        act_search_search.setOnClickListener {
            // Strips leading and trailing characters up to and including space, so "  shoes "
            // becomes "shoes"; this local key shadows the field, hence the explicit copy below.
            val key = item_search_et.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(key)) {
                showError("请输入搜索内容")
                return@setOnClickListener
            }
            putCache(key)
            this@SearchActivity.key = key
            toResult()
        }

        act_search_del.setOnClickListener {
            // After removing the stored "history" entry, the in-memory list and adapter are
            // cleared too, so the tags disappear without waiting for onResume.
            SharedPref.getInstance(App.getContext()).remove("history")
            serachList!!.clear()
            tagAdapter!!.notifyDataChanged()
            act_search_history.visibility = View.GONE
        }

        item_search_del.setOnClickListener {
            item_search_et.setText("")
        }

        videoCourse.setOnClickListener {
            VideoPlayActivity.start(this, videoInfo)
        }
    }

    fun setHotSearch(data: TaoBaoHotSearch?) {
        data?.run {
            if (video != null && video.isNotEmpty()) {
                // Opening the media can block, so the mapping runs on the io scheduler and only
                // the view updates return to the main thread; a failure is just logged and the
                // button stays hidden.
                Observable.just(data.video)
                        .observeOn(Schedulers.io())
                        .map(VideoInfoMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            videoInfo = it
                            videoCourse.visibility = View.VISIBLE
                        }, { LoopLogger.info("视频信息读取失败：$it") })
            }

            if (hot_search != null) {
                hotSearchData = hot_search
                // The hot-search section shows only when there is at least one entry.
                hotSearch.visibility = if (hot_search.isEmpty()) View.GONE else View.VISIBLE
                hotSearchFlowLayout.adapter = object : TagAdapter<HotSearch>(data.hot_search) {
                    override fun getView(parent: FlowLayout?, position: Int, t: HotSearch?): View {
                        val view = LayoutInflater.from(this@SearchActivity).inflate(R.layout.item_tv, parent, false) as TextView
                        view.text = t?.keyword
                        return view
                    }
                }

            }
        }
    }
}
