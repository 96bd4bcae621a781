/*
 * Fetches the contract for SignAgreementActivity and passes only its url to showAgreement. The
 * call binds to the activity lifecycle and goes through the io and then the main transformer
 * before the observer fires.
 */
package app.presenter.angle

import com.solravo.app.model.my.AgreementInfo
import com.solravo.app.ui.my.angle.SignAgreementActivity
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class SignAgreementPresenter(appConfig: AppConfig) : BaseActPresenter<SignAgreementActivity>(appConfig) {

    fun agreement() {
        ApiClient.getInstance().angelContract
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<AgreementInfo?>(errorConsumer) {
                    override fun onSuccess(t: AgreementInfo?) {
                        // Because of the safe call, a null response reaches showAgreement as a
                        // null url.
                        activity.showAgreement(t?.url)
                    }

                    override fun onError(e: ApiException) {
                        activity.dismissLoadingDialog()
                    }

                })
    }
}
