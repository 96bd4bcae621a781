package app.ui.search.youpin.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.core.showToast
import com.solravo.app.model.home.YouPinHotSearch
import com.solravo.app.ui.search.youpin.YouPinSearchActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class YouPinSearchPresenter(appConfig: PresenterContext) : AppPresenter<YouPinSearchActivity>(appConfig) {
    fun getHotSearch() {
        // The request is bound to the view's lifecycle before the scheduler transformers, and
        // every view call is null-safe because the view may already be gone.
        ApiClient.getService()
                .getFineSearch()
                .compose(v?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<YouPinHotSearch?>() {
                    override fun onSuccess(result: YouPinHotSearch?) {
                        v?.dismissLoadingDialog()
                        v?.setHotSearch(result)
                    }

                    // The loading dialog is dismissed on both paths. An error with no message
                    // shows no toast.
                    override fun onError(e: ApiException) {
                        v?.dismissLoadingDialog()
                        e?.msg?.let { it.showToast() }
                    }
                })
    }
}
