/*
 * Shows the oil card entry and, once the device has been located, the list of nearby gas stations.
 * initData wires the entry, starts a single AMap location request, and onLocated either shows a
 * failure tip or places a GasStationListFragment for that position into the container. The
 * location client is kept only so onDestroy can release it.
 */
package app.module.oilstation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.oil.station.GasStationListFragment
import cn.droidlover.xdroidmvp.mvp.IPresent
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.solravo.app.R
import app.base.BaseFragment2
import com.solravo.app.model.LatLng
import com.solravo.app.ui.yijiayou.OilCardActivity

/**
 * The main screen's oil tab: the entry to the user's oil card, and the gas stations around the user's position
 * (located once through AMap, then listed by GasStationListFragment).
 */
class OilStationFragment : BaseFragment2<IPresent<*>>() {
    private var locationClient: AMapLocationClient? = null

    override fun getLayoutId(): Int = R.layout.fm_oil_station

    /**
     * No presenter; the list fragment brings its own.
     */
    override fun newP(): IPresent<*>? = null

    override fun initData(savedInstanceState: Bundle?) {
        rootView.findViewById<View>(R.id.oilCardEntry).setOnClickListener { OilCardActivity.start(requireContext()) }
        // The application context keeps the client from holding on to the activity.
        locationClient = AMapLocationClient(requireContext().applicationContext).apply {
            // A once-only request delivers a single fix and then stops.
            setLocationOption(AMapLocationClientOption().setOnceLocation(true))
            setLocationListener { location -> onLocated(location) }
            startLocation()
        }
    }

    private fun onLocated(location: AMapLocation) {
        // The fix can arrive after the fragment is detached, when rootView and
        // childFragmentManager are no longer usable.
        if (!isAdded) return
        if (location.errorCode != AMapLocation.LOCATION_SUCCESS) {
            rootView.findViewById<TextView>(R.id.locationTip).apply {
                visibility = View.VISIBLE
                text = "定位失败，请开启定位后重试"
            }
            return
        }
        // replace swaps out any earlier list; allowing state loss lets a fix that arrives after
        // onSaveInstanceState still be committed.
        childFragmentManager.beginTransaction()
            .replace(R.id.stationContainer, GasStationListFragment.newInstance(LatLng(location.latitude, location.longitude)))
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        // Releases the AMap client before the fragment goes.
        locationClient?.onDestroy()
        super.onDestroy()
    }
}
