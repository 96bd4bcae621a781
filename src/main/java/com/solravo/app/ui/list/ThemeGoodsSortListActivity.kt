/*
 * Shows the goods of one topic, chosen by the "id" extra, as a sortable, paged list. The "type"
 * extra decides both the layout manager and the row adapter. It also decides how a tapped row
 * opens its detail page. Sort changes, refresh and load-more set mSort and mCurrentPage and go
 * through requestData. Each answer comes back through setList, which takes its page number from
 * the server.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.list.ThemeGoodsSortListPresenter
import app.ui.GridSpacingDecoration2
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import app.util.DensityUtils
import app.util.PageNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.sort.StarStoreGoodsAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeBaoPinGoodsAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeTaoBaoAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.gift.NewGiftAdapter
import com.solravo.app.model.BaseList
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.widget.TabView
import kotlinx.android.synthetic.main.act_youpin_goods.*
import kotlinx.android.synthetic.main.fm_rcy.*

/**
 * Goods of one topic (get_topic_info by id), sortable by price and sales and paged. The goods type
 * picks the row adapter: "1" Taobao goods in two columns, "2" gift packs, "3" 爆品, "4"/"5" 优品,
 * "7" star-store goods.
 */
class ThemeGoodsSortListActivity : BaseActivity<ThemeGoodsSortListPresenter>() {
    companion object {
        /**
         * type is the goods type as a string, such as "1" or "7"; id is the topic id sent with
         * every page request.
         */
        fun start(context: Context, type: String, id: String) {
            val intent = Intent(context, ThemeGoodsSortListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private var mType = ""
    private var mId = ""
    private var mSort = ""
    private var mCurrentPage = 1
    private lateinit var mAdapter: BaseQuickAdapter<GiftGoods, BaseViewHolder>

    override fun getLayoutId(): Int = R.layout.act_youpin_goods

    override fun newP(): ThemeGoodsSortListPresenter = ThemeGoodsSortListPresenter(App.currentUser)

    override fun initData(savedInstanceState: Bundle?) {
        // Both extras must be present: a missing one throws here before any view is set up.
        mType = intent.getStringExtra("type")!!
        mId = intent.getStringExtra("id")!!
        iv_back_left.setOnClickListener { finish() }
        act_youpin_goods_tabView
            .withDescSuffix("_des")
            .withAscSuffix("_asc")
            .withPriceKey("sale_price")
            .withSalesKey("volume")
            .highlightTitle()
        act_youpin_goods_tabView.setOnFilterChangeListener(object : TabView.OnFilterChangeListener {
            override fun onFilterChanged(filterKey: String?, multiCouponFilterId: Int) {
                // A new sort restarts at page 1 and shows the loading dialog; setList dismisses
                // it.
                mSort = filterKey!!
                mCurrentPage = 1
                showLoadingDialog()
                requestData()
            }
        })
        // fm_refreshLayout and fm_rcy live in fm_rcy, which joins the view tree here.
        progressHelper = LoadStateManager.StateLayoutBuilder(this)
            .addState(LayoutResState(R.layout.fm_rcy))
            .addState(LiveEmptyState().setMessage("暂无商品"))
            .build()
        frameLayout.addView(progressHelper.loadLayout)
        fm_refreshLayout.setOnRefreshListener {
            mCurrentPage = 1
            requestData()
        }
        fm_refreshLayout.setOnLoadMoreListener {
            mCurrentPage++
            requestData()
        }
        initRcy()
        showLoadingDialog()
        requestData()
    }

    private fun initRcy() {
        // Type "1" uses a two-column grid with 5dp spacing; every other type uses a single column
        // with 10dp spacing.
        if (mType == "1") {
            fm_rcy.layoutManager = GridLayoutManager(this, 2)
            fm_rcy.addItemDecoration(GridSpacingDecoration2(DensityUtils.dpToPxSystem(5f), DensityUtils.dpToPxSystem(5f), false))
        } else {
            fm_rcy.layoutManager = LinearLayoutManager(this)
            fm_rcy.addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dpToPxSystem(10f), false))
        }
        // "3" and any type not listed fall to the 爆品 adapter. "2" gets the gift-pack adapter,
        // built with an empty list and an empty string.
        mAdapter = when (mType) {
            "1" -> ThemeTaoBaoAdapter(null)
            "2" -> NewGiftAdapter(ArrayList(), "")
            "4", "5" -> ThemeYouPinGoodsAdapter(null)
            "7" -> StarStoreGoodsAdapter(null)
            else -> ThemeBaoPinGoodsAdapter(null)
        }
        fm_rcy.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val goods = mAdapter.data[position]
            // Taobao goods open by their product id (detail type 1), the others by their goods id.
            if (mType == "1") {
                // Taobao rows open by product_id with detail type 1. Other rows open by their
                // goods id, with the type string turned into a number, so the type must be numeric
                // there.
                PageNavigator.openGoodsInfo(this, goods.product_id, 1)
            } else {
                PageNavigator.openGoodsInfo(this, goods.id.toString(), mType.toInt())
            }
        }
    }

    private fun requestData() {
        // Each request sends the topic id, the page and the current sort key.
        p.getList(mId, mCurrentPage, mSort)
    }

    /**
     * Page 1 replaces the list (or shows the empty state), later pages append; the page number
     * follows the server, and the footer stops at the last page.
     */
    fun setList(t: BaseList<GiftGoods>) {
        // Every answer closes the loading dialog, whichever action opened it.
        dismissLoadingDialog()
        // The server's current_page replaces the local number. A load-more that asked for page 4
        // but got current_page 3 continues from 3.
        mCurrentPage = t.current_page
        if (mCurrentPage == 1) {
            if (t.data.isNullOrEmpty()) {
                progressHelper.showEmpty()
            } else {
                progressHelper.showSuccess()
                mAdapter.setNewData(t.data)
            }
            fm_refreshLayout.finishRefresh(true)
            fm_refreshLayout.setNoMoreData(false)
        } else {
            // A later page is appended; an empty one adds nothing and ends the load-more as
            // successful.
            mAdapter.addData(t.data)
            fm_refreshLayout.finishLoadMore(true)
        }
        // With current_page 3 and last_page 3 the footer shows no more data. This also happens on
        // page 1 when last_page is 1, right after setNoMoreData(false).
        if (mCurrentPage == t.last_page) {
            fm_refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
