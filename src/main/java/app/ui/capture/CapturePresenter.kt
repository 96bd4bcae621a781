/*
 * Sends a scanned oil card code to the server and passes the resulting OilCardInfo to
 * CaptureActivity, or shows a tap-to-rescan tip on error.
 */
package app.ui.capture

import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import com.solravo.app.ui.capture.CaptureActivity
import com.solravo.app.model.oilcard.OilCardInfo

class CapturePresenter(appConfig: AppConfig) : BaseActPresenter<CaptureActivity>(appConfig) {
    fun verifyCode(code: String) {
        // The request is bound to the view's lifecycle, runs on the io scheduler and delivers its
        // result on the main thread.
        ApiClient.instance.checkOilCode(code).compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<OilCardInfo?>() {
                    override fun onSuccess(info: OilCardInfo?) {
                        // Puts the scanned code onto the returned info before the view gets it.
                        info?.code = code
                        v.setData(info!!)
                    }

                    override fun onError(e: ApiException) {
                        // Every ApiException shows the same card-already-used message, whatever
                        // its cause.
                        v.showErrorTip("充值失败，该加油卡已被使用\n轻触屏幕继续扫描")
                    }
                })
    }
}
