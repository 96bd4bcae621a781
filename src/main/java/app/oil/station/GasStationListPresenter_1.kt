package app.oil.station

import app.api.ApiClient
import com.solravo.app.base.AppConfig
import app.base.BasePresenter
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData
import app.util.CoordinateConverter
import k.c.a.j.a
import k.c.a.j.b
import k.c.a.j.j_2

class GasStationListPresenter_1(appConfig: AppConfig) : BasePresenter<GasStationListFragment>(appConfig) {

    fun list(oilNum: Int, latLng: LatLng, page: Int) {

        // The search is given WGS84 coordinates, so the GCJ-02 input is converted first.
        var gps = CoordinateConverter.gcj02ToWgs84(latLng.lat, latLng.lng)

        ApiClient.getApiService().searchOilStations(oilNum, gps.lat, gps.lng, page, "", "")
            .compose(this.view.bindToLifecycle())
            .compose(j_2.e())
            .compose(j_2.i())
            .subscribe(object : b<List<OilStationData>?>() {
                override fun b(result: List<OilStationData>?) {
                    // The list is cast to MutableList. A null result reaches the view as null.
                    view.showStations(result as MutableList<OilStationData>?)
                }

                // On failure the failed state is shown and progress is dismissed. The success path
                // leaves progress alone.
                override fun a(error: a?) {
                    view.showLoadFailed()
                    view.dismissProgress()
                }
            })
    }
}
