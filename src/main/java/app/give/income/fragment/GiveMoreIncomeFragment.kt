/*
 * Shows one paged list of income records, whose type is read from the "key" argument and passed to
 * the presenter with the current page on each loadData. setData, showTips and toggleNetDialog take
 * the presenter's results. Clicking a row's tip icon requests tip text for that order. Clicking
 * its submit button records the row and opens a confirmation dialog whose confirm button requests
 * settlement. The selected order id and position are shared between the click handler, the dialog
 * and toggleNetDialog, so a click must come before the dialog is used.
 */
package app.give.income.fragment

import android.os.Bundle
import android.view.View
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.GiveMoreIncomeDetail
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeAdapter
import app.ui.dialog.TipDialog
import app.util.AppUtils

class GiveMoreIncomeFragment : MyOrderBaseFragment<GiveMoreIncomeFragmentPresenter>() {

    private var mCurrentType = 0
    private val mIncomeAdapter = GiveMoreIncomeAdapter(null)
    private var mSelectOrderId = ""
    /**
     * Only a submitTv click sets this. toggleNetDialog reads it to update that row.
     */
    private var mSelectPosition = 1
    /**
     * The dialog is built on first use and reused. Its confirm button reads mSelectOrderId when
     * pressed, so it settles the most recently clicked order.
     */
    private val tipDialog:TipDialog by lazy {
        TipDialog(context).apply {
            setCancelText("取消")
            setSureText("申请结算")
            setSureClickListener(View.OnClickListener {
                showProgress()
                presenter?.submitSettlement(mSelectOrderId)
            })
            setTitleVisible(false)
        }
    }

    override fun newP(): GiveMoreIncomeFragmentPresenter {
        return GiveMoreIncomeFragmentPresenter(App.mAppConfig)
    }

    override fun loadData() {
        presenter.getData(page, mCurrentType)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing argument bundle throws here. A bundle without "key" gives getInt's default of
        // 0.
        mCurrentType = arguments?.getInt("key") ?: throw NullPointerException()
        mIncomeAdapter.type = mCurrentType
        mRecyclerView.adapter = mIncomeAdapter
        mIncomeAdapter.setOnItemChildClickListener { adapter, view, position ->
            val detailBean = mIncomeAdapter.data[position]
            // This is set before the branch so that both the tip request and the settlement use
            // this row's order id.
            mSelectOrderId = detailBean.order_id.toString()
            when (view.id) {
                R.id.tipIv -> {
                    showProgress()
                    presenter?.getTip(view,mSelectOrderId)
                }
                R.id.submitTv -> {
                    mSelectPosition = position
                    val team_status = detailBean.team_status
                    var income =   detailBean.user_income
                    // When team_status is anything but 1, the amount shown is user_income passed
                    // through AppUtils.divideScaled with "2". Otherwise the raw income is shown.
                    var shownIncome = if(team_status!=1){AppUtils.divideScaled(income,"2")} else income
                    tipDialog.apply {
                        setContentText("申请把等待结算的${shownIncome}马上结算为可抵扣余额，一经结算不可撤回")
                        show()
                    }
                }
            }
        }
    }

    override fun getEmptyTip(): String {
        return "暂无收益"
    }

    fun setData(list: BaseList<GiveMoreIncomeDetail>?) {
        dismissProgress()
        (context as GiveMoreIncomeActivity).moneyTv.text = list?.send_more_income
        // Page 1 replaces the list and shows either the success or the empty state. Any other page
        // is appended. A null list falls into the else branch and throws there.
        if (list != null && list.current_page == 1) {
            if(list.data.size > 0){
                mIncomeAdapter.setNewData(list.data)
                loadingView.showSuccess()
            }else{
                loadingView.showEmpty()
            }
            mSmartRefreshLayout.finishRefresh(true)
        } else {
            mIncomeAdapter.addData(list?.data ?: throw NullPointerException())
            mSmartRefreshLayout.finishLoadMore(true)
        }
        // For example, current_page 3 with last_page 3 stops further load-more requests.
        if (list != null && list.current_page == list.last_page) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The page number comes from the response, not from a local counter.
        page = list?.current_page ?: throw NullPointerException()
    }

    fun enableRefreshAndLoadMore(){
        mSmartRefreshLayout.finishRefresh(true)
        mSmartRefreshLayout.finishLoadMore(true)
    }

    fun toggleNetDialog(isSuccess: Boolean) {
        dismissProgress()
        tipDialog.dismiss()
        if(isSuccess){
            // This marks the confirmed row as status 1 and redraws only that row, without
            // reloading the list.
            mIncomeAdapter.data.get(mSelectPosition).status = 1
            mIncomeAdapter.notifyItemChanged(mSelectPosition)
        }
    }

    fun showTips(view: View, list : List<String>?) {
        dismissProgress()
        list ?: throw NullPointerException()
        if(list.size>0){
            // Lines are joined with a newline between them and none at the end, so ["a","b"]
            // becomes "a\nb". An empty list shows nothing.
            showTip(view, StringBuilder().also {
                list.forEachIndexed { index, s ->
                    it.append(s)
                    if(index < list.size-1){
                        it.append("\n")
                    }
                }
            }.toString(), 2)
        }
    }
}
