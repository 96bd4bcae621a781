package app.presenter.angle

import com.solravo.app.model.my.AgreementInfo
import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter
import app.net.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class SignAgreementPresenter(appConfig: AppConfig) : BaseActPresenter<SignAgreementActivity>(appConfig) {

    fun agreement() {
        ApiClient.getInstance().agreement
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<AgreementInfo>(errorConsumer) {
                    // Only the agreement URL is used. A null body gives a null URL for the
                    // activity to handle.
                    override fun onNext(t: AgreementInfo?) {
                        activity.showAgreement(t?.url)
                    }

                    // A failure only hides the loading dialog.
                    override fun onError(e: ApiException?) {
                        activity.dismissLoadingDialog()
                    }

                })
    }
}
