/*
 * Handles two requests for OilCardActivity. actCode submits a code and either reports payment
 * success or toasts the error, and getOilCardInfo loads the user's card data. Both are bound to
 * the view's lifecycle and deliver on the main thread.
 */
package app.geo

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.core.showToast
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.net.RxSchedulers
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.ui.yijiayou.OilCardActivity

class OilCardPresenter(appConfig: PresenterContext) : AppPresenter<OilCardActivity>(appConfig) {
    fun actCode(code: String) {
        // ioRaw is used here because the observer takes the whole ApiResponse rather than an
        // unwrapped body.
        ApiClient.service.getOilReceiveCode(code)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<ApiResponse<*>?>() {
                // The response content is not inspected, so any success callback is reported as
                // payment success.
                override fun onSuccess(t: ApiResponse<*>?) {
                    v.paySuccess()
                }

                // Closes the loading dialog, then toasts the message only when it is non-null.
                override fun onError(t: ApiException) {
                    v.dismissLoadingDialog()
                    t?.message?.let {
                        it.showToast()
                    }
                }

            })
    }

    fun getOilCardInfo() {
        ApiClient.service.getOilUserData()
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<OilCardData?>() {
                override fun onSuccess(t: OilCardData?) {
                    v?.setInfo(t)
                }

                override fun onError(t: ApiException) {
                    // The error passes null, so the view handles a failed load the same way as a
                    // null success body.
                    v?.setInfo(null)
                }

            })
    }
}
