/*
 * Requests free-goods list pages and share messages for FreeGoodsListActivity. List results go to
 * data(), and a failed list load is also sent there as null. Share messages go to sddShareMsg,
 * while a failed share request only hides loading and toasts a non-empty message.
 */
package app.presenter.freegoods

import android.text.TextUtils
import app.api.ApiClient
import app.base.AppPresenter
import app.base.PresenterContext
import app.core.showToast
import app.util.ToastUtils
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.songduoduo.freegoods.FreeGoodsListActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class FreeGoodsListPresenter constructor(appConfig: PresenterContext) : AppPresenter<FreeGoodsListActivity>(appConfig) {
    fun loadFreeGoods(goodsId: String, shareId: String, page: Int) {
        // Pages are requested 20 items at a time for the given goods id and share id.
        ApiClient.getService()
            .getSendGoodsListAll(goodsId, shareId, page, 20)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<SddFreeGoodsData?>() {
                override fun onSuccess(data: SddFreeGoodsData?) {
                    v?.data(data)
                }

                override fun onError(error: ApiException) {
                    // A toast appears only when the error carries a message. The list then takes
                    // the failure as a null result.
                    error?.message?.let { it.showToast() }
                    v?.data(null)
                }
            })
    }

    fun loadShareMsg(type: Int) {
        ApiClient.getService()
                .getShareMessage(type, "")
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<ShareMsg?>() {
                    // A null share message makes the !! throw instead of reaching the screen.
                    override fun onSuccess(data: ShareMsg?) = v.sddShareMsg(data!!)

                    // Unlike the list request, this failure hides loading and shows a centered
                    // toast, and nothing is sent to sddShareMsg.
                    override fun onError(error: ApiException) {
                        v.hideLoading()
                        if (!TextUtils.isEmpty(error.message)) {
                            ToastUtils.showCenterToast(error.message)
                        }
                    }
                    
                })
    }
}
