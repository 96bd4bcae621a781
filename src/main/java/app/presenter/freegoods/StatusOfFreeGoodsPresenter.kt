/*
 * Fetches ten recommended goods for StatusOfFreeGoodsActivity and passes the list to its list()
 * method; a failure only hides loading.
 */
package app.presenter.freegoods

import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.ui.songduoduo.freegoods.StatusOfFreeGoodsActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class StatusOfFreeGoodsPresenter constructor(appConfig: PresenterContext): AppPresenter<StatusOfFreeGoodsActivity>(appConfig){

    fun loadGoods() {
        ApiClient.getService()
                .getTenRecommendGoods()
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<List<GoodsInfo>?>(){
                    // A null list makes the !! throw rather than reaching list().
                    override fun onSuccess(data: List<GoodsInfo>?) = v.list(data!!)

                    override fun onError(error: ApiException) {
                        v.hideLoading()
                    }
                })
    }

}
