/*
 * Lists gas stations near a given position in pages, and opens the one tapped. initData reads the
 * position from the arguments and loads page 1 through GasStationListPresenter_1; the presenter
 * answers through showStations or showLoadFailed. Load-more raises page before asking, and a
 * failure lowers it again, so page always names the last page requested. Taps go through separate
 * listener classes that call back into openStation, navigateTo and showOilCardTip; openStation
 * loads the station's detail itself and picks a native or web screen by its type.
 */
package app.oil.station

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.base.BaseFragment2
import app.base.PresenterContext
import app.core.showToast
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import app.ui.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.model.oil.OilStationDetailData
import com.solravo.app.ui.yijiayou.GasStationDetailActivity
import com.solravo.app.ui.yijiayou.GasStationListAdapter
import com.solravo.app.ui.yijiayou.OilCardActivity
import com.solravo.app.widget.dialog.SelectMapDialog

/**
 * The gas stations near latLng (argument "data"), nearest first, paged; a tap opens the station
 * for oil-card users with a balance, the go button opens the map chooser.
 */
class GasStationListFragment : BaseFragment2<GasStationListPresenter_1>() {

    companion object {
        /**
         * The position travels in the arguments, so it survives the fragment being re-created.
         */
        fun newInstance(latLng: LatLng): GasStationListFragment = GasStationListFragment().apply {
            arguments = Bundle().apply { putParcelable("data", latLng) }
        }

        /**
         * Lets the click listeners read the fragment's position without owning it.
         */
        fun locationOf(fragment: GasStationListFragment): LatLng = fragment.latLng

        /** Users without the oil card are offered the card screen. */
        fun showOilCardTip(fragment: GasStationListFragment) {
            fragment.showConfirmDialog("", "开通优米加油卡后才能加油", "去开通", "取消", object : MessageDialog.ConfirmListener {
                override fun onConfirm() {
                    OilCardActivity.start(fragment.requireContext())
                }

                override fun cancel(): Boolean = true
            })
        }
    }

    /**
     * Set in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var latLng: LatLng
    /**
     * The fuel grade sent with each list request and handed on to the detail screen.
     */
    var oilNum = 92
    /**
     * 1-based; 1 means the list is being replaced rather than extended.
     */
    private var page = 1
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Starts with no data until page 1 arrives.
     */
    private val listAdapter = GasStationListAdapter(null)

    override fun getLayoutId(): Int = R.layout.fm_rcy

    override fun newP(): GasStationListPresenter_1 = GasStationListPresenter_1(App.mAppConfig)

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument falls back to a default LatLng instead of failing.
        latLng = requireArguments().getParcelable("data") ?: LatLng()
        refreshLayout = rootView.findViewById(R.id.fm_refreshLayout)
        // Pull-to-refresh is off; only load-more extends the list.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            // Raised before the request so showStations knows the page, e.g. 1 becomes 2 and the
            // answer is appended.
            page++
            p.list(oilNum, latLng, page)
        }
        rootView.findViewById<RecyclerView>(R.id.fm_rcy).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        listAdapter.setOnItemClickListener(GasStationItemClickListener(listAdapter, this))
        listAdapter.setOnItemChildClickListener(GasStationChildClickListener(listAdapter, this))
        showLoading()
        p.list(oilNum, latLng, page)
    }

    fun showStations(list: MutableList<OilStationData>?) {
        hideLoading()
        // An empty first page clears the list; an empty later page ends load-more for good.
        if (list.isNullOrEmpty()) {
            if (page == 1) listAdapter.setNewData(mutableListOf()) else refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        // Sorted by distance within this page only; pages are appended as they come, so a later
        // page can hold nearer stations.
        list.sortBy { it.distance }
        // Page 1 replaces the data, any later page appends to it.
        if (page == 1) listAdapter.setNewData(list) else listAdapter.addData(list)
        refreshLayout.finishLoadMore()
    }

    fun showLoadFailed() {
        // Rolled back so the next load-more asks for the same page again, e.g. page 3 fails, page
        // returns to 2, the retry asks for 3; page 1 stays 1.
        if (page > 1) page--
        refreshLayout.finishLoadMore(false)
        "数据请求超时，请稍后再试".showToast()
    }

    fun showLoading() = showProgress()

    fun hideLoading() = dismissProgress()

    /**
     * Hands the station's coordinates to the map chooser dialog.
     */
    fun navigateTo(lat: Double, lng: Double) {
        SelectMapDialog(requireContext(), lat, lng).show()
    }

    /** Loads the station's detail, then opens the native detail (types 2 and 4) or its web page. */
    fun openStation(gasId: String, transformLatLng: LatLng, originalLatLng: LatLng, type: Int) {
        // Both position pairs go to the server in lng, lat order, converted first and original
        // second.
        showLoading()
        ApiClient.getInstance().getOilStationDetail(gasId, transformLatLng.lng, transformLatLng.lat,
            originalLatLng.lng, originalLatLng.lat, type)
            .compose(bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<OilStationDetailData?>() {
                override fun onSuccess(data: OilStationDetailData?) {
                    hideLoading()
                    when {
                        // Null data, or a type 2 station without detail, gets a toast and opens
                        // nothing.
                        data == null || (data.type == 2 && data.detail.isNullOrEmpty()) -> "油站数据有误，请稍后再试".showToast()
                        data.type == 2 || data.type == 4 -> {
                            // Carries the grade chosen in the list into the detail screen.
                            data.selectOilNum = oilNum
                            GasStationDetailActivity.start(requireContext(), data)
                        }
                        else -> WebViewActivity.startWebView(requireContext(), data.url)
                    }
                }

                override fun onError(e: ApiException) {
                    hideLoading()
                }
            })
    }
}
