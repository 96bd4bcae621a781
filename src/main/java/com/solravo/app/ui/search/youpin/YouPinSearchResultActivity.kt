/*
 * Shows a paged list of goods that match a search keyword, with a search box, sort tabs and
 * pull-to-refresh. The keyword arrives in the intent built by start. Every search click, refresh,
 * load-more and tab change calls the presenter's searchGoods with the shared key, sort and
 * currentPage fields. The presenter's reply comes back through setData. initData must build the
 * state layout before looking up the list and refresh views inside it, and it starts the first
 * load only after the listeners are wired.
 */
package com.solravo.app.ui.search.youpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.gift.GiftData
import com.solravo.app.model.gift.GiftGoods
import app.ui.GridSpacingDecoration2
import app.util.DensityUtils
import app.util.PageNavigator
import app.util.ResourceUtils
import com.solravo.app.widget.TabView
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import androidx.recyclerview.widget.DefaultItemAnimator
import cn.droidlover.xdroidmvp.cache.SharedPref
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.ui.search.youpin.presenter.YouPinSearchResultPresenter

class YouPinSearchResultActivity : BaseActivity<YouPinSearchResultPresenter>() {

    companion object {

        /**
         * 启动页面
         */
        fun start(context: Context, keyWord: String, defaultKeyWord: String) {
            // The keyword goes under "data" and the default under "key". initData reads them back
            // by those same names, so a rename must change both sides.
            context.startActivity(Intent(context, YouPinSearchResultActivity::class.java).apply {
                putExtra("data", keyWord)
                putExtra("key", defaultKeyWord)
            })
        }
    }

    override fun newP(): YouPinSearchResultPresenter {
        return YouPinSearchResultPresenter(App.mAppConfig)
    }

    var mRecyclerView: RecyclerView? = null
    var mSwipeRefreshLayout: SmartRefreshLayout? = null
    private var hasCoupon: Int = 0
    private var goodsAdapter: ThemeYouPinGoodsAdapter = ThemeYouPinGoodsAdapter(null)
    private var key: String = ""
    private var sort: String = ""

    private var currentPage = 1
    private var mDefaultKeyWord: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The builder wraps the refresh-list layout plus an empty state with a not-found message.
        // The recycler and refresh views are found inside its loadLayout, not in the activity
        // layout, and that loadLayout is then placed into frameLayout.
        progressHelper = LoadStateManager.StateLayoutBuilder(this)
                .addState(LayoutResState(R.layout.item_refresh_rcy))
                .addState(LiveEmptyState().setMessage("未找到相关商品"))
                .build()
        findViewById<EditText>(R.id.item_search_et).hint = "输入优品商品名"
        mRecyclerView = progressHelper.loadLayout.findViewById(R.id.act_search_result_rcy)
        mSwipeRefreshLayout = progressHelper.loadLayout.findViewById(R.id.act_result_refreshLayout)
        findViewById<FrameLayout>(R.id.frameLayout).addView(progressHelper.loadLayout)

        // start puts both extras. They are read here into non-null String fields.
        key = intent.getStringExtra("data")
        mDefaultKeyWord = intent.getStringExtra("key")
        findViewById<EditText>(R.id.item_search_et).setText(key)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        findViewById<ImageView>(R.id.item_search_del).visibility = View.VISIBLE
        findViewById<EditText>(R.id.item_search_et).setTextColor(ResourceUtils.getColor(R.color.color_ff5100))

        // initRefreshLayout runs last because its autoRefresh fires the refresh listener at once.
        // The tabs, adapter and listeners must already be set up when that first request goes out.
        initClicks()
        initTabLayout()
        initRcy()
        initRefreshLayout()
    }


    override fun getLayoutId(): Int = R.layout.act_search_result


    private fun initClicks() {
        findViewById<LinearLayout>(R.id.act_search_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.act_search_search).setOnClickListener {
            val input = findViewById<EditText>(R.id.item_search_et).text.toString().trim { it <= ' ' }
            // An empty box falls back to the default keyword. The error shows only when there is
            // no default either, and the last search's key stays.
            if (TextUtils.isEmpty(input)) {
                if (mDefaultKeyWord.isEmpty()) {
                    showError("请输入搜索内容")
                    return@setOnClickListener
                } else {
                    key = mDefaultKeyWord
                }
            } else {
                key = input
            }

            // Search history keeps at most 8 entries, newest first
            val keysList = SharedPref.getInstance(App.getContext()).get("you_pin_search_history", String::class.java)
            // For a new key with 8 stored entries, the last (oldest) one is dropped and the new
            // key is put at index 0, which gives 8 again.
            if (keysList.size >= 8) {
                keysList.removeAt(keysList.size - 1)
            }
            if (!keysList.contains(key)) {
                keysList.add(0, key)
                SharedPref.getInstance(App.getContext()).put("you_pin_search_history", keysList)

            }

            // autoRefresh triggers the refresh listener, which then searches page 1 with the newly
            // set key.
            currentPage = 1
            mSwipeRefreshLayout!!.autoRefresh()
        }

        findViewById<ImageView>(R.id.item_search_del).setOnClickListener {
            findViewById<EditText>(R.id.item_search_et).setText("")
            findViewById<EditText>(R.id.item_search_et).hint = if (mDefaultKeyWord.isEmpty()) {
                "输入优品商品名"
            } else {
                mDefaultKeyWord
            }
        }
    }

    private fun initRcy() {
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView?.layoutManager = manager
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        mRecyclerView?.addItemDecoration(GridSpacingDecoration2(DensityUtils.dp2px(12f), DensityUtils.dp2px(12f), false))
        mRecyclerView?.adapter = goodsAdapter
        // position indexes the adapter's data list. The item is cast to GiftGoods, and its id is
        // passed as a string.
        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            val data = (goodsAdapter.data[position] as GiftGoods)
            PageNavigator.openGoodsInfo(this, data.id.toString(), 4)
        }
    }

    private fun initRefreshLayout() {
        // Refresh reloads the first page
        mSwipeRefreshLayout!!.setOnRefreshListener(OnRefreshListener {
            currentPage = 1
            presenter!!.searchGoods(key, sort, currentPage)
        })
        // Load more fetches the next page
        mSwipeRefreshLayout!!.setOnLoadMoreListener(OnLoadMoreListener {
            // The page is advanced before the request. setData later overwrites currentPage with
            // the page the server reports.
            currentPage++
            presenter!!.searchGoods(key, sort, currentPage)
        })
        mSwipeRefreshLayout!!.autoRefresh()
    }

    private fun initTabLayout() {
        findViewById<TabView>(R.id.act_result_tabView).withPriceKey("sale_price")
        findViewById<TabView>(R.id.act_result_tabView).withSalesKey("volume")
        findViewById<TabView>(R.id.act_result_tabView).highlightTitle()
        findViewById<TabView>(R.id.act_result_tabView).hideCoupon()
        findViewById<TabView>(R.id.act_result_tabView).setDividerVisible(true)
        // A filter change stores the new sort and restarts from page 1 behind a loading dialog.
        // Clearing the no-more-data flag lets load-more work again after an earlier result reached
        // its last page.
        findViewById<TabView>(R.id.act_result_tabView).setOnFilterChangeListener(TabView.OnFilterChangeListener { sort_, couponByAutoSkip ->
            sort = sort_
            hasCoupon = couponByAutoSkip
            currentPage = 1
            showLoadingDialog()
            mSwipeRefreshLayout?.setNoMoreData(false)
            presenter!!.searchGoods(key, sort_, currentPage)

        })
    }


    /**
     * Takes the presenter's result for one page. A null result only dismisses the dialog and
     * leaves any refresh or load-more indicator as it was.
     */
    fun setData(goodsInfos: GiftData?) {
        dismissLoadingDialog()
        if (goodsInfos != null) {
            // Page 1 replaces the list, or shows the empty state when it has no items, and ends
            // the refresh. Any later page is appended and ends the load-more.
            if (goodsInfos.current_page == 1) {
                if (goodsInfos.data.isEmpty()){
                    progressHelper.showEmpty()
                }else{
                    goodsAdapter.setNewData(goodsInfos.data)
                    progressHelper.showSuccess()
                }

                mSwipeRefreshLayout?.finishRefresh(true)
            } else {
                goodsAdapter.addData(goodsInfos.data!!)
                mSwipeRefreshLayout?.finishLoadMore(true)
            }
            // For example, with current_page 3 and last_page 3, further load-more is switched off
            // until a refresh or a filter change.
            if (goodsInfos.current_page == goodsInfos.last_page) {
                mSwipeRefreshLayout?.finishLoadMoreWithNoMoreData()
            }
            // Keeps the local page in line with the server, so the next load-more asks for the
            // page after this one.
            currentPage = goodsInfos.current_page
        }

    }

}
