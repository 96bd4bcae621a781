/*
 * Pages through one transaction history, picked by the "type" extra, in a list whose paging comes
 * from RecyclerViewBaseActivity. That base class supplies pageNum, refreshLayout and recyclerView
 * and calls loadData, which chooses a presenter loader by type. setMoneyDetailData takes each
 * result: page 1 replaces the rows, later pages append them or mark the end, and a missing result
 * just closes the refresh indicators. getEmptyText uses the same type to choose its message.
 */
package com.solravo.app.ui.my.remain.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.adapter.my.MyMoneyDetailAdapter
import com.solravo.app.base.App
import com.solravo.app.model.my.MyMoneyDetailInfo
import com.solravo.app.ui.RecyclerViewBaseActivity
import androidx.recyclerview.widget.DividerItemDecoration as ListDividerDecoration
import app.money.detail.presenter.MyMoneyDetailPresenter

class MyMoneyDetailActivity : RecyclerViewBaseActivity<MyMoneyDetailPresenter>() {
    companion object {
        /**
         * Key of the boolean extra read into isAgent; when the extra is absent, isAgent is false.
         */
        private var isAgentKey = "is_agent"
        fun getIsAgentKey(): String {
            return isAgentKey
        }

        /**
         * "star_coin" and "youmi" choose their own loaders and empty texts; any other value, or
         * null, falls back to the balance history.
         */
        fun start(context: Context, detailType: String) {
            val intent = Intent(context, MyMoneyDetailActivity::class.java)
            intent.putExtra("type", detailType)
            context.startActivity(intent)
        }
    }

    private var isAgent: Boolean = false
    private var mAdapter: MyMoneyDetailAdapter? = null
    private var mDetailType: String? = null
    /**
     * Returns true because initView installs its own LinearLayoutManager.
     */
    override fun hasCustomLayoutManager(): Boolean {
        return true
    }

    override fun getEmptyText(): String {
        return when (mDetailType) {
            "star_coin" -> "无电子币明细"
            "youmi" -> "无优米明细"
            else -> "无余额明细"
        }
    }

    override fun newP(): MyMoneyDetailPresenter {
        return MyMoneyDetailPresenter(App.mAppConfig)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val intent = intent
        // Extras are read before super.initData, so mDetailType is already set for anything the
        // base class starts from there.
        isAgent = intent.getBooleanExtra(getIsAgentKey(), false)
        mDetailType = intent.getStringExtra("type")
        super.initData(savedInstanceState)
        initView()
    }

    private fun initView() {
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        // 1 is DividerItemDecoration.VERTICAL, which draws a divider between stacked rows.
        recyclerView.addItemDecoration(ListDividerDecoration(context, 1))
        recyclerView.layoutManager = layoutManager
        mAdapter = MyMoneyDetailAdapter(null)
        recyclerView.adapter = mAdapter
        refreshLayout.setPadding(0, 0, 0, 0)
    }

    override fun loadData() {
        // Example: type "youmi" with pageNum 2 calls loadYouMiDetail(2); a null type calls
        // loadMoneyDetailAgent.
        when (mDetailType) {
            "star_coin" -> presenter.loadPagedDetail(pageNum)
            "youmi" -> presenter.loadYouMiDetail(pageNum)
            else -> presenter.loadMoneyDetailAgent(pageNum)
        }
    }

    fun finishRefresh() {
        // Closes both indicators, since the caller may be in either the refresh or the load-more
        // state.
        refreshLayout.finishRefresh(true)
        refreshLayout.finishLoadMore(true)
    }

    fun setMoneyDetailData(data: MyMoneyDetailInfo?) {
        if (data != null && data.data != null) {
            // On page 1 an empty list only hides the loading view, so rows shown earlier stay in
            // place.
            if (pageNum == 1) {
                if (data.data == null || data.data!!.size == 0) {
                    hideLoading()
                } else {
                    mAdapter!!.setNewData(data.data)
                }
                refreshLayout.finishRefresh(true)
            } else {
                refreshLayout.finishLoadMore(true)
                if (data.data == null || data.data!!.size == 0) {
                    // An empty later page marks the end, so the footer stops offering more pages.
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter!!.addData(data.data)
                }
            }
        } else {
            finishRefresh()
        }
    }
}
