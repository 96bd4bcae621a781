/*
 * Shows a paged, pull-to-refresh list of oil card order details. loadData asks the presenter for
 * pageNum, and each page handed to setData either replaces the adapter's rows (page 1) or is
 * appended to them. setData then stops the matching refresh indicator and sets pageNum to the page
 * just shown. Loading more stops once the current page equals the last page.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.geo.OilCardDetailPresenter
import com.solravo.app.base.App
import com.solravo.app.model.BaseList
import com.solravo.app.model.oilcard.OilCardOrderDetail
import com.solravo.app.ui.RecyclerViewBaseActivity

class OilCardDetailActivity : RecyclerViewBaseActivity<OilCardDetailPresenter>() {

    override fun loadData() {
        presenter.getData(pageNum)
    }

    private val mAdapter = OilCarDetailAdapter(null)
    /**
     * Stops both the refresh and load-more indicators, since a response without a list can answer
     * either gesture.
     */
    fun finishRefresh() {
        refreshLayout.finishRefresh(true)
        refreshLayout.finishLoadMore(true)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mTitleView.setCenterText("油米明细")
        refreshLayout.setPadding(0, 0, 0, 0)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.adapter = mAdapter
    }

    override fun getEmptyText(): String {
        return "无明细"
    }

    /**
     * Returns true, matching the LinearLayoutManager assigned in initData.
     */
    override fun hasCustomLayoutManager(): Boolean {
        return true
    }

    override fun newP(): OilCardDetailPresenter {
        return OilCardDetailPresenter(App.mAppConfig)
    }


    /**
     * Example: with last_page 3, a page 3 response is appended, load-more ends with no more data,
     * and pageNum becomes 3.
     */
    fun setData(data: BaseList<OilCardOrderDetail>) {
        if (data.data != null) {
            if (data.current_page == 1) {
                if (data.data == null || data.data.size == 0) {
                    hideLoading()
                } else {
                    mAdapter.setNewData(data.data)
                    hideLoading()
                }
                refreshLayout.finishRefresh(true)
                // A fresh first page re-enables loading more, clearing any earlier no-more-data
                // state.
                refreshLayout.setNoMoreData(false)
            } else {
                refreshLayout.finishLoadMore(true)
                mAdapter.addData(data.data)
            }
        } else {
            finishRefresh()
        }

        // Checked even when the list is null, so a last-page response without rows still ends
        // paging.
        if (data.current_page == data.last_page) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Stores the page number the server reported rather than incrementing the local counter.
        pageNum = data.current_page
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OilCardDetailActivity::class.java))
        }
    }
}
