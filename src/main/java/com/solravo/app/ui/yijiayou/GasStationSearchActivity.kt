/*
 * Runs a two-mode search screen: a tab picks either destination lookup through AMap input tips or
 * a gas station search handled by the presenter. The user's position comes in the launching intent
 * and stays fixed. currentLatLng is the point stations are searched around: it is reset to that
 * position on a tab switch or a station keyword search, and replaced when the user taps a
 * destination tip. The search history, destination list and station list share one FrameLayout,
 * and each show*View helper makes one of them visible and hides the other two. mCurrentPage and
 * mCurrentKeyWord tie toSearchStation, setData and showError together: page 1 replaces the list,
 * later pages append to it, and a failed later page rolls the counter back.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps2d.AMapUtils
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.widget.RxTextView
import com.solravo.app.R
import com.solravo.app.base.App
import app.core.distanceFormat
import app.core.showToast
import app.geo.GasStationSearchPresenter
import com.solravo.app.model.LatLng
import com.solravo.app.model.SearchTip
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.anyview.gasstation.GasSortTabView
import com.solravo.app.ui.anyview.gasstation.RcyView
import app.ui.search.SearchHistoryView
import app.util.CoordinateConverter
import app.util.DensityUtils
import app.util.ResourceUtils
import app.ui.state.EmptyTextState

/**
 * Function:  搜索目的地
 */
class GasStationSearchActivity : BaseGasStationActivity<GasStationSearchPresenter>() {
    /**
     * The user's own position, read from the intent in initData. It is used for tip distances,
     * station details and resetting the search centre.
     */
    private lateinit var latlng: LatLng
    /**
     * Centre of the next station request. It is moved to a tapped tip's point and reset to latlng
     * on tab changes and on station keyword searches.
     */
    private lateinit var currentLatLng: LatLng
    private lateinit var destinationView: RcyView
    private lateinit var stationListView: RcyView
    private lateinit var searchView: SearchHistoryView
    /**
     * Holds the tag of the selected tab, TYPE_DESTINATION or TYPE_GAS_STATION. It is also sent to
     * the presenter as a string.
     */
    private var currentTab = TYPE_DESTINATION
    /**
     * 1-based page of station results. Load more increments it before the request, and showError
     * decrements it when a later page fails.
     */
    private var mCurrentPage = 1
    /**
     * Backing list handed to the destination adapter. It is cleared on each tips response, on the
     * delete button and when the field becomes empty.
     */
    private val tips = mutableListOf<SearchTip>()
    private var mCurrentKeyWord = ""
    // -2: sorted by distance, -3: sorted by price
    private var sortType = -2
    /**
     * The presenter is built from the shared App.mAppConfig.
     */
    override fun newP(): GasStationSearchPresenter {
        return GasStationSearchPresenter(App.mAppConfig)
    }

    /**
     * Both tabs carry their type constant as the tag, and the listener reads that tag back. The
     * listener is attached after the tabs are added, so adding them fires no selection callback.
     */
    private fun initTab() {
        val tabLayout = findViewById<TabLayout>(
            R.id.tabLayout
        )
        tabLayout.addTab(tabLayout.newTab().setText("目的地").setTag(TYPE_DESTINATION))
        tabLayout.addTab(tabLayout.newTab().setText("加油站").setTag(TYPE_GAS_STATION))
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentTab = tab?.tag as Int
                val sortTabView1 = findViewById<GasSortTabView>(
                    R.id.sortTab
                )
                sortTabView1.visibility = View.GONE
                // Switching tabs discards the page and keyword. Setting empty text also fires the
                // textChanges subscriber in initData, which clears tips and shows the history
                // view.
                mCurrentPage = 1
                findViewById<EditText>(
                    R.id.item_search_et
                ).setText("")
                mCurrentKeyWord = ""
                findViewById<EditText>(
                    R.id.item_search_et
                ).hint = when (currentTab) {
                    TYPE_DESTINATION -> "请输入要搜索的目的地"
                    TYPE_GAS_STATION -> "请输入要搜索的加油站名称"
                    else -> ""
                }
                // A destination chosen in the other tab no longer applies, so station search
                // starts from the user's position again.
                currentLatLng = latlng
                showSearchView()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun initView() {
        destinationView = RcyView(this, false, "未找到目的地\n请更改搜索关键词")
        destinationView.setAdapter(destinationAdapter)
        stationListView = RcyView(this, true, "未找到油站\n尝试更改下筛选条件")
        stationListView.setAdapter(stationListAdapter)
        // The page is raised before requesting. If the request fails, showError lowers it again so
        // the next load more asks for the same page.
        stationListView.setOnLoadMore {
            this.mCurrentPage++
            toSearchStation()
        }
        // A tapped history tag runs the same search as the search button, starting at page 1, but
        // does not save the keyword to history again.
        searchView = SearchHistoryView(this).apply {
            init(SEARCH_HISTORY_KEY)
            onTagClickListener = {
                mCurrentPage = 1
                mCurrentKeyWord = it
                showLoading()
                toSearchKeyWord()
            }
        }
    }

    private fun showSearchView() {
        searchView.show(true)
        destinationView.show(false, false)
        stationListView.show(false, false)
    }

    /**
     * Writes the keyword back into the field so a history tap shows what is being searched. The
     * destination tab asks AMap for tips, while the station tab searches around the user's own
     * position.
     */
    private fun toSearchKeyWord() {
        findViewById<EditText>(
            R.id.item_search_et
        ).setText(mCurrentKeyWord)
        when (currentTab) {
            TYPE_DESTINATION -> search(mCurrentKeyWord)
            TYPE_GAS_STATION -> {
                currentLatLng = latlng
                toSearchStation()
            }
        }
    }

    /**
     * Reveals the sort tab and requests one page with oilNum, the search centre, the tab type as a
     * string, the keyword and mCurrentPage. setData and showError handle a page of results or a
     * failure, both keyed on mCurrentPage.
     */
    private fun toSearchStation() {
        val sortTabView1 = findViewById<GasSortTabView>(
            R.id.sortTab
        )
        sortTabView1.visibility = View.VISIBLE
        presenter.searchGasStation(
            oilNum,
            currentLatLng,
            currentTab.toString(),
            mCurrentKeyWord,
            mCurrentPage
        )
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    /**
     * Tapping a tip makes its point the station search centre and runs a station search with the
     * current keyword and page. The page counter is not reset here.
     */
    private val destinationAdapter: DistantionAdapter
            = DistantionAdapter(null).also {
        it.setOnItemClickListener { _, _, position ->
            val searchTip = it.data[position] as SearchTip
            currentLatLng = LatLng(
                    searchTip.latlng.lat,
                    searchTip.latlng.lng
            )
            showLoading()
            toSearchStation()
        }
    }
    /**
     * Opens station details with the user's position. For type 1 stations the third argument is
     * that position converted from GCJ-02 to BD-09; other types get the unconverted position
     * twice.
     */
    private val stationListAdapter: GasStationListAdapter
            = GasStationListAdapter(null).also {
        it.setOnItemClickListener { _, _, position ->
            val data = it.data[position] as OilStationData
            showLoading()
            if (data.type == 1) {
                val bdLatLng = CoordinateConverter.gcj02ToBd09(latlng.lat, latlng.lng)
                oilDetail(data.gasId, latlng,LatLng(bdLatLng.lat,bdLatLng.lng), data.type)
            } else {
                oilDetail(data.gasId, latlng,latlng, data.type)
            }
        }
        it.setOnItemChildClickListener { _, _, position ->
            val data = it.data[position] as OilStationData
            if (data.type == 1) {
                val converter = com.amap.api.maps2d.CoordinateConverter()
                converter.from(com.amap.api.maps2d.CoordinateConverter.CoordType.BAIDU)
                val sourceLatLng = data.lat.toDouble() to data.lng.toDouble()
                converter.coord(com.amap.api.maps2d.model.LatLng(sourceLatLng.first, sourceLatLng.second))
                val convert = converter.convert()
                showSelectMap(convert.latitude, convert.longitude)
            } else {
                showSelectMap(data.lat.toDouble(),data.lng.toDouble())
            }
        }
    }

    /**
     * On page 1 the station list is shown with its content state, so the history and tips views
     * are hidden. On later pages only the counter is rolled back and a timeout toast appears. For
     * example, if page 3 fails, mCurrentPage returns to 2 and the next load more asks for page 3
     * again.
     */
    fun showError() {
        stationListView.reset()
        if (mCurrentPage == 1) {
            searchView.show(false)
            destinationView.show(false, false)
            stationListView.show(true, false)
            stationListView.showContent()
        }else {
            mCurrentPage--
            showToast("数据请求超时，请稍后再试")
        }
    }

    /**
     * Leaving the screen drops any loading indicator and closes the soft keyboard opened for the
     * search field.
     */
    override fun onStop() {
        super.onStop()
        hideLoading()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            this.findViewById<EditText>(
                R.id.item_search_et
            ).windowToken, 0
        )
    }

    private fun showDestinationView(isEmpty: Boolean) {
        searchView.show(false)
        destinationView.show(true, isEmpty)
        stationListView.show(false, false)
    }

    private fun showStationListView(isEmpty: Boolean) {
        searchView.show(false)
        destinationView.show(false, false)
        stationListView.show(true, isEmpty)
    }

    private fun search(keyword: String) {
        // keyword表示搜索字符串，第二个参数表示城市区号或者城市名
        val query = InputtipsQuery(keyword, "")
        val inputTips = Inputtips(this, query)
        inputTips.setInputtipsListener(object : Inputtips.InputtipsListener {
            override fun onGetInputtips(tips: MutableList<Tip>?, errCode: Int) {
                // Old tips are cleared before any branch, so a failed or empty response never
                // leaves stale destinations behind.
                this@GasStationSearchActivity.tips.clear()
                hideLoading()
                // Only errCode 1000 is handled as success. Any other code, a null list or an empty
                // list shows the empty destination view.
                if (errCode == 1000) {
                    if (tips != null && tips.size != 0) {
                        tips.forEach {
                            if (it.point != null) { // 过滤掉没有位置信息的信息
                                // Each tip's distance is the straight-line distance from the
                                // user's position (latlng), formatted with distanceFormat. It is
                                // not measured from the current search centre.
                                this@GasStationSearchActivity.tips.add(
                                    SearchTip(it.name,
                                        it.district + it.address,
                                        LatLng(it.point.latitude, it.point.longitude),
                                        distanceFormat(
                                            AMapUtils.calculateLineDistance(
                                                com.amap.api.maps2d.model.LatLng(it.point.latitude, it.point.longitude),
                                                com.amap.api.maps2d.model.LatLng(
                                                    this@GasStationSearchActivity.latlng.lat,
                                                    this@GasStationSearchActivity.latlng.lng
                                                )
                                            )
                                        ).toString()
                                    )
                                )
                            }
                        }
                        // The adapter receives the activity's own tips list, so later clear()
                        // calls empty the adapter's data too.
                        destinationAdapter.setNewData(this@GasStationSearchActivity.tips)
                        showDestinationView(false)
                    } else {
                        showDestinationView(true)
                    }
                } else {
                    showDestinationView(true)
                }
            }
        })
        // 异步查询
        inputTips.requestInputtipsAsyn()
    }

    /**
     * A null or empty result on page 1 clears the list and shows the empty state, while on later
     * pages it marks the end of paging. Non-empty data is sorted by the remembered sortType before
     * it is shown.
     */
    fun setData(data: MutableList<OilStationData>?) {
        hideLoading()
        if (data == null || data.isEmpty()) {
            if (mCurrentPage == 1) {
                stationListAdapter.setNewData(ArrayList())
                stationListView.showState(EmptyTextState::class.java)
                showStationListView(true)
            }else {
                stationListView.showNoMore()
            }
        } else {
            when (sortType) {
                -3 -> {
                    // Sorting covers only this page, so appended pages stay sorted per page. For
                    // example, page 1 with distances 1 and 3 followed by page 2 with 2 and 4 gives
                    // 1, 3, 2, 4.
                    if (data.size > 1) {
                        data.sortBy {
                            it.price
                        }
                    }
                }
                -2 -> {
                    if (data.size > 1) {
                        data.sortBy {
                            it.distance
                        }
                    }
                }
            }
            showStationListView(false)
            // Page 1 replaces the adapter contents and scrolls back to the top. Later pages append
            // to what is already shown.
            if (mCurrentPage == 1) {
                stationListAdapter.setNewData(data)
                stationListView.scrollToTop()
                stationListView.setLoadMoreEnabled(false)
            } else {
                stationListAdapter.addData(data)
            }
            // Clears the list view's loading or load-more state after each successful page.
            stationListView.reset()
        }
    }

    /**
     * The status bar colour only takes effect with the translucent flag cleared and system bar
     * backgrounds drawn, and this is done only on Lollipop and later.
     */
    private fun setWindowStatusBarColor(colorResId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ResourceUtils.getColor(
                colorResId
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The !! throws if the activity is started without the "data" extra. start() always
        // supplies it.
        latlng = intent.getParcelableExtra<LatLng>("data")!!

        setWindowStatusBarColor(R.color.color_F4F4F4)
        findViewById<LinearLayout>(
            R.id.act_search_back
        ).setOnClickListener {
            finish()
        }
        val etSearch = findViewById<EditText>(
            R.id.item_search_et
        )
        etSearch.hint = "请输入要搜索的目的地"

        findViewById<TextView>(
            R.id.act_search_search
        ).setOnClickListener {
            val keyword = findViewById<EditText>(
                R.id.item_search_et
            ).text.toString().trim()
            // The text is trimmed first, so input made only of spaces is refused with a toast and
            // no search runs.
            if (keyword.isNullOrEmpty()) {
                showToast("请输入搜索关键字")
                return@setOnClickListener
            }
            mCurrentKeyWord = keyword
            mCurrentPage = 1
            showLoading()
            toSearchKeyWord()
            // The keyword is saved to history only after the search has been started.
            searchView.saveHistory(keyword)
        }
        // The delete button empties the field and the tips, hides the sort tab and returns to the
        // history view.
        findViewById<ImageView>(
            R.id.item_search_del
        ).setOnClickListener {
            findViewById<EditText>(
                R.id.item_search_et
            ).setText("")
            tips.clear()
            destinationAdapter.notifyDataSetChanged()
            val sortTabView1 = findViewById<GasSortTabView>(
                R.id.sortTab
            )
            sortTabView1.visibility = View.GONE
            showSearchView()
        }
        // initView must run before initTab and before the views are added to the frame below,
        // because both use the views it creates.
        initView()
        initTab()
        // A 12 dp margin, converted to pixels, is applied to each child view of the frame.
        val pxMargin12 = DensityUtils.dpToPxSystem(12f)
        findViewById<FrameLayout>(
            R.id.frameLayout
        ).addView(
            stationListView.getLoadLayout(),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(pxMargin12, pxMargin12, pxMargin12, pxMargin12)
            })
        findViewById<FrameLayout>(
            R.id.frameLayout
        ).addView(
            destinationView.getLoadLayout(),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(pxMargin12, pxMargin12, pxMargin12, pxMargin12)
            })
        findViewById<FrameLayout>(
            R.id.frameLayout
        ).addView(
            searchView.view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(pxMargin12, pxMargin12, pxMargin12, pxMargin12)
            })
        // The mask is added to the frame last, so FrameLayout draws it above the three views. It
        // starts hidden and is handed to the sort tab through bindData.
        val alphaMaskView = View(this)
        alphaMaskView.setBackgroundResource(R.color.color_black_80)
        alphaMaskView.visibility = View.GONE
        findViewById<FrameLayout>(
            R.id.frameLayout
        ).addView(
            alphaMaskView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        findViewById<GasSortTabView>(
            R.id.sortTab
        ).bindData(alphaMaskView,false)
        // Results -3 and -2 re-sort the loaded stations in place and are remembered for later
        // pages. Any value other than these and -1 becomes the new oilNum and restarts the search
        // at page 1.
        findViewById<GasSortTabView>(R.id.sortTab).onResultListener = {
            when (it) {
                -1 -> {

                }
                -3 -> {
                    sortType = -3
                    if (stationListAdapter.data.size > 1) {
                        stationListAdapter.data.sortBy {
                            it.price
                        }
                    }
                    stationListAdapter.notifyDataSetChanged()
                    stationListView.showError()
                }
                -2 -> {
                    sortType = -2
                    if (stationListAdapter.data.size > 1) {
                        stationListAdapter.data.sortBy {
                            it.distance
                        }
                    }
                    stationListAdapter.notifyDataSetChanged()
                    stationListView.showError()
                }
                else -> {
                    oilNum = it
                    mCurrentPage = 1
                    showLoading()
                    toSearchStation()
                }
            }
        }
        showSearchView()
        // RxTextView.textChanges also emits the current text on subscribe, so the empty field
        // shows the history view at once. Whenever the field is emptied later, the tips are
        // cleared, the sort tab is hidden and the history view returns.
        RxTextView.textChanges(findViewById<EditText>(R.id.item_search_et)).subscribe {
            if (it.isEmpty()) {
                tips.clear()
                val sortTabView1 = findViewById<GasSortTabView>(
                    R.id.sortTab
                )
                sortTabView1.visibility = View.GONE
                showSearchView()
            }
        }
        findViewById<EditText>(
            R.id.item_search_et
        ).let {
            // Focus and the keyboard are requested 100 ms later, after the layout has been
            // attached, rather than directly in initData.
            it.postDelayed({
                it.requestFocus()
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(it, 0)
            }, 100)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.act_gas_station_search
    }

    companion object {
        /**
         * Puts the user's position under the "data" key that initData reads back.
         */
        fun start(context: Context, latlng: LatLng) {
            val intent = Intent(context, GasStationSearchActivity::class.java)
            intent.putExtra("data",latlng)
            context.startActivity(intent)
        }

        /**
         * Storage key passed to SearchHistoryView for saving and loading past keywords.
         */
        const val SEARCH_HISTORY_KEY = "gas_station_search_history"
        /**
         * These values are used as the tab tags and as the type sent to the presenter.
         */
        const val TYPE_DESTINATION = 1
        const val TYPE_GAS_STATION = 2
    }
}
