/*
 * Shows a paged, sortable goods list for one of two zones, chosen by the "type" extra. initData
 * maps the page type to a request type and sets up the sort and category tabs. It puts fm_rcy into
 * a state layout and fires the category request and the first page. Sort changes, category taps,
 * pull-to-refresh and load-more each update mSort, mType or mCurrentPage, and all of them go
 * through requestData. Results arrive through the public showGift, showGiftTypes and showNewFlag.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.list.GoodsSortList_1Presenter
import app.ui.GridSpacingDecoration2
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import app.util.DensityUtils
import app.util.LoginUtils
import app.util.PageNavigator
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.sort.ThemeBaoPinGoodsAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity
import com.solravo.app.widget.TabView
import kotlinx.android.synthetic.main.act_youpin_goods.*
import kotlinx.android.synthetic.main.fm_rcy.*

/**
 * Goods zone of page type 3 (爆品, request goods type 2, with the cart button) or 4 (优品, request
 * goods type 3): sort tabs, category tabs and a paged list. The same page as GoodsSortListActivity,
 * which serves the regional-agent and star-store types.
 */
class GoodsSortList_1Activity : BaseActivity<GoodsSortList_1Presenter>() {
    companion object {
        fun start(context: Context, title: String, type: Int) {
            val intent = Intent(context, GoodsSortList_1Activity::class.java)
            intent.putExtra("data", title)
            intent.putExtra("type", type)
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    // The page type from the extra; it stays 4 when the extra is absent.
    private var mGoodsType = 4
    // The goods type sent to the server. initData derives it from mGoodsType.
    private var mGoodsTypeToData = 3
    // The selected category id. It starts at 0 until a category tab is tapped.
    private var mType: Long = 0
    // An empty sort key means no sort until the filter tabs report one.
    private var mSort = ""
    // Page numbers start at 1; page 1 replaces the list and higher pages append.
    private var mCurrentPage = 1
    private lateinit var mAdapter: BaseQuickAdapter<GiftGoods, BaseViewHolder>

    override fun getLayoutId(): Int = R.layout.act_youpin_goods

    override fun newP(): GoodsSortList_1Presenter = GoodsSortList_1Presenter(App.currentUser)

    override fun initData(savedInstanceState: Bundle?) {
        mGoodsType = intent.getIntExtra("type", 4)
        tv_center.text = intent.getStringExtra("data")
        iv_back_left.setOnClickListener { finish() }
        // Page type 3 requests goods type 2, and page type 4 requests goods type 3. Any other
        // value shows a toast and finishes the screen.
        mGoodsTypeToData = when (mGoodsType) {
            3 -> 2
            4 -> 3
            else -> {
                ToastUtils.showToast("数据异常")
                finish()
                // The return skips all later setup, so a finishing screen sends no request.
                return
            }
        }
        initTabView()
        // fm_refreshLayout and fm_rcy live in fm_rcy, which joins the view tree here.
        progressHelper = LoadStateManager.StateLayoutBuilder(this)
            .addState(LayoutResState(R.layout.fm_rcy))
            .addState(LiveEmptyState().setMessage("暂无商品"))
            .build()
        // The state layout is added to frameLayout first. The cart button added later in initRcy
        // sits in the same frameLayout, so it is drawn above the list.
        frameLayout.addView(progressHelper.loadLayout)
        fm_refreshLayout.setOnRefreshListener {
            // Refresh goes back to page 1, so showGift replaces the list instead of appending.
            mCurrentPage = 1
            requestData()
        }
        fm_refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request, so the request asks for the next page
            // and showGift takes the append branch.
            mCurrentPage++
            requestData()
        }
        initRcy()
        showLoadingDialog()
        // The category tabs are requested once, here; the first page of goods is requested right
        // after.
        p.getGoodsType(mGoodsTypeToData)
        requestData()
    }

    private fun initRcy() {
        fm_rcy.layoutManager = LinearLayoutManager(this)
        fm_rcy.addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dpToPxSystem(10f), false))
        // Only page type 3 gets the 爆品 adapter and the floating cart button.
        if (mGoodsType == 3) {
            mAdapter = ThemeBaoPinGoodsAdapter(null)
            // The view is inflated without a parent, so its size and place come only from the
            // params built below.
            val shopCarView = LayoutInflater.from(this).inflate(R.layout.icon_shop_car, null)
            shopCarView.setOnClickListener {
                if (App.currentUser.isLoggedIn()) {
                    ShopCarActivity.start(this)
                } else {
                    LoginUtils.toOneKeyLogin(this)
                }
            }
            // The cart button is a 48dp square pinned to the bottom right corner with 12dp
            // margins.
            val params = FrameLayout.LayoutParams(DensityUtils.dpToPxSystem(48f), DensityUtils.dpToPxSystem(48f))
            params.bottomMargin = DensityUtils.dpToPxSystem(12f)
            params.rightMargin = DensityUtils.dpToPxSystem(12f)
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            frameLayout.addView(shopCarView, params)
        } else {
            mAdapter = ThemeYouPinGoodsAdapter(null)
        }
        fm_rcy.adapter = mAdapter
        // The item's goods id and the page type (3 or 4) open the detail page.
        mAdapter.setOnItemClickListener { _, _, position ->
            PageNavigator.openGoodsInfo(this, mAdapter.data[position].id.toString(), mGoodsType)
        }
    }

    private fun initTabView() {
        act_youpin_goods_tabView
            .withDescSuffix("_des")
            .withAscSuffix("_asc")
            .withPriceKey("sale_price")
            .withSalesKey("volume")
            .showSortView()
            .highlightTitle()
        act_youpin_goods_tabView.setOnFilterChangeListener(object : TabView.OnFilterChangeListener {
            override fun onFilterChanged(filterKey: String?, multiCouponFilterId: Int) {
                // A null filterKey throws here. Any new key starts again from page 1, without the
                // loading dialog that a category change shows.
                mSort = filterKey!!
                mCurrentPage = 1
                requestData()
            }
        })
        act_youpin_goods_tabView.setOnSortClickListener {
            mCurrentPage = 1
            // The tapped category's id becomes the filter for this and every later page request.
            mType = it.id
            showLoadingDialog()
            requestData()
        }
    }

    private fun requestData() {
        // The sort key, page, category and goods type are always sent together, so every trigger
        // uses the latest of all four.
        p.getGoodsList(mSort, mCurrentPage, mType, mGoodsTypeToData)
    }

    override fun onStart() {
        super.onStart()
        // Only the 爆品 zone shows the cart; its badge is reloaded on each return, when logged in.
        if (mGoodsType == 3 && App.currentUser.isLoggedIn()) {
            // The badge is only requested while the cart button exists and the user is logged in.
            p.loadCartBadge(1)
        }
    }

    fun showNewFlag(show: Boolean) {
        show_new.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showGift(goodsList: GiftGoodsList) {
        val data = goodsList.list.data
        if (mCurrentPage == 1) {
            if (data.isNullOrEmpty()) {
                // An empty first page switches to the "暂无商品" state instead of an empty list.
                progressHelper.showEmpty()
            } else {
                progressHelper.showSuccess()
                mAdapter.setNewData(data)
            }
            fm_refreshLayout.finishRefresh(true)
            // The no-more flag is cleared, so a new sort or category can page again after an
            // earlier list ran out.
            fm_refreshLayout.setNoMoreData(false)
        } else {
            fm_refreshLayout.finishLoadMore(true)
            if (data.isNullOrEmpty()) {
                // An empty later page shows a toast and marks the footer as having no more data.
                // mCurrentPage keeps that page number.
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                fm_refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.addData(data)
            }
        }
    }

    fun showGiftTypes(types: MutableList<GiftType>?) {
        if (types != null) {
            // This changes the caller's list: an entry built with 0, "全部" and true is put first,
            // so the category tabs begin with it.
            types.add(0, GiftType(0, "全部", true))
            act_youpin_goods_tabView.setGiftTypes(types)
        }
    }
}
