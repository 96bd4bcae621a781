/*
 * Shows paged goods search results for a keyword, with sort and coupon filters. initData builds a
 * state layout that switches between the result list and an empty message, reads the keyword from
 * the intent, then wires clicks, filter tabs, the list and the refresh layout. Every request goes
 * through presenter.searchGoods with the shared key, sort, hasCoupon and currentPage fields.
 * setData takes each page of results and reads currentPage to decide whether to replace the list
 * or append to it, so each caller sets currentPage before it asks for data.
 */
package com.solravo.app.ui.search

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsInfo
import app.ui.UniformSpacingDecoration as LinearSpacingDecoration
import app.search.SearchResultPresenter
import com.solravo.app.ui.goods.GoodsInfoActivity
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import app.util.CacheUtils
import app.util.PageNavigator
import com.solravo.app.widget.TabView

class SearchResultActivity : BaseActivity<SearchResultPresenter>() {

    /**
     * Both views are looked up inside the state layout in initData, so they stay null until then;
     * the !! uses in the init methods rely on initData assigning them first.
     */
    var mRecyclerView: RecyclerView? = null
    var mSwipeRefreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout? = null

    private var key: String? = null
    /**
     * Coupon filter flag sent with every search; only the tab view's filter callback changes it.
     */
    private var hasCoupon: Int = 0
    //淘宝商品绑定adapter
    private var goodsAdapter: SearchGoodsAdapter = SearchGoodsAdapter(null)
    /**
     * Sort value sent with every search; only the tab view's filter callback changes it.
     */
    private var sort: String = ""
    /**
     * Page number starting at 1; search, refresh and filter changes reset it to 1, and load-more
     * adds one, so a value of 1 makes setData replace the list.
     */
    private var currentPage: Int = 1


    private fun initClicks() {
        findViewById<LinearLayout>(R.id.act_search_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.act_search_search).setOnClickListener {
            val input = findViewById<EditText>(R.id.item_search_et).text.toString().trim()
            // A blank or whitespace-only input shows an error and returns, leaving the previous
            // key and results in place.
            if (TextUtils.isEmpty(input)) {
                showError("请输入搜索内容")
                return@setOnClickListener
            }
            key = input
            key?.let {
                CacheUtils.saveTaoBaoSearchHistory(it)
            }
            //重置当前页为1
            currentPage = 1
            // autoRefresh fires the onRefresh listener, which resets the page again and searches
            // with the new key.
            mSwipeRefreshLayout!!.autoRefresh()//触发请求数据
        }
        //点击删除按钮,清空文字
        findViewById<ImageView>(R.id.item_search_del).setOnClickListener {
            findViewById<EditText>(R.id.item_search_et).setText("")
            findViewById<EditText>(R.id.item_search_et).hint = "输入商品名或粘贴淘宝商品名"
        }
    }

    private fun initRcy() {
        var linearLayoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mRecyclerView!!.layoutManager = linearLayoutManager
        mRecyclerView!!.itemAnimator = DefaultItemAnimator()
        mRecyclerView!!.addItemDecoration(LinearSpacingDecoration(12))//分割线
        mRecyclerView!!.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            //获取对象，然后跳转到商品详情时，需要传递id和来源
            var taobaoGoodsInfo= goodsAdapter.data[position]
            // The goods id comes from num_iid of the tapped row, and the constant 1 is passed as
            // the source argument.
            PageNavigator.openGoodsInfo(this,taobaoGoodsInfo.num_iid.toString(),1)
        }
    }


    private fun initRefreshLayout() {
        mSwipeRefreshLayout!!.apply {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout?) {
                    currentPage = 1
                    presenter!!.searchGoods(key, sort, hasCoupon, currentPage)
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout?) {
                    // Incremented before the request, so after page 1 a pull-up asks for page 2,
                    // and setData then takes its append branch.
                    currentPage += 1
                    presenter!!.searchGoods(key, sort, hasCoupon, currentPage)
                }
            })
            // Starts the first search with the intent's key once the listeners are in place.
            autoRefresh()//触发请求数据
        }

    }

    private fun initTabLayout() {
        findViewById<TabView>(R.id.act_result_tabView).highlightTitle()
        findViewById<TabView>(R.id.act_result_tabView)
            .setOnFilterChangeListener(object : TabView.OnFilterChangeListener {
                override fun onFilterChanged(mSort: String, mHasCoupon: Int) {
                    sort = mSort
                    hasCoupon = mHasCoupon
                    currentPage = 1
                    // Filter changes skip autoRefresh, so a loading dialog is shown instead;
                    // setData dismisses it.
                    showLoadingDialog()
                    // Clears an earlier end-of-data state so load-more works again for the new
                    // filter.
                    mSwipeRefreshLayout?.setNoMoreData(false)
                    presenter!!.searchGoods(key, sort, hasCoupon, currentPage)
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // User info is reloaded each time the screen starts, but only for a logged-in user.
        if (App.mAppConfig.isLoggedIn()) {
            presenter!!.loadUserInfo()
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Two states: the list layout and the empty message that setData shows when page 1 has no
        // goods.
        progressHelper = LoadStateManager.StateLayoutBuilder(this)
            .addState(LayoutResState(R.layout.item_refresh_rcy))
            .addState(LiveEmptyState().setMessage("未找到相关商品"))
            .build()
        mRecyclerView = progressHelper.loadLayout.findViewById<RecyclerView>(R.id.act_search_result_rcy)
        mSwipeRefreshLayout = progressHelper.loadLayout.findViewById<SmartRefreshLayout>(R.id.act_result_refreshLayout)
        findViewById<FrameLayout>(R.id.frameLayout).addView(progressHelper.loadLayout)
        // The extra may be absent, in which case key stays null until the user runs a search.
        key = intent.getStringExtra("key")
        findViewById<EditText>(R.id.item_search_et).setText(key)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)//禁止自动弹出键盘

        findViewById<ImageView>(R.id.item_search_del).visibility = View.VISIBLE
        findViewById<EditText>(R.id.item_search_et).setTextColor(resources.getColor(R.color.color_ff5100))

        initClicks()
        initTabLayout()
        initRcy()
        // Runs last because it triggers the first request, after the list, tabs and click handlers
        // are set up.
        initRefreshLayout()
    }

    override fun newP() = SearchResultPresenter(App.mAppConfig)

    /**
     * For example, page 1 with no goods shows the empty state, page 1 with goods replaces the
     * list, and a later page with no goods marks the end of the data instead of appending.
     */
    fun setData(goodsInfos: List<GoodsInfo?>?) {
        dismissLoadingDialog()
        if (currentPage == 1) {
            if (goodsInfos == null || goodsInfos.isEmpty()) {
                progressHelper.showEmpty()
            } else {
                goodsAdapter.setNewData(goodsInfos)
                progressHelper.showSuccess()
            }
            mSwipeRefreshLayout?.finishRefresh(true)
        } else {
            if (goodsInfos == null || goodsInfos.isEmpty()) {
                mSwipeRefreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                goodsAdapter.addData(goodsInfos)
            }
            mSwipeRefreshLayout?.finishLoadMore(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_search_result
    }

    private fun toDetail(id: String) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(this).putString("id", id).to(GoodsInfoActivity::class.java).launch()
    }
}
