package app.presenter.list

import com.solravo.app.model.BaseList
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo
import app.api.ApiClient
import com.solravo.app.base.AppConfig
import com.solravo.app.base.BaseActPresenter
import app.net.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class ReceiveListOfGiftPresenter(appConfig: AppConfig) : BaseActPresenter<ReceiveListOfGiftActivity>(appConfig) {

    fun sddFreeGoodsOrderLIst(page: Int, type: Int) {
        // The API takes type before page, the reverse of this method's parameters. Each request
        // asks for 40 items.
        ApiClient.getInstance().getSddFreeGoodsOrderList(type,page,40)
                .compose(activity.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseList<SddFreeGoodsOrderInfo>>(){
                    override fun onNext(t: BaseList<SddFreeGoodsOrderInfo>?) {
                        // The result goes to the activity as is, null included.
                        activity.onDataLoaded(t)
                    }

                    // A failure only hides the loading dialog; the list is not told.
                    override fun onError(e: ApiException?) {
                        activity.dismissLoadingDialog()
                    }
                })
    }
}
