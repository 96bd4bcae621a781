/*
 * Requests one page of oil stations for an oil number near a point and hands them to
 * GasStationListFragment. The point is converted from GCJ-02 to WGS-84 before it is sent.
 */
package app.oil.station

import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.BasePresenter
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData
import app.util.CoordinateConverter
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class GasStationListPresenter_1(appConfig: AppConfig) : BasePresenter<GasStationListFragment>(appConfig) {

    fun list(oilNum: Int, latLng: LatLng, page: Int) {

        // The converted coordinates are used for the request in place of the caller's latLng.
        var gps = CoordinateConverter.gcj02ToWgs84(latLng.lat, latLng.lng)

        // Longitude is passed before latitude, followed by two empty strings.
        ApiClient.getApiService().searchOilStations(oilNum, gps.lng, gps.lat, page, "", "")
            .compose(this.v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<List<OilStationData>?>() {
                override fun onSuccess(result: List<OilStationData>?) {
                    v.showStations(result as MutableList<OilStationData>?)
                }

                // A failure marks the list as failed before the progress is dismissed.
                override fun onError(error: ApiException) {
                    v.showLoadFailed()
                    v.dismissProgress()
                }
            })
    }
}
