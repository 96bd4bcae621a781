/*
 * The active presenter for GoodsSortList_1Activity, with the same three requests as the
 * sorted-list presenter: cart badge, a goods page by sort and category, and goods types. Each
 * request is tied to the view's lifecycle, runs through the io scheduler and calls back on the
 * main thread, and every observer gets errorConsumer. Attachment is checked through the
 * isViewAttached() call before the view is used. The types end up in showGiftTypes.
 */
package app.presenter.list

import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.AppPresenter as BaseActPresenter
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.order.ShopCarList
import app.util.NetworkUtils
import com.solravo.app.ui.list.GoodsSortList_1Activity

class GoodsSortList_1Presenter (appConfig: AppConfig) :
    BaseActPresenter<GoodsSortList_1Activity>(appConfig) {
    /**
     * 获取购物车商品列表
     */
    fun loadCartBadge(page: Int) {
        // Reads the requested cart page at 10 items per page, only to decide whether the new-items
        // flag shows.
        ApiClient.getService().getCartList(page, 10).compose(view.bindToLifecycle())
            .compose(RxSchedulers.io()).compose(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<ShopCarList?>(errorConsumer) {
                override fun onSuccess(list: ShopCarList?) {
                    // Skips the view when it has already detached before the response arrived.
                    if (isViewAttached()) {
                        // A null response, null data or zero entries all produce false; one or
                        // more entries produce true.
                        view.showNewFlag(list != null && list.data != null && list.data.size != 0)
                        view.dismissLoadingDialog()
                    }
                }

                // A failed cart request only closes the loading dialog and leaves the flag as it
                // was.
                override fun onError(error: ApiException) {
                    if (isViewAttached()) {
                        view.dismissLoadingDialog()
                    }
                }
            })
    }

    /***
     * 根据分类获取商品
     */
    fun getGoodsList(sort: String, page: Int, type: Long, goodsType: Int) {
        ApiClient.getService().getVipGoods(sort, page, type, goodsType, "").compose(
            view.bindToLifecycle()
        ).compose(RxSchedulers.io()).compose(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<GiftGoodsList>(errorConsumer) {
                override fun onSuccess(giftGoodsList: GiftGoodsList) {
                    if (isViewAttached()) {
                        // Closes the loading dialog first, then passes the whole goods response to
                        // the view.
                        view.dismissLoadingDialog()
                        view.showGift(giftGoodsList)
                    }
                }

                override fun onError(error: ApiException) {
                    if (isViewAttached()) {
                        view.dismissLoadingDialog()
                    }
                }
            })
    }

    fun getGoodsType(goodsType: Int) {
        // Makes no request when the network check on the view fails, so the types list is not
        // updated.
        if (NetworkUtils.isUnsupportedNetwork(view)) {
            return
        }
        ApiClient.getService().getGiftTypes(goodsType)
            .compose(view.bindToLifecycle()).compose(RxSchedulers.io())
            .compose(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<GiftType>>(errorConsumer) {
                override fun onSuccess(giftTypes: List<GiftType>) {
                    if (isViewAttached()) {
                        // Converts the received list to a mutable list before handing it to
                        // showGiftTypes.
                        view.showGiftTypes(giftTypes.toMutableList())
                    }
                }


                // Errors are not handled here, and the types already shown stay in place.
                override fun onError(error: ApiException) {
                }
            })
    }
}
