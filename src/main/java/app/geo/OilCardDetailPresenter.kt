/*
 * Loads one page of oil card orders, 20 per page, into OilCardDetailActivity. The request is bound
 * to the view's lifecycle, run on the io scheduler and delivered on the main thread.
 */
package app.geo

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import com.solravo.app.model.BaseList
import com.solravo.app.model.oilcard.OilCardOrderDetail
import com.solravo.app.ui.yijiayou.OilCardDetailActivity

class OilCardDetailPresenter(appConfig: PresenterContext) :
    AppPresenter<OilCardDetailActivity>(appConfig) {
    fun getData(page: Int) {
        ApiClient.service.getOilOrderList(page, 20)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<BaseList<OilCardOrderDetail>?>() {
                // A null body is ignored, so the view keeps whatever it already shows.
                override fun onSuccess(list: BaseList<OilCardOrderDetail>?) {
                    list?.let {
                        v.setData(it)
                    }
                }

                // Errors are swallowed, and the view receives no callback.
                override fun onError(e: ApiException) {
                }

            })
    }

}
