/*
 * Shows one month's revenue-related orders in a paged list inside IncomeForecastActivity. onCreate
 * reads the month and order type from the arguments. initData installs the adapter, shows progress
 * and calls loadData, which picks one of three presenter loaders by type. The presenter calls back
 * into showOrders, which writes the month income into the activity's moneyTv and either replaces
 * or appends rows depending on whether page is 1.
 */
package app.ui.my.income

import android.os.Bundle
import com.solravo.app.adapter.my.MonthOrderAdapter
import com.solravo.app.model.my.MyMonthOrderInfo
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment
import com.solravo.app.ui.my.income.IncomeForecastActivity
import app.crypto.error.ApiException

class RevenueRelatedOrdersFragment : MyOrderBaseFragment<RevenueRelatedOrdersFmPresenter>() {

    private var adapter: MonthOrderAdapter?=null
    private var month=0
    /**
     * Stays TYPE_TAOBAO when the arguments carry no type.
     */
    private var type=IncomeForecastActivity.TYPE_TAOBAO
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        adapter= MonthOrderAdapter()
        mRecyclerView.adapter=adapter
        showProgress()
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read in onCreate, so both values are set before initData triggers the first loadData.
            month= it.getInt("key_month",0)
            type=it.getInt("type",IncomeForecastActivity.TYPE_TAOBAO)
        }
    }


    override fun getEmptyTip(): String {
        // The smart card type gets an empty tip; every other type gets the "no items purchased"
        // message.
        return if (type!=IncomeForecastActivity.TYPE_SMART_CARD) "未购买商品" else ""
    }

    // type 1: pending rebates, 2: pending JD rebates, 3: credit card settlements
    override fun loadData() {
        // A type outside these three matches no branch, so no request is sent and the progress
        // shown in initData is never dismissed.
        when(type){
            IncomeForecastActivity.TYPE_TAOBAO->presenter.loadPendingRebates(page,month)
            IncomeForecastActivity.TYPE_JD->presenter.loadPendingJdRebates(page)
            IncomeForecastActivity.TYPE_SMART_CARD->presenter.loadCreditCardSettlements(page)
        }
    }
    fun enableRefreshAndLoadMore() {
        mSmartRefreshLayout.setEnableRefresh(true)
        mSmartRefreshLayout.setEnableLoadMore(true)
    }


    override fun createPresenter(): RevenueRelatedOrdersFmPresenter {
        return RevenueRelatedOrdersFmPresenter()
    }

    fun showOrders(info: MyMonthOrderInfo?) {
        dismissProgress()
        // The cast requires the host to be IncomeForecastActivity; any other host makes it throw.
        val moneyTv=(context as IncomeForecastActivity).moneyTv
        moneyTv.text=info?.monthIncome
        // For example, page 1 with 5 rows replaces the list with those 5 and shows content, while
        // page 1 with no rows shows the empty view; later pages append, and an empty later page
        // ends load-more.
        if (page == 1) {
            if (info?.data == null || info.data?.size == 0) {
                loadingView.showEmpty()
                return
            }
            adapter?.setNewData(info.data)
            mSmartRefreshLayout.setEnableRefresh(true)
            loadingView.showSuccess()
        } else {
            // Load-more is re-enabled on every later page before checking whether rows came back.
            mSmartRefreshLayout.setEnableLoadMore(true)
            if (info?.data == null || info.data?.size == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                adapter?.addData(info.data)
            }
        }
    }

    override fun handleError(e: ApiException) {
    }
}
