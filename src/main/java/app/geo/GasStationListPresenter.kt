/*
 * Requests gas station search results and banner data for GasStationListActivity and hands each
 * result to that screen. Both requests are bound to the screen's lifecycle and pass through the io
 * and main scheduler transformers before their callbacks touch the view.
 */
package app.geo

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.util.CoordinateConverter
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilBannerData
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.yijiayou.GasStationListActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class GasStationListPresenter constructor(appConfig: PresenterContext) : AppPresenter<GasStationListActivity>(appConfig) {
    fun loadGasStations(oilNum: Int, latLng: LatLng, page: Int) {

        // The incoming position is converted from GCJ-02 to WGS-84 before the search, and
        // longitude is passed ahead of latitude.
        var gps = CoordinateConverter.gcj02ToWgs84(latLng.lat, latLng.lng)
        ApiClient.getService().searchOilStations(oilNum, gps.lng, gps.lat, page,"", "")
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<List<OilStationData>?>() {
                    override fun onSuccess(data: List<OilStationData>?) {
                        // A null result reaches setData as null; a non-null list is handed over
                        // typed as a mutable list.
                        v.setData(data as MutableList<OilStationData>?)
                    }

                    // No progress indicator stays visible after a failed search, and the screen
                    // shows the failure (showErrorView steps a failed later page back).
                    override fun onError(error: ApiException) {
                        v.stopLoading()
                        v.hideLoading()
                        v.dismissLoadingDialog()
                        v.showErrorView()
                    }


                })
    }

    fun loadBanner() {
        ApiClient.getService()
                .getOilBanner()
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<OilBannerData?>() {
                    override fun onSuccess(data: OilBannerData?) {
                        v.setBanner(data)
                    }

                    // A failed banner load only hides loading; setBanner is not called, so the
                    // banner area keeps whatever it showed before.
                    override fun onError(error: ApiException) {
                        v.hideLoading()
                    }

                })
    }
}
