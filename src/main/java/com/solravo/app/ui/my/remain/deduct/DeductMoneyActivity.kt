/*
 * Shows the deductible balance and a paged list of deduction records. initData builds the views,
 * shows a loading dialog and asks the presenter for page mCurrentPage. Pull-to-refresh is off, so
 * after the first request only load-more fetches pages, bumping mCurrentPage before each request.
 * setData takes each page result: it updates the balance, replaces or appends list rows, and
 * closes the load-more footer. It then resyncs mCurrentPage to the page number the response
 * reports.
 */
package com.solravo.app.ui.my.remain.deduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.DeductMoneyDetail
import app.util.DensityUtils
import app.ui.GridSpacingDecoration2
import app.deduct.presenter.DeductMoneyPresenter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class DeductMoneyActivity : BaseActivity<DeductMoneyPresenter>() {
    /**
     * Starts with no rows; setData fills it with setNewData on page 1 and addData on later pages.
     */
    private val mAdapter = DeductMoneyDetailAdapter(null)
    /**
     * Page numbers start at 1; each non-null response overwrites this with its current_page.
     */
    private var mCurrentPage: Int = 1

    override fun getLayoutId(): Int = R.layout.act_deduct_money

    override fun newP(): DeductMoneyPresenter = DeductMoneyPresenter(App.mAppConfig)

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.titleTv).apply { text = "可抵扣余额" }
        findViewById<TextView>(R.id.tv_des).apply { text = "可抵扣余额(元)" }
        findViewById<TextView>(R.id.account_detail).apply { visibility = View.INVISIBLE }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).apply {
            // With refresh disabled, load-more is the only gesture that reaches requestData after
            // the first call in initData.
            setEnableRefresh(false)
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // requests the next page unless the adapter is still loading
                    if (!mAdapter.isLoading) {
                        // Advanced before the request; setData later replaces it with the server's
                        // current_page.
                        mCurrentPage++
                        requestData()
                    }
                }
            })
        }

        findViewById<RecyclerView>(R.id.rcy).apply {
            layoutManager = LinearLayoutManager(this@DeductMoneyActivity)
            addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dp2px(1f), true))
            adapter = mAdapter
        }
    }

    /**
     * Views are wired before the first request so setData can find them; the dialog shown here is
     * dismissed at the top of setData.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initView()
        showLoadingDialog()
        requestData()
    }

    private fun requestData() {
        presenter?.loadDeductPage(mCurrentPage)
    }

    fun setData(t: BaseList<DeductMoneyDetail>?) {
        dismissLoadingDialog()

        // Set on every page result, so a later page also refreshes the balance; a null result sets
        // null text.
        findViewById<TextView>(R.id.tv_money).text = t?.deductionAccount

        // Page 1 replaces the list and hides the detail section when it has no rows; later pages
        // and a null result take the else branch.
        if (t != null && t.current_page == 1) {
            if (t.data?.size!! > 0) {
                findViewById<LinearLayout>(R.id.detailView).visibility = View.VISIBLE
                mAdapter.setNewData(t.data)
            } else {
                findViewById<LinearLayout>(R.id.detailView).visibility = View.GONE
            }
        } else {
            // Appends the page's rows and closes the load-more spinner; with a null result only
            // the spinner is closed.
            t?.data?.let { mAdapter.addData(it) }
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        }

        // Example: current_page 3 with last_page 3 shows the no-more-data footer and stops further
        // load-more.
        if (t != null && t.current_page == t.last_page) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMoreWithNoMoreData()
        }

        t?.let {
            mCurrentPage = it.current_page
        }
    }

    companion object {
        /**
         * Starts the screen with no extras; it always opens at page 1.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DeductMoneyActivity::class.java))
        }
    }
}
