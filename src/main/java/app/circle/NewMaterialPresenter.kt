/*
 * Fetches material labels and pages of material content, then hands the results to
 * NewMaterialFragment. Each request is bound to the fragment's lifecycle, runs through
 * RxSchedulers io and then main, and is observed by an ApiObserver built with errorConsumer. A
 * success forwards the result to showLabel or showList, and an error only dismisses the progress.
 */
package app.circle

import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.FragmentPresenter as BaseLazyFragmentPresenter
import com.solravo.app.model.BaseList
import com.solravo.app.model.MaterialContent
import com.solravo.app.model.MaterialLabel
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class NewMaterialPresenter(appConfig: AppConfig) : BaseLazyFragmentPresenter<NewMaterialFragment>(appConfig) {
    fun getLabel() {
        ApiClient.getApiService().publicityLabels
                .compose(this.v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<List<MaterialLabel>?>(this.errorConsumer) {
                    override fun onSuccess(result: List<MaterialLabel>?) {
                        v.showLabel(result as MutableList<MaterialLabel>?)
                    }

                    // The label request failed, so showLabel is never called and no list request
                    // follows.
                    override fun onError(error: ApiException) {
                        v.dismissProgress()
                    }
                })
    }

    fun getList(id: Long, page: Int) {
        // The label id is sent as a string; the page is passed through as given.
        ApiClient.getApiService().getPublicityList( id.toString(), page)
                .compose(this.v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseList<MaterialContent>?>(this.errorConsumer) {
                    // result may be null, in which case showList only dismisses the progress.
                    override fun onSuccess(result: BaseList<MaterialContent>?) {
                        v.showList(result)
                    }

                    override fun onError(error: ApiException) {
                        v.dismissProgress()
                    }
                })
    }

}
