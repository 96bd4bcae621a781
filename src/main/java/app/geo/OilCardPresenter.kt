package app.geo

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.core.showToast
import app.net.ApiException
import app.net.ApiObserver
import app.net.ApiResponse
import app.net.RxSchedulers
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.ui.yijiayou.OilCardActivity

class OilCardPresenter(appConfig: PresenterContext) : AppPresenter<OilCardActivity>(appConfig) {
    fun actCode(code: String) {
        ApiClient.service.getOilReceiveCode(code)
            .compose(view.lifecycleProvider())
            .compose(RxSchedulers.ioWithDialog())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<ApiResponse<*>>() {
                // Any successful response counts as activation; the body is not inspected.
                override fun onNext(t: ApiResponse<*>?) {
                    view.onCardActivated()
                }

                // The dialog is dismissed here on failure, and the server message is toasted only
                // when present.
                override fun onError(t: ApiException?) {
                    view.dismissLoadingDialog()
                    t?.message?.let {
                        showToast(it)
                    }
                }

            })
    }

    fun getOilCardInfo() {
        ApiClient.service.getOilUserData()
            .compose(view.lifecycleProvider())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<OilCardData>() {
                override fun onNext(t: OilCardData?) {
                    view?.setInfo(t)
                }

                // A failure reaches the view as setInfo(null), the same call a null response body
                // makes.
                override fun onError(t: ApiException?) {
                    view?.setInfo(null)
                }

            })
    }
}
