/*
 * Requests one page of gift orders for ReceiveListOfGiftActivity. The caller supplies the page and
 * type, the page size is fixed at 40, and the list, possibly null, goes to v.data. An error only
 * dismisses the loading dialog.
 */
package app.presenter.list

import com.solravo.app.model.BaseList
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import com.solravo.app.ui.list.ReceiveListOfGiftActivity

class ReceiveListOfGiftPresenter(appConfig: AppConfig) : BaseActPresenter<ReceiveListOfGiftActivity>(appConfig) {

    fun sddFreeGoodsOrderLIst(page: Int, type: Int) {
        // The arguments go in the order type, page, size, which reverses this method's own order
        // of page and type.
        ApiClient.getInstance().getGiftOrderList(type,page,40)
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseList<SddFreeGoodsOrderInfo>?>(){
                    override fun onSuccess(t: BaseList<SddFreeGoodsOrderInfo>?) {
                        v.data(t)
                    }

                    override fun onError(e: ApiException) {
                        v.dismissLoadingDialog()
                    }
                })
    }
}
