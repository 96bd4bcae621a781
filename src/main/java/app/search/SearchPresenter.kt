/*
 * Loads hot search terms for SearchActivity. The request is tied to the activity's lifecycle,
 * fetched on an IO scheduler and delivered on the main thread. It then ends in setHotSearch, or in
 * a toast on error.
 */
package app.search

import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.core.showToast
import com.solravo.app.model.home.TaoBaoHotSearch
import com.solravo.app.ui.search.SearchActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

/**
 *  Search Presenter
 */
class SearchPresenter(appConfig: AppConfig?) : BaseActPresenter<SearchActivity>(appConfig) {

    /**
     * 获取热门搜索
     */
    fun getHotSearch() {
        // Lifecycle binding comes first so the subscription is disposed with the activity; io()
        // then main() set the threading.
        ApiClient.service().getHotSearch()
                .compose(getView()?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<TaoBaoHotSearch?>() {
                    override fun onSuccess(search: TaoBaoHotSearch?) {
                        getView()?.setHotSearch(search)
                    }

                    override fun onError(error: ApiException) {
                        // Errors without a message show no toast.
                        error?.message?.let { it.showToast() }
                    }
                })

    }
}
