/*
 * Shows a paged, sortable goods list for page types 3, 4, 5 and 7, with a category bar on top.
 * initData reads the title and page type from the intent and maps the page type to the goods type
 * sent in requests. It then builds the tab view, the state layout, refresh handling and the list,
 * and asks the presenter for the categories and the first page. The presenter answers through
 * setType, showGift and showNewFlag. Each request is built from mSort, mCurrentPage, mType and
 * mGoodsTypeToData, and any change of filter or category resets the page to 1.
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

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.sort.ThemeBaoPinGoodsAdapter as NewBaoPinAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter as NewYouPinAdapter
import com.solravo.app.adapter.goods.list.sort.StarStoreGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import app.presenter.list.GoodsSortListPresenter
import app.ui.GridSpacingDecoration2
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import app.util.DensityUtils
import app.util.LoginUtils
import app.util.PageNavigator
import app.util.ToastUtils
import com.solravo.app.widget.TabView
import kotlinx.android.synthetic.main.act_youpin_goods.*
import kotlinx.android.synthetic.main.fm_rcy.*

/**
 * 区代和星店在使用,其他商品类型使用GoodsSortList_1Activity
 */
@Deprecated(message = "区代和星店在使用,其他商品类型使用GoodsSortList_1Activity")
class GoodsSortListActivity : BaseActivity<GoodsSortListPresenter>() {
    companion object {
        /**
         * The title goes in as "data" and the page type as "type". FLAG_ACTIVITY_NEW_TASK lets a
         * non-activity context start this screen.
         */
        fun start(context: Context, title: String, type: Int) {
            val mIntent = Intent(context, GoodsSortListActivity::class.java)
            mIntent.putExtra("data", title)
            mIntent.putExtra("type", type)
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(mIntent)
        }
    }


    // Page type from the intent, 4 by default. It picks the adapter and item decoration, and type
    // 3 alone gets the cart button and badge.
    private var mGoodsType = 4

    // Selected category id. 0 matches the "全部" entry that setType puts first.
    private var mType: Long = 0
    private lateinit var mAdapter: BaseQuickAdapter<GiftGoods, BaseViewHolder>

    // Page number starting at 1. In showGift, page 1 replaces the list and any higher page appends
    // to it.
    private var mCurrentPage = 1
    override fun getLayoutId(): Int = R.layout.act_youpin_goods

    // Sort key from the tab view. It stays empty until the filter first changes.
    private var mSort = ""

    // Goods type sent with the requests, derived from the page type
    private var mGoodsTypeToData = 3

    override fun initData(savedInstanceState: Bundle?) {
        mGoodsType = intent.getIntExtra("type", 4)
        tv_center.text = intent.getStringExtra("data")
        iv_back_left.setOnClickListener { finish() }
        // Maps the page type to the request goods type, e.g. 7 becomes 5. Any other value shows a
        // toast and finishes, and the return skips all setup and requests.
        when (mGoodsType) {
            3 -> {
                mGoodsTypeToData = 2
            }
            4 -> {
                mGoodsTypeToData = 3
            }
            5 -> {
                mGoodsTypeToData = 4
            }
            7 -> {
                mGoodsTypeToData = 5
            }
            else -> {
                ToastUtils.showToast("数据异常")
                finish()
                return
            }
        }
        // initStatusView adds the state layout that holds the fm_rcy views, so it has to run
        // before initRefresh and initRcy use them.
        initTabView()
        initStatusView()
        initRefresh()
        initRcy()
        showLoadingDialog()
        presenter.getGoodsType(mGoodsTypeToData)
        requestData()
    }

    private fun initRefresh() {
        // Pull-to-refresh goes back to page 1. Load-more raises the page first, so the request
        // asks for the next page.
        fm_refreshLayout.setOnRefreshListener { refreshLayout ->
            mCurrentPage = 1
            requestData()
        }

        fm_refreshLayout.setOnLoadMoreListener { refreshLayout ->
            mCurrentPage++
            requestData()
        }

    }

    private fun initRcy() {
        fm_rcy.layoutManager = LinearLayoutManager(this)
        val spacingDecoration2 = GridSpacingDecoration2(0, DensityUtils.dp(10f), false)
        fm_rcy.addItemDecoration(spacingDecoration2)

        when (mGoodsType) {
            3 -> {
                mAdapter = NewBaoPinAdapter(null)
                // Only type 3 gets this 48dp cart icon, placed bottom-right with 12dp margins. It
                // opens the cart when logged in and the one-key login otherwise.
                val shopCarView = LayoutInflater.from(this).inflate(R.layout.icon_shop_car, null)
                shopCarView.setOnClickListener {
                    if (App.mAppConfig.isLoggedIn()) {
                        ShopCarActivity.start(this)
                    } else {
                        LoginUtils.instance.toOneKeyLogin(this)
                    }
                }
                val params =
                    FrameLayout.LayoutParams(DensityUtils.dp(48f), DensityUtils.dp(48f))
                params.bottomMargin = DensityUtils.dp(12f)
                params.rightMargin = DensityUtils.dp(12f)
                params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                frameLayout.addView(shopCarView, params)
            }
            4, 5 -> mAdapter =
                NewYouPinAdapter(null)
            7 -> {
                // Type 7 swaps the default decoration for one with different spacing before
                // StarStoreGoodsAdapter is set.
                fm_rcy.removeItemDecoration(spacingDecoration2)
                fm_rcy.addItemDecoration(GridSpacingDecoration2(DensityUtils.dp(12f), DensityUtils.dp(10f), true))
                mAdapter = StarStoreGoodsAdapter(null)
            }
        }

        fm_rcy.adapter = mAdapter
        // Opens the goods detail with the tapped item's id and the page type.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val gift = mAdapter.data[position]
            PageNavigator.openGoodsInfo(this, gift.id.toString(), mGoodsType)
        }

    }

    private fun initStatusView() {
        // The content layout is fm_rcy, and the empty state shows "暂无商品". showGift switches
        // between the two.
        progressHelper = LoadStateManager.StateLayoutBuilder(this@GoodsSortListActivity)
            .addState(LayoutResState(R.layout.fm_rcy))
            .addState(LiveEmptyState().setMessage("暂无商品"))
            .build()
        frameLayout.addView(progressHelper.loadLayout)
    }

    private fun initTabView() {
        act_youpin_goods_tabView
            .withDescSuffix("_des")
            .withAscSuffix("_asc")
            .withPriceKey("sale_price")
            .withSalesKey("volume")
            .showSortView()
            .highlightTitle()

        act_youpin_goods_tabView.setOnFilterChangeListener(object :
            TabView.OnFilterChangeListener {
            override fun onFilterChanged(sort: String?, order: Int) {

                // A null sort from the tab view throws here.
                mSort = sort!!
                mCurrentPage = 1
                requestData()
            }

        })

        // Choosing a category stores its id, goes back to page 1 and shows the loading dialog
        // before the request.
        act_youpin_goods_tabView.setOnSortClickListener {
            mCurrentPage = 1
            mType = it.id
            showLoadingDialog()
            requestData()
        }

    }

    private fun requestData() {
        presenter.getGoodsList(mSort, mCurrentPage, mType, mGoodsTypeToData)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the cart badge refreshes when the user comes back from the
        // cart.
        if (mGoodsType == 3) {
            if (App.mAppConfig.isLoggedIn()) {
                presenter.loadCartBadge(1)
            }
        }
    }

    fun showNewFlag(show: Boolean) {
        show_new.visibility = if (show) View.VISIBLE else View.GONE
    }

    // On page 1, an empty result shows the empty state; otherwise the data replaces the list, and
    // load-more is enabled again. On later pages, an empty result shows "没有更多了" and stops
    // load-more; otherwise the data is appended.
    fun showGift(goodsList: GiftGoodsList) {
        val data = goodsList.list.data
        if (mCurrentPage == 1) {
            if (data.isNullOrEmpty()) {
                progressHelper.showEmpty()
            } else {
                progressHelper.showSuccess()
                mAdapter.setNewData(data)
            }
            fm_refreshLayout.finishRefresh(true)
            fm_refreshLayout.setNoMoreData(false)
        } else {
            fm_refreshLayout.finishLoadMore(true)
            if (data.isNullOrEmpty()) {
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                fm_refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.addData(data)
            }
        }

    }

    fun setType(types: MutableList<GiftType>?) {
        if (types != null) {
            // Adds "全部" with id 0 to the front of the list it is given. A null list leaves the tab
            // view unchanged.
            types.add(0, GiftType(0, "全部", true))
            act_youpin_goods_tabView.setGiftTypes(types)
        }
    }

    override fun newP(): GoodsSortListPresenter {
        // The presenter is built with the app-wide config from App.
        return GoodsSortListPresenter(App.mAppConfig)
    }
}
