/*
 * Runs the two server calls behind AngleActivity: fetching its info and placing an order with a
 * password. Each call binds to the activity lifecycle and then goes through the scheduler
 * transformers before subscribing, so its result reaches the activity through an ApiObserver
 * callback. The fetch passes the info and the caller's type straight to setData and closes the
 * screen on error. Payment reports a boolean outcome through payResult.
 */
package app.presenter.angle

import com.solravo.app.model.my.BaseAngleInfo
import com.solravo.app.ui.my.angle.AngleActivity
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.net.RxSchedulers

class AnglePresenter(appConfig: AppConfig) : BaseActPresenter<AngleActivity>(appConfig) {

    /**
     * Payment goes through ioRaw, not the io transformer the fetches use.
     */
    fun pay(psd: String) {
        ApiClient.getInstance().createAngelOrder(psd)
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<ApiResponse<*>?>() {
                    override fun onSuccess(c1: ApiResponse<*>?) {
                        activity.payResult(true)
                    }

                    override fun onError(e: ApiException) {
                        activity.payResult(false, e?.message!!)
                    }

                })
    }

    fun getInfo(type: Int) {
        ApiClient.getInstance().angelMessage
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseAngleInfo?>(errorConsumer) {
                    override fun onSuccess(t: BaseAngleInfo?) {
                        activity.setData(t, type)
                    }

                    override fun onError(e: ApiException) {
                        activity.dismissLoadingDialog()
                        activity.finish()
                    }

                })
    }
}
