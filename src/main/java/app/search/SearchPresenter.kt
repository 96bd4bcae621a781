package app.search

import app.api.ApiClient
import app.base.AppConfig
import app.base.BaseActPresenter
import app.core.showToast
import com.solravo.app.model.home.TaoBaoHotSearch
import com.solravo.app.ui.search.SearchActivity
import lib.core.mvp.net.ApiException
import lib.core.mvp.net.ApiObserver
import lib.core.mvp.net.RxSchedulers

/**
 *  Search Presenter
 */
class SearchPresenter(appConfig: AppConfig?) : BaseActPresenter<SearchActivity>(appConfig) {

    /**
     * 获取热门搜索
     */
    fun getHotSearch() {
        // Bound to the view's lifecycle; the request runs on io and results arrive on the main
        // thread.
        ApiClient.service().hotSearch()
                .compose(getView()?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<TaoBaoHotSearch>() {
                    override fun onSuccess(search: TaoBaoHotSearch?) {
                        // A null result is passed to the view unchanged.
                        getView()?.setHotSearch(search)
                    }

                    override fun onFailure(error: ApiException?) {
                        // Failures without a message show no toast.
                        error?.message?.let { showToast(it) }
                    }
                })

    }
}
