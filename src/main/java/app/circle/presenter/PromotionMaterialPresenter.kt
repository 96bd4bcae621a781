/*
 * Loads one page of the community list and hands it to the promotional material fragment, showing
 * a fixed "error" toast on failure. The request is bound to the view's lifecycle, runs on the IO
 * scheduler and is observed on the main thread.
 */
package app.circle.presenter

import app.api.ApiClient
import app.base.FragmentPresenter
import app.base.PresenterContext
import app.circle.PromotionalMaterialFragment
import app.util.ToastUtils
import com.solravo.app.model.cicle.CicleRecommendInfo
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class PromotionMaterialPresenter(appConfig: PresenterContext) : FragmentPresenter<PromotionalMaterialFragment>(appConfig) {

    fun getPromotionalMaterial(page: Int) {
        // The first argument is fixed at 1 and the page size at 20; only the page number changes
        // between calls.
        ApiClient.getService().getCommunityList(1, page, 20)
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<CicleRecommendInfo>() {
                    override fun onSuccess(data: CicleRecommendInfo) {
                        v.setPublishMaterialData(data)
                    }

                    override fun onError(error: ApiException) {
                        ToastUtils.showToast("error")
                    }
                })
    }
}
