/*
 * Shows a paged list of gas stations around a location passed in the launching Intent, with an ad
 * banner, a discount strip and a tab bar for sorting and filtering. initData wires the views, then
 * asks the presenter for the banner and the first page. The presenter answers through setBanner,
 * setData or showErrorView. mCurrentPage and sortType are shared across these paths: filter
 * changes and retries reset the page to 1, load-more raises it, and a failed later page lowers it
 * again. Each page that arrives is sorted on its own by the current sortType before it is shown or
 * appended.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Transformer
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.LatLng
import com.solravo.app.model.bean.BannerAndIconInfo
import com.solravo.app.model.oil.OilBannerData
import com.solravo.app.model.oil.OilStationData
import app.core.showToast
import app.geo.GasStationListPresenter
import app.ui.GridSpacingDecoration2
import app.ui.state.EmptyListState
import app.ui.state.ErrorState
import app.ui.state.LayoutResState
import app.ui.state.LoadStateManager
import app.util.BannerActionHandler
import app.util.BannerImageLoader
import app.util.CoordinateConverter
import app.util.DebounceHelper
import app.util.DensityUtils
import app.util.GradientUtils
import app.util.LoopLogger
import kotlinx.android.synthetic.main.act_gas_station_list_1.*
import com.amap.api.maps2d.CoordinateConverter as AMapConverter

class GasStationListActivity : BaseGasStationActivity<GasStationListPresenter>() {

    companion object {
        /**
         * Stores the location under the key "data", which initData reads back with
         * getParcelableExtra, so the two keys must stay identical.
         */
        fun start(context: Context, latLng: LatLng) {
            context.startActivity(Intent(context, GasStationListActivity::class.java).apply {
                putExtra("data", latLng)
            })
        }
    }

    private lateinit var mRefreshLayout: SmartRefreshLayout

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var latLng: LatLng

    /**
     * Built when the activity is constructed, before latLng is set. Its listeners read latLng only
     * when clicked, which is after initData has run. For type 1 stations the third argument to
     * oilDetail is converted from GCJ-02 to BD-09. Other types get the activity's location
     * unchanged.
     */
    private val mAdapter: GasStationListAdapter =
        GasStationListAdapter(null).apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        LoopLogger.debug("请求。。。。::: "+DebounceHelper.click(1L) )
                        LoopLogger.debug("开始请求。。。。")
                    (data[position] as OilStationData).apply {
                        showLoadingDialog()
                        if (type == 1) {
                            val gps = CoordinateConverter.gcj02ToBd09(latLng.lat, latLng.lng)
                            oilDetail(gasId, latLng, LatLng(gps.lat, gps.lng), type)
                        } else {
                            oilDetail(gasId, latLng, this@GasStationListActivity.latLng, type)
                        }
                    }

                }
            })
            setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    (data[position] as OilStationData).apply {
                        if (type == 1) {
                            //百度坐标转换为高德坐标
                            val converter = AMapConverter()
                            converter.from(AMapConverter.CoordType.BAIDU)
                            converter.coord(com.amap.api.maps2d.model.LatLng(lat.toDouble(), lng.toDouble()))
                            val point = converter.convert()
                            showSelectMap(point.latitude, point.longitude)
                        } else {
                            showSelectMap(lat.toDouble(), lng.toDouble())
                        }
                    }

                }
            })
        }

    /**
     * 1-based page index sent to the presenter. If page 3 fails it drops back to 2, so the next
     * load-more asks for page 3 again.
     */
    private var mCurrentPage = 1

    //-2、距离最近 -3、价格最低
    private var sortType = -2

    override fun getLayoutId() = R.layout.act_gas_station_list_1

    override fun newP() = GasStationListPresenter(App.mAppConfig)

    /**
     * initRcy must run before requestList, because setData and showErrorView use mStatusManager
     * and mRefreshLayout, which initRcy creates.
     */
    override fun initData(savedInstanceState: Bundle?) {

        latLng = intent.getParcelableExtra("data")
        back.setOnClickListener { finish() }
        itemSearchDel.visibility = View.GONE
        itemSearch.background = GradientUtils.createSolidDrawable(R.color.color_F4F4F4, 16f)
        itemSearchEt.hint = "搜索附近的油站"
        // The search field cannot take focus, so tapping it opens the search screen instead of
        // raising the keyboard.
        itemSearchEt.isFocusable = false
        itemSearchEt.isFocusableInTouchMode = false
        itemSearchEt.setOnClickListener {
            GasStationSearchActivity.start(this, latLng)
        }
        initAppbarLayout()

        initRcy()
        val alphaView = View(this)
        // At MATCH_PARENT size the dimming overlay covers the whole frame; it starts hidden and
        // tabView controls it.
        frameLayout.addView(alphaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        alphaView.setBackgroundResource(R.color.color_black_80)
        alphaView.visibility = View.GONE
        tabView.bindData(alphaView)
        // The tab bar reports -1 (ignored), -2 or -3 (re-sort rows already loaded and remember the
        // order for later pages). Any other value is taken as the oil number, and the list reloads
        // from page 1 with a loading dialog.
        tabView.onResultListener = {
            when (it) {
                -1 -> {
                }
                -2 -> {//距离最近
                    sortType = -2
                    // sortBy reorders the adapter's own list in place and keeps ties in their
                    // existing order. notifyDataSetChanged then redraws every row.
                    mAdapter.data.sortBy { item ->
                        item.distance
                    }
                    mAdapter.notifyDataSetChanged()

                }
                -3 -> {//价格最低
                    sortType = -3
                    mAdapter.data.sortBy { item ->
                        item.price
                    }
                    mAdapter.notifyDataSetChanged()

                }
                else -> {
                    oilNum = it
                    mCurrentPage = 1
                    showLoadingDialog()
                    requestList()
                }
            }
        }
        showLoadingDialog()
        banner()
        requestList()
    }

    private fun initAppbarLayout() {

        toolbarLl.run {
            setBackgroundResource(R.color.color_white)
        }
    }

    private fun initRcy() {
        // Assigns mStatusManager with a content layout, an empty-list message and an error view.
        // The error view's retry button reloads page 1.
        mStatusManager = LoadStateManager.StateLayoutBuilder(this)
                .addState(LayoutResState(R.layout.fm_rcy))
                .addState(EmptyListState().setMessage("未找到油站\n请更改筛选条件"))
                .addState(ErrorState().setTopMargin(98).setRetryListener(View.OnClickListener {
                        showLoadingDialog()
                        mCurrentPage = 1
                        requestList()
                    }))
                .build()

        // The refresh layout and recycler live inside loadLayout, so they can only be looked up
        // after build.
        mRefreshLayout = mStatusManager.loadLayout.findViewById(R.id.fm_refreshLayout)
        mRefreshLayout.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            mCurrentPage++
            requestList()
        })
        // Pull-to-refresh is off; this list only pages forward through load-more, and page 1
        // reloads only after a filter change or retry.
        mRefreshLayout.setEnableRefresh(false)

        mRecyclerView = mStatusManager.loadLayout.findViewById(R.id.fm_rcy)


        frameLayout.addView(mStatusManager.loadLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        mRecyclerView.run {
            layoutManager = LinearLayoutManager(this@GasStationListActivity)

            addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dpToPx(5f), false))
            adapter = mAdapter
        }
        showOrderTv.apply {
                    // Both gradient colours are the same, so the strip is a flat half-transparent
                    // black with rounded corners.
                    background = GradientUtils.createCornerGradient(
                            "#80000000", "#80000000",
                            0f, 12f,
                            0f, 12f)
        }

    }

    private fun requestList() {
        presenter.loadGasStations(oilNum, latLng, mCurrentPage)
    }

    /**
     * A failed first page replaces the list with the error state. A failed later page keeps the
     * rows already shown, rolls the page back and only shows a toast.
     */
    override fun showErrorView() {
        mRefreshLayout.finishLoadMore()
        if (mCurrentPage == 1) {
            super.showErrorView()
        } else {
            mCurrentPage--
            showToast("数据请求超时，请稍后再试")
        }
    }

    private fun banner() {
        presenter.loadBanner()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here keeps a loading dialog from staying up over the list after the user
        // leaves and returns.
        dismissLoadingDialog()
    }

    /**
     * A null or empty reply on page 1 clears the list and shows the empty state. On a later page
     * it only marks the end of data. Otherwise the new rows are sorted by the active order, then
     * either replace the list (page 1) or are appended.
     */
    fun setData(data: MutableList<OilStationData>?) {
        dismissLoadingDialog()
        if (data.isNullOrEmpty()) {
            if (mCurrentPage == 1) {
                mAdapter.setNewData(mutableListOf())
                mStatusManager.showState(EmptyListState::class.java)
            } else
                mRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }

        when (sortType) {
            -2 -> {//距离最近
                // Lists of zero or one item are already in order, so the sort is skipped for them.
                if (data.size > 1)
                    data.sortBy { item ->
                        item.distance
                    }
            }
            -3 -> {//价格最低
                if (data.size > 1)
                    data.sortBy { item ->
                        item.price
                    }
            }
        }
        if (mCurrentPage == 1) {
            mAdapter.setNewData(data)
            mStatusManager.showSuccess()
            // Clears any earlier end-of-data mark so load-more works again after a new filter.
            mRefreshLayout.setNoMoreData(false)


        } else {

            mAdapter.addData(data)
        }
        mRefreshLayout.finishLoadMore()

    }

    private fun initBanner(bannerData: List<BannerAndIconInfo>) {
        val listUrls = ArrayList<String>()
        if (!bannerData.isNullOrEmpty()) {
            // URLs are added in bannerData order, so the click handler can map a banner position
            // straight back to bannerData[position].
            for (info in bannerData) listUrls.add(info.image_url)
        }
        //设置banner样式
        banner.setBannerStyle(1)
        //设置图片加载器
        banner.setImageLoader(BannerImageLoader())
        //设置图片集合
        banner.setImages(listUrls)
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default)
        //设置轮播时间
        banner.isAutoPlay(true)
        banner.setDelayTime(2500)
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6)
        //轮播图点击事件
        banner.setOnBannerListener { position ->
            BannerActionHandler.onBannerIconClick(this@GasStationListActivity, bannerData[position])
        }
        //banner设置方法全部调用完毕时最后调用
        banner.start()

    }

    /**
     * A null reply leaves the banner and the discount strip as they were.
     */
    fun setBanner(data: OilBannerData?){
        data?.let {
            initBanner(it.banner)
            showOrderTv.setData(it.discount)
        }


    }

}
