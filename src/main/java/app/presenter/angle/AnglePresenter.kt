package app.presenter.angle

import com.solravo.app.model.my.BaseAngleInfo
import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter
import app.net.ApiException
import app.net.ApiObserver
import app.net.ApiResponse
import app.net.RxSchedulers

class AnglePresenter(appConfig: AppConfig) : BaseActPresenter<AngleActivity>(appConfig) {

    /**
     * Payment goes through ioNoRetry, not the io transformer the fetches use.
     */
    fun pay(psd: String) {
        ApiClient.getInstance().payAngle(psd)
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.ioNoRetry())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<ApiResponse<*>>() {
                    // Any successful response counts as paid; the body is not read.
                    override fun onNext(c1: ApiResponse<*>?) {
                        activity.payResult(true)
                    }

                    override fun onError(e: ApiException?) {
                        activity.payResult(false, e?.message!!)
                    }

                })
    }

    /**
     * type is not sent to the server; it only goes back to the activity with the result.
     */
    fun getInfo(type: Int) {
        ApiClient.getInstance().angleInfo
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseAngleInfo>(errorConsumer) {
                    override fun onNext(t: BaseAngleInfo?) {
                        activity.setData(t, type)
                    }

                    // A failed fetch closes the screen instead of leaving it without data.
                    override fun onError(e: ApiException?) {
                        activity.dismissLoadingDialog()
                        activity.finish()
                    }

                })
    }
}
