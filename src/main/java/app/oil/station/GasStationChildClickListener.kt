/*
 * Handles taps on a child view inside a gas station list row by starting navigation to that
 * station through the fragment. The coordinates of type 1 stations pass through the AMap converter
 * first. Other types go to navigateTo unchanged.
 */
package app.oil.station

import android.view.View
import com.amap.api.maps2d.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.yijiayou.GasStationListAdapter
import com.amap.api.maps2d.CoordinateConverter as CoordConverter

class GasStationChildClickListener(
    private val listAdapter: GasStationListAdapter,
    private val fragment: GasStationListFragment
) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val data = listAdapter.data[position] as OilStationData
        if(data.type == 1){
            // type 1 stations carry Baidu coordinates
            var gPSPoint: CoordConverter = CoordConverter()
            gPSPoint.from(CoordConverter.CoordType.BAIDU)
            gPSPoint.coord(LatLng(data.lat.toDouble(), data.lng.toDouble()))
            // convert() returns the point in AMap's own coordinate system, and navigateTo receives
            // that point.
            val convert = gPSPoint.convert()
            fragment.navigateTo(
                convert.latitude, convert.longitude
            )
        }else{
            fragment.navigateTo(
                data.lat.toDouble(), data.lng.toDouble()
            )
        }

    }
}
