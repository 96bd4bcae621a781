/*
 * Loads hot-search data for the YouPin search screen and hands it to the attached activity. The
 * request is bound to the view's lifecycle, runs on the io scheduler and is observed on main. Both
 * outcomes close the loading dialog, then pass on either the result or the error message as a
 * toast.
 */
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
        ApiClient.getService()
                .getFineSearch()
                .compose(view?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<YouPinHotSearch?>() {
                    override fun onSuccess(result: YouPinHotSearch?) {
                        view?.dismissLoadingDialog()
                        view?.setHotSearch(result)
                    }

                    override fun onError(e: ApiException) {
                        view?.dismissLoadingDialog()
                        e?.msg?.let { it.showToast() }
                    }
                })
    }
}
