/*
 * Shows a paged, four-column grid of free-goods gift orders for the page type passed in the
 * launching intent. Pull-to-refresh and load-more both go through requestData to the presenter,
 * which is expected to call data() back with each page. data() then replaces or appends the rows
 * and keeps mCurrentPage in step with the page the server reports. Tapping a row's confirm button
 * opens a SendGoodsDialog, whose answer is sent through confirmGift; on success an
 * "sdd_update_data" EventBus message is posted.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo
import com.solravo.app.utils.EventMessage
import kotlinx.android.synthetic.main.fm_rcy.*
import kotlinx.android.synthetic.main.title_framelayout.*
import app.core.showToast
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.net.RxSchedulers
import org.greenrobot.eventbus.EventBus
import app.api.ApiClient
import app.presenter.list.ReceiveListOfGiftPresenter
import app.ui.GridSpacingDecoration2
import app.ui.dialog.SendGoodsDialog
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import app.util.DensityUtils

class ReceiveListOfGiftActivity : BaseActivity<ReceiveListOfGiftPresenter>() {


    /**
     * 页面类型 0-待确认，其余-其他
     */
    private var pageType = 0

    companion object {
        /**
         * The type is stored under the "type" extra, which initData reads back; 0 selects the
         * "待确认" title, and any other value selects "其他".
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ReceiveListOfGiftActivity::class.java).apply {
                putExtra("type", type)
            }
            context.startActivity(intent)
        }
    }

    /**
     * One-based page number: refresh resets it to 1 and load-more increments it before requesting,
     * then data() overwrites it with the server's current_page.
     */
    private var mCurrentPage = 1

    /**
     * Built in initData before initView runs, because the fm_rcy layout it adds to frameLayout
     * holds the refresh layout and list that initView configures.
     */
    private lateinit var loadStateManager: LoadStateManager

    private val mAdapter =
        ReceiverListAdapter(null)

    private fun initView() {
        parentView.setBackgroundResource(R.color.color_gray_F8F8F8)

        fm_refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mCurrentPage = 1
                requestData()
            }

        })
        fm_refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request is sent, so the presenter receives the
                // next page number.
                mCurrentPage++
                requestData()
            }

        })

        fm_rcy.setBackgroundResource(R.color.color_white)
        // The cast requires fm_rcy to sit directly inside the SmartRefreshLayout; all four margins
        // get the same 12dp value.
        val params = fm_rcy.layoutParams as SmartRefreshLayout.LayoutParams
        val marginPx= DensityUtils.dp2px(12f)
        params.setMargins(marginPx,marginPx,marginPx,marginPx)
        fm_rcy.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 4)
        fm_rcy.addItemDecoration(
            GridSpacingDecoration2(
                DensityUtils.dp2px(22f),
                DensityUtils.dp2px(22f),
                true
            )
        )
        fm_rcy.adapter = mAdapter
        // Fires only for the tvRight button, which the adapter registers only on pending rows
        // (apply_state 0).
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            var info=mAdapter.data[position]
            showDialog(info)
        }

    }


    private fun requestData() {
        presenter.sddFreeGoodsOrderLIst(mCurrentPage, pageType)
    }

    override fun newP() = ReceiveListOfGiftPresenter(App.mAppConfig)

    override fun getLayoutId() = R.layout.title_framelayout

    override fun initData(savedInstanceState: Bundle?) {
        pageType = intent.getIntExtra("type", 0)
        iv_back_left.setOnClickListener { finish() }
        tv_center.text = if (pageType == 0) "待确认" else "其他"
        tv_center.paint.isFakeBoldText = true

        loadStateManager =
            LoadStateManager.StateLayoutBuilder(this).addState(LayoutResState(R.layout.fm_rcy))
                .addState(LiveEmptyState().setMessage("暂无更多")).build()
        frameLayout.addView(loadStateManager.loadLayout)

        initView()
        // The dialog is dismissed in data() when the first page arrives.
        showLoadingDialog()
        requestData()


    }


    /**
     * A first page (current_page 1) ends the refresh and either shows the empty state or replaces
     * the rows; any other page ends the load-more and appends. For example, current_page 3 with
     * last_page 3 appends, shows the no-more-data footer and sets mCurrentPage to 3.
     */
    fun data(data: BaseList<SddFreeGoodsOrderInfo>?) {
        dismissLoadingDialog()
        if (data != null && data.current_page == 1) {
            fm_refreshLayout.finishRefresh()
            if (data?.data.isNullOrEmpty()) {
                loadStateManager.showEmpty()
            } else {
                mAdapter.setNewData(data?.data)
                loadStateManager.showSuccess()
            }

        } else {
            fm_refreshLayout.finishLoadMore()
            mAdapter.addData(data?.data!!)
        }

        // Matching page numbers mean the last page is loaded, e.g. 1 of 1, so further load-more is
        // turned off.
        if (data?.current_page == data?.last_page) {
            fm_refreshLayout.finishLoadMoreWithNoMoreData()
        }
        mCurrentPage = data?.current_page!!

    }

    private fun showDialog(item: SddFreeGoodsOrderInfo) {
        val dialog = SendGoodsDialog(
            context, item
        )
        // The dialog reports a boolean: false sends status 1 and true sends status 0 for this
        // order's id.
        dialog.onResultListener = {
            reviewStatus(item.id.toString(),if(!it) 1 else 0)
        }
        dialog.show()
    }

    /**
     * The call is bound to the activity lifecycle, runs on the IO scheduler and delivers its
     * result on the main thread. On success it broadcasts "sdd_update_data" for subscribers to
     * refresh; on error it toasts the message.
     */
    private fun reviewStatus(id:String,status:Int){
        ApiClient
            .getInstance()
            .confirmGift(id,status)
            .compose(bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<ApiResponse<*>?>() {
                override fun onSuccess(t: ApiResponse<*>?) {

                    var message = EventMessage()
                    message.eventType = "sdd_update_data"
                    EventBus.getDefault().post(message)
                    dismissLoadingDialog()
                }

                override fun onError(e: ApiException) {
                    e?.message?.let { it.showToast() }
                    dismissLoadingDialog()
                }

            });

    }
}
