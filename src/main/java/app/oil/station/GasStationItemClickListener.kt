/*
 * Opens a gas station after a row tap, but only for users allowed to use oil cards who also hold a
 * positive balance. If the cached isOil flag is not "1", including a null flag, the user gets the
 * oil card tip and no request is sent. Otherwise a loading indicator appears, and the oil card
 * data is fetched off the main thread and delivered on it. Both callbacks hide the indicator
 * before anything else. On success the fragment's current location is handed to openStation, and
 * type 1 stations also get a converted copy.
 */
package app.oil.station

import android.text.TextUtils
import android.view.View
import app.api.ApiClient
import app.core.showToast
import app.util.CoordinateConverter
import app.util.DebounceHelper
import app.util.LoopLogger
import app.util.UserPrefs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.ui.yijiayou.GasStationListAdapter
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class GasStationItemClickListener(
    private val listAdapter: GasStationListAdapter,
    private val fragment: GasStationListFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        LoopLogger.info("请求。。。。::: " + DebounceHelper.click(1))
        LoopLogger.info("开始请求。。。。")
        val data = listAdapter.data[position] as OilStationData
        val user = UserPrefs.getCachedUserInfo()

        if ("1" != user.isOil){
            GasStationListFragment.showOilCardTip(fragment)
            return
        }
        fragment.showLoading()
        ApiClient.getInstance()
            .getOilUserData()
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<OilCardData?>() {
                override fun onSuccess(value: OilCardData?) {
                    fragment.hideLoading()
                    // A missing body, an empty money string or a value not above zero blocks
                    // opening. For example, money "0" gives 0.0 and shows the recharge toast,
                    // while "12.5" continues.
                    if (value == null || TextUtils.isEmpty(value.money) || !(value.money.toDouble() > 0)) {
                        "您的油米已不足，请充值后再次尝试".showToast()
                    } else {
                        // type 1 stations need the current location converted before opening
                        if (data.type == 1) {
                            val gPSPoint = CoordinateConverter.gcj02ToBd09(
                                GasStationListFragment.locationOf(fragment).lat,
                                GasStationListFragment.locationOf(fragment).lng
                            )
                            fragment.openStation(data.gasId,
                                GasStationListFragment.locationOf(fragment),
                                LatLng(
                                    gPSPoint.lat,
                                    gPSPoint.lng
                                ), data.type
                            )
                        } else {
                            // Stations that are not type 1 get the unconverted location in both
                            // location arguments.
                            fragment.openStation(data.gasId,
                                GasStationListFragment.locationOf(fragment),
                                GasStationListFragment.locationOf(fragment), data.type)
                        }

                    }
                }

                override fun onError(e: ApiException) {
                    fragment.hideLoading()
                    // An error without a message closes the loading indicator silently, with no
                    // toast.
                    e.message?.let { it.showToast() }
                }

            })

    }

}
