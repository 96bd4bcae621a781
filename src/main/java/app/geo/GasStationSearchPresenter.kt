/*
 * Sends the gas station search request for GasStationSearchActivity and passes the result list to
 * it. Coordinates are converted from GCJ-02 to WGS-84 before the call. The request is bound to the
 * view's lifecycle, run on the io scheduler and delivered on the main thread.
 */
package app.geo

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import app.util.CoordinateConverter
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.yijiayou.GasStationSearchActivity

class GasStationSearchPresenter(appConfig: PresenterContext) :
    AppPresenter<GasStationSearchActivity>(appConfig) {
    /**
     * 搜索加油站
     */
    fun searchGasStation(oilNum: Int, latlng: LatLng, type: String, gasName: String, page: Int) {
        // Only the converted longitude and latitude reach the request, passed in lng, lat order.
        CoordinateConverter.gcj02ToWgs84(latlng.lat, latlng.lng).let {
            ApiClient.service.searchOilStations(
                oilNum,
                it.lng,
                it.lat,
                page,
                type,
                gasName
            )
        }
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<MutableList<OilStationData>?>(errorConsumer) {
                // A null list is passed to the view unchanged.
                override fun onSuccess(list: MutableList<OilStationData>?) {
                    v.setData(list)
                }

                // Only this error path dismisses the loading dialog here, after showing the error
                // state.
                override fun onError(e: ApiException) {
                    v.showError()
                    v.dismissLoadingDialog()
                }

            })
    }
}
