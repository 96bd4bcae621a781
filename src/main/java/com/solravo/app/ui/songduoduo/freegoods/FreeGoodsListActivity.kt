/*
 * Shows a paged two-column grid of free goods for the goods id and share id passed in the
 * launching intent. Pages are requested through the presenter with the current page number. data()
 * applies a page result by replacing or appending items, and it keeps currentPage in step with the
 * server's page. A share button is shown to logged-in users whose cached role id is at least 10.
 * Tapping it opens a loading dialog that stays up until sddShareMsg shows the share dialog.
 */
package com.solravo.app.ui.songduoduo.freegoods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.anyview.sdd.SddFreeGoodsListHeaderView

import app.presenter.freegoods.FreeGoodsListPresenter
import app.ui.dialog.ShareSendMoreAdDialog as ShareAdDialog
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import app.util.PageNavigator
import app.util.ResourceUtils
import app.util.UserPrefs

class FreeGoodsListActivity : BaseActivity<FreeGoodsListPresenter>() {

    companion object {
        const val GOODS_ID = "goodsId"
        const val SHARE_ID = "shareId"

        /**
         * Both extras are always written, and they default to empty strings, so initData reads
         * non-null values when the activity is launched through this method.
         */
        fun start(context: Context, goodsId: String = "", shareId: String = "") {
            val intent = Intent(context, FreeGoodsListActivity::class.java)
            intent.putExtra(GOODS_ID, goodsId)
            intent.putExtra(SHARE_ID, shareId)
            context.startActivity(intent)
        }
    }

    private var goodsId = ""
    private var shareId = ""
    /**
     * The page numbers start at 1. Load-more raises this value before the request goes out, and
     * data() then lowers it again or resets it from the server's reply.
     */
    private var currentPage = 1
    val adapter = ListGoodsAdapter(null)

    override fun getLayoutId(): Int = R.layout.act_sdd_free_goods_list

    override fun newP() = FreeGoodsListPresenter(App.mAppConfig)

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_center).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.tv_center).text = "赠品列表"

        goodsId = intent.getStringExtra(GOODS_ID)
        shareId = intent.getStringExtra(SHARE_ID)

        initStatusView()
        initRcy()

        // The button is visible only when the user is logged in and the cached role id parses to
        // 10 or more. For example, "9" hides it and "12" shows it.
        findViewById<ImageView>(R.id.send).visibility = if (App.mAppConfig.isLoggedIn()) {
            val userInfo = UserPrefs.getCachedUserInfo()
            if (userInfo.three_role_id.toInt() >= 10) View.VISIBLE else View.GONE
        } else View.GONE
        findViewById<ImageView>(R.id.send).setOnClickListener {
            // The loading dialog opened here is dismissed in sddShareMsg, once the share dialog is
            // actually on screen.
            showLoadingDialog()
            presenter.loadShareMsg(5)
        }

        // The first request always asks for page 1.
        requestData()
    }

    private fun initRcy() {
        val rcv = findViewById<RecyclerView>(R.id.layout_rcy)
        // There are two columns here, and ListGoodsAdapter mirrors each cell's side margins by
        // position parity to match them.
        rcv.layoutManager = GridLayoutManager(this, 2)
        rcv.setBackgroundColor(ResourceUtils.getColor(R.color.color_f2f2f2))
        adapter.addHeaderView(SddFreeGoodsListHeaderView(context))
        rcv.adapter = adapter
        // The counter is advanced before the request. If the result is null, data() rolls it back.
        adapter.setOnLoadMoreListener({
            currentPage++
            requestData()
        }, rcv)
        adapter.setOnItemClickListener { _, _, position ->
            PageNavigator.openGoodsInfo(this, adapter.data[position].id, 9)
        }
    }

    private fun initStatusView() {
        // The status layout wraps the recycler layout together with an empty state that shows the
        // "暂无商品" message.
        progressHelper = LoadStateManager.StateLayoutBuilder(this)
            .addState(LayoutResState(R.layout.layout_rcy))
            .addState(LiveEmptyState().setMessage("暂无商品"))
            .build()
        findViewById<FrameLayout>(R.id.frameLayout).addView(progressHelper.getLoadLayout())
    }

    fun requestData() {
        presenter.loadFreeGoods(goodsId, shareId, currentPage)
    }

    fun data(data: SddFreeGoodsData?) {
        // A null result (also a failed request) leaves the list unchanged; a later page's
        // load-more ends with the counter back on the last page, so the next scroll asks again.
        if (data == null) {
            if (currentPage > 1) {
                currentPage--
                adapter.loadMoreComplete()
            }
            return
        }
        // Page 1 replaces the whole list, for example after a fresh load. Any later page is
        // appended, and the load-more spinner is then released.
        if (data.list?.current_page == 1) {
            adapter.setNewData(data.list.data)
        } else {
            adapter.addData(data.list?.data!!)
            adapter.loadMoreComplete()
        }
        // When the server's current page equals its last page, further load-more is stopped. For
        // example, receiving page 2 of 2 ends scrolling for more.
        if (data.list.current_page == data.list.last_page) {
            adapter.loadMoreEnd()
        }
        // The counter is synced to the page the server actually returned, not the page that was
        // requested.
        currentPage = data.list.current_page
    }

    fun sddShareMsg(msg: ShareMsg) {
        ShareAdDialog(this, null, msg, ShareAdDialog.TYPE_SECONDARY).apply {
            setOnShowListener { dismissLoadingDialog() }
        }.show()
    }
}
