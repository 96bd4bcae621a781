/*
 * Runs a paged goods search for the YouPin result screen and passes the returned list to the
 * activity. Responses are dropped when the presenter is no longer attached, so a late reply does
 * not reach a detached view.
 */
package app.ui.search.youpin.presenter

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.ui.search.youpin.YouPinSearchResultActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class YouPinSearchResultPresenter(appConfig: PresenterContext) : AppPresenter<YouPinSearchResultActivity>(appConfig) {
    fun searchGoods(key: String, sort: String, page: Int) {
        ApiClient.getService()
                .getVipGoods(sort, page, 0L, 3, key)
                .compose(view?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<GiftGoodsList>(errorConsumer) {
                    override fun onSuccess(giftGoodsList: GiftGoodsList) {
                        if (isAttached) {
                            view?.dismissLoadingDialog()
                            view?.setData(giftGoodsList.list)
                        }
                    }

                    override fun onError(error: ApiException) {
                        if (isAttached) view.dismissLoadingDialog()
                    }
                })
    }
}
