/*
 * Runs a paged goods search for SearchResultActivity, tied to the activity's lifecycle, fetched on
 * an IO scheduler and delivered on the main thread. Results go to setData, and a failure only
 * closes the loading dialog.
 */
package app.search

import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.ui.search.SearchResultActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

/**
 * SearchResult Presenter
 */
class SearchResultPresenter(appConfig: AppConfig?) : BaseActPresenter<SearchResultActivity>(appConfig) {

    fun searchGoods(key: String?, sort: String?, hasCoupon: Int, page: Int) {
        // Arguments pass straight to the service; key and sort may be null.
        ApiClient.service().searchGoods(key, sort, hasCoupon, page)
                .compose(getView()?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<List<GoodsInfo>?>(errorConsumer) {

                    override fun onSuccess(list: List<GoodsInfo>?) {
                        // A null list is passed through to the view unchanged.
                        getView()?.setData(list)
                    }

                    override fun onError(error: ApiException) {
                        // setData is not called on error, so the view keeps whatever list it
                        // already shows.
                        getView()?.dismissLoadingDialog()
                    }
                })
    }
}
