/*
 * Shows one tab of team allowance orders in a paged pull-to-refresh list. initData reads the tab
 * type, builds the adapter for it and starts the first load. loadData asks the presenter for the
 * current page, and the presenter calls back showOrderInfo on success or resetRefreshState on
 * failure. Every successful response is also passed to the host activity, so this fragment only
 * works inside TeamAllowanceOrderActivity.
 */
package app.ui.teamallowance

import android.os.Bundle
import com.solravo.app.model.my.MyTodayOrderInfo
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderActivity
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderAdapter

class TeamAllowanceOrderFragment : MyOrderBaseFragment<TeamAllowanceOrderFmPresenter>() {
    lateinit var mAdapter: TeamAllowanceOrderAdapter
    var type: Int = 0
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (arguments != null) {
            // A missing key yields 1, but with no arguments at all the type stays 0.
            type = arguments!!.getInt("key_type", 1)
        }
        // The adapter starts empty and receives the type only here, so the type must be read
        // before this line.
        mAdapter = TeamAllowanceOrderAdapter(null, type)
        mRecyclerView.adapter = mAdapter
        loadData()
    }

    override fun loadData() {
        // page is the base class's counter, and showOrderInfo later uses it to decide between
        // replacing the list and appending to it.
        p.list(type, page);
    }

    fun resetRefreshState() {
        mSmartRefreshLayout.finishRefresh(true)
        mSmartRefreshLayout.finishLoadMore(true)
    }

    override fun newP(): TeamAllowanceOrderFmPresenter {
        return TeamAllowanceOrderFmPresenter()
    }

    /**
     * The cast throws a ClassCastException if the host activity is any other type.
     */
    fun showOrderInfo(data: MyTodayOrderInfo) {
        (activity as TeamAllowanceOrderActivity).setData(data)
        // Page 1 replaces the list or shows the empty state. Later pages append, and an empty
        // later page ends paging with the no-more-data state instead.
        if (page == 1) {
            mSmartRefreshLayout.finishRefresh(true)
            if (data?.data != null && data.data.size > 0) {
                mAdapter.setNewData(data.data)
                loadingView.showSuccess()
            } else {
                loadingView.showEmpty()
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true)
            if (data?.data == null || data.data.size == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.addData(data.data)
            }
        }
    }

    override fun getEmptyTip(): String {
        return "未购买商品";
    }
}
