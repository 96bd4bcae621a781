/*
 * Search screen for YouPin products. It keeps up to five recent keywords in shared preferences,
 * shows them and a list of hot-search tags as flow-layout chips, and opens
 * YouPinSearchResultActivity with the chosen keyword. onResume reloads the history and requests
 * hot searches from the presenter each time the screen becomes visible. setHotSearch fills the hot
 * tags and may replace the input hint with a title from the data. The search button uses the typed
 * text, or that replaced hint when the field is empty.
 */
package com.solravo.app.ui.search.youpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.home.YouPinHotSearch
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import cn.droidlover.xdroidmvp.cache.SharedPref as PrefsHelper
import app.ui.search.youpin.presenter.YouPinSearchPresenter
import kotlinx.android.synthetic.main.act_youpin_search.*

class YouPinSearchActivity : BaseActivity<YouPinSearchPresenter>() {
    // Null until the first onResume loads it, and saveSearchHistory dereferences it with !!, so
    // history can only be saved after onResume.
    private var searchHistory: MutableList<String>? = null
    private var historyAdapter: TagAdapter<String>? = null
    private var keyword = ""
    private var hotSearchList: List<String>? = null
    private val hint = "输入优品商品名"
    // Passed to the result screen on every search; stays "" until setHotSearch runs, and can be
    // set to null there.
    private var searchTitle: String? = ""


    override fun getLayoutId() : Int{
        return R.layout.act_youpin_search
    }

    override fun newP(): YouPinSearchPresenter {
        return YouPinSearchPresenter(App.mAppConfig)
    }

    private fun search() {
        YouPinSearchResultActivity.Companion.start(this, keyword,searchTitle ?: "")
    }

    // Keeps at most five entries, newest first
    private fun saveSearchHistory(keyword: String) {
        // A keyword already in the list is left where it is, not moved to the front. Saving "f"
        // into [a,b,c,d,e] drops "e" and gives [f,a,b,c,d].
        if (!searchHistory!!.contains(keyword)) {
            if (searchHistory!!.size >= 5) {
                searchHistory!!.removeAt(searchHistory!!.size - 1)
            }
            searchHistory?.add(0, keyword)
            // The adapter is not notified here, so new chips only show after the next onResume
            // rebuilds it.
            PrefsHelper.getInstance(App.getContext()).putList("you_pin_search_history", searchHistory)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.getHotSearch()
        searchHistory = PrefsHelper.getInstance(App.getContext()).getList("you_pin_search_history",String::class.java)
        if (searchHistory==null){
            searchHistory = ArrayList()
        }
        // The history section is hidden when no saved keywords exist.
        searchHistoryView.visibility=if (searchHistory?.size==0) View.GONE else View.VISIBLE
        // The adapter wraps this same list instance, so the delete handler's clear() followed by
        // notifyDataChanged empties the displayed chips.
        historyAdapter = object : TagAdapter<String>(searchHistory) {
            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                val tv = LayoutInflater.from(this@YouPinSearchActivity).inflate(R.layout.item_tv, parent, false) as TextView
                tv.text = s
                return tv
            }
        }
        historySearchFlowLayout.adapter = historyAdapter
        historySearchFlowLayout.setOnTagClickListener { view, position, parent ->
            keyword = searchHistory!![position]
            item_search_et.setText(keyword)
            search()
            false
        }
        hotSearchFlowLayout.setOnTagClickListener { view, position, parent ->
            keyword = hotSearchList!![position]
            item_search_et.setText(keyword)
            saveSearchHistory(keyword)
            search()
            false
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        act_search_back.setOnClickListener {
            finish()
        }
        item_search_et.hint = hint
        act_search_search.setOnClickListener {
            // An empty field is only accepted if setHotSearch replaced the default hint. In that
            // case the hint text becomes the keyword; otherwise an error is shown and no search
            // runs.
            keyword = item_search_et.text.toString().trim()
            if (TextUtils.isEmpty(keyword)) {
                val hint = item_search_et.hint.toString()
                if (this@YouPinSearchActivity.hint == hint) {
                    showError("请输入搜索内容")
                    return@setOnClickListener
                } else {
                    keyword = hint
                }
            }
            saveSearchHistory(keyword)
            search()
        }
        delSearchHistory.setOnClickListener {
            // Both the stored key and the in-memory list are cleared, so the next onResume reloads
            // an empty history.
            PrefsHelper.getInstance(App.getContext()).remove("you_pin_search_history")
            searchHistory?.clear()
            historyAdapter?.notifyDataChanged()
            searchHistoryView.visibility = View.GONE
        }
        item_search_del.setOnClickListener {
            item_search_et.setText("")
        }
    }

    fun setHotSearch(data :YouPinHotSearch?){
        if (data!=null){
            // The hint changes only for a non-empty title, but searchTitle below is assigned even
            // when the title is null or empty.
            if (data.search_title != null && data.search_title.length > 0) {
                item_search_et.hint = data.search_title
            }
            searchTitle=data.search_title
            val fine_hot_search = data.fine_hot_search
            // When fine_hot_search is null, the previous hot list and adapter stay in place.
            if (fine_hot_search!=null){
                hotSearchList = fine_hot_search
                // The hot-search section is hidden when the list is empty.
                hotSearch.visibility = if (hotSearchList!!.isEmpty()) View.GONE else View.VISIBLE
                hotSearchFlowLayout.adapter = object : TagAdapter<String>(hotSearchList) {
                    override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                        val tv = LayoutInflater.from(this@YouPinSearchActivity).inflate(R.layout.item_tv, parent, false) as TextView
                        tv.text = s
                        return tv
                    }
                }
            }

        }

    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, YouPinSearchActivity::class.java))
        }
    }
}
