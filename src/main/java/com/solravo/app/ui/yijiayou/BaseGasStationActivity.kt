/*
 * Base class for gas station screens. oilDetail fetches a station's detail for a transformed and
 * an original coordinate pair, then hands valid results to toDetail. toDetail opens the native
 * detail screen for types 2 and 4 and a web page for any other type. Callers are expected to show
 * the loading dialog first, since each outcome dismisses it.
 */
package com.solravo.app.ui.yijiayou

import app.base.AppPresenter as BaseActPresenter
import app.core.showToast
import com.solravo.app.base.BaseActivity
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationDetailData
import com.solravo.app.widget.dialog.SelectMapDialog
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import app.ui.state.LoadStateManager
import app.api.ApiClient

/**
 * @ClassName : BaseGasStationActivity
 * @Package : com.solravo.app.ui.yijiayou
 * @Description : 加油站相关逻辑分发
 */
abstract class BaseGasStationActivity<T : BaseActPresenter<*>> : BaseActivity<T>() {
    //加油92号
    var oilNum = 92

    /**
     * Must be assigned by the subclass before showErrorView is called; otherwise accessing this
     * lateinit property throws.
     */
    lateinit var mStatusManager: LoadStateManager

    open fun showErrorView() {
        mStatusManager.showError()
    }

    /**-------------------------------- 加油相关 ------------------------------------- */
    /**
     * 获取加油站详情信息
     */
    fun oilDetail(id: String, transformLatLng: LatLng, originallatLng: LatLng, type: Int) {
        // Both coordinate pairs are passed longitude first. The subscription is tied to the
        // activity lifecycle, and the result is delivered on the main thread.
        ApiClient.getInstance().getOilStationDetail(
            id,
            transformLatLng.getLng(),
            transformLatLng.getLat(),
            originallatLng.getLng(),
            originallatLng.getLat(),
            type
        )
            .compose(bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<OilStationDetailData?>() {
                override fun onSuccess(data: OilStationDetailData?) {
                    if (data != null) {
                        // Type 2 counts as valid only when detail is non-empty. A type 2 result
                        // with an empty detail falls through to the error toast, while any other
                        // type goes straight to toDetail.
                        when (data.type) {
                            2 -> {
                                if (!data.detail.isNullOrEmpty()) {
                                    toDetail(data)
                                    return
                                }
                            }
                            else -> {
                                toDetail(data)
                                return
                            }
                        }
                    }
                    // Reached for null data or for type 2 data without detail.
                    dismissLoadingDialog()
                    showToast("油站数据有误，请稍后再试")
                }

                override fun onError(e: ApiException) {
                    // A failed request only dismisses the dialog, with no toast or error view.
                    dismissLoadingDialog()
                }
            })


    }

    /**
     * 跳转详情页面
     */
    fun toDetail(data: OilStationDetailData?) {
        dismissLoadingDialog()
        data?.let {
            when (it.type) {
                2, 4 -> {
                    // Copies the current oilNum, which is 92 unless a subclass changes it, onto
                    // the data as the selected fuel grade.
                    it.selectOilNum = oilNum
                    GasStationDetailActivity.start(this, it)
                }
                else -> {
                    // Any other type opens the station's url in a web view.
                    WebViewActivity.startWebView(this, it.url)
                }
            }
        }
    }

    /**
     * 选择导航
     */
    fun showSelectMap(lat: Double, lng: Double) {
        val selectAddressDialog = SelectMapDialog(this, lat, lng)
        selectAddressDialog.show()
    }
}
