/*
 * A deprecated presenter for GoodsSortListActivity that loads cart contents, a page of goods for a
 * category, and the list of goods types. Each method builds a request from ApiClient and ties it
 * to the view's lifecycle. The work runs through the io scheduler and the callbacks come back on
 * the main thread. Results go to the view only while it is still attached, and every observer is
 * given errorConsumer.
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
import com.solravo.app.ui.list.GoodsSortListActivity

@Deprecated("使用：同GoodsSortListActivity")
class GoodsSortListPresenter(appConfig: AppConfig) :
    BaseActPresenter<GoodsSortListActivity>(appConfig) {

    /**
     * 获取购物车商品列表
     */
    fun loadCartBadge(page: Int) {
        // Asks for the given cart page with 10 items per page, and only uses the result to set a
        // badge flag.
        ApiClient.getService().getCartList(page, 10).compose(view.bindToLifecycle())
            .compose(RxSchedulers.io()).compose(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<ShopCarList?>(errorConsumer) {

                override fun onSuccess(list: ShopCarList?) {
                    // The response can arrive after the view has detached, so the view is touched
                    // only while it is still attached.
                    if (isViewAttached) {
                        // The flag is true only when the response and its data are both non-null
                        // and data is not empty; for example, an empty data list clears it.
                        view.showNewFlag(list != null && list.data != null && list.data.size != 0)
                        view.dismissLoadingDialog()
                    }
                }

                // On failure only the loading dialog is closed, and the badge flag keeps its
                // earlier value.
                override fun onError(error: ApiException) {
                    if (isViewAttached) {
                        view.dismissLoadingDialog()
                    }
                }
            })
    }

    /***
     * 根据分类获取商品
     */
    fun getGoodsList(sort: String, page: Int, type: Long, goodsType: Int) {
        ApiClient.getService().getVipGoods(sort, page, type, goodsType,"").compose(
            view.bindToLifecycle()
        ).compose(RxSchedulers.io()).compose(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<GiftGoodsList>(errorConsumer) {

                override fun onSuccess(giftGoodsList: GiftGoodsList) {
                    if (isViewAttached) {
                        // The dialog is closed before the goods are handed over, so it is gone
                        // once showGift draws the list.
                        view.dismissLoadingDialog()
                        view.showGift(giftGoodsList)
                    }
                }

                override fun onError(error: ApiException) {
                    if (isViewAttached) {
                        view.dismissLoadingDialog()
                    }
                }
            })
    }

    fun getGoodsType(goodsType: Int) {
        // Returns without sending any request when the network check fails, so setType is not
        // called.
        if (NetworkUtils.isUnsupportedNetwork(getView())) {
            return
        }
        ApiClient.getService().getGiftTypes(goodsType)
            .compose(view.bindToLifecycle()).compose(RxSchedulers.io())
            .compose(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<List<GiftType>>(errorConsumer) {
                override fun onSuccess(giftTypes: List<GiftType>) {
                    if (isViewAttached) {
                        // Hands the view a mutable copy of the received types.
                        view.setType(giftTypes.toMutableList())
                    }
                }


                // Failures are ignored here, so the view keeps whatever types it already shows.
                override fun onError(error: ApiException) {

                }
            })
    }
}
