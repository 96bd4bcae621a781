/*
 * Serves SendMoreFragment with the same four requests used for the activity: a paged VIP goods
 * list, the free goods list, user info and share content. Each one is bound to the fragment's
 * lifecycle, subscribed on IO and observed on the main thread before the view is touched. The VIP
 * response is rewrapped into ViewType items so the list adapter can separate banner rows from
 * goods rows. Only the VIP list and share calls react to errors.
 */
package app.goods.adapter2

import android.text.TextUtils
import app.api.ApiClient
import app.base.FragmentPresenter
import app.base.PresenterContext
import app.util.ToastUtils
import com.solravo.app.model.BaseList
import com.solravo.app.model.ViewType
import com.solravo.app.model.sdd.SddFreeGoodsList
import com.solravo.app.model.sdd.SddUserData
import com.solravo.app.model.sdd.SddVipGoodsInfo
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.songduoduo.SendMoreFragment
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class SendMoreFragmentPresenter(
    appConfig: PresenterContext
) : FragmentPresenter < SendMoreFragment > (appConfig) {

    /**
     * VIP商品库列表
     */
    fun vipGoodsList(page: Int) {
        // Page size is fixed at 20; page comes from the fragment.
        ApiClient.getService().getVipGoodsList(page, 20)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<BaseList<SddVipGoodsInfo>?>() {
                // Builds a new list instead of reusing the response, because the items must become
                // ViewType wrappers.
                override fun onSuccess(sddVipGoodsInfoBaseList: BaseList<SddVipGoodsInfo>?) {
                    val baseList = BaseList<ViewType<SddVipGoodsInfo>>()
                    baseList.data = ArrayList<ViewType<SddVipGoodsInfo>>()
                    // If the response or its current_page is null, an exception is thrown and
                    // showVipGoods is never called for that response.
                    baseList.current_page = sddVipGoodsInfoBaseList?.current_page ?: throw java.lang.NullPointerException()
                    baseList.last_page = sddVipGoodsInfoBaseList?.last_page

                    // A missing data list yields an empty wrapped list that is still shown.
                    sddVipGoodsInfoBaseList?.data?.let {
                        for (i in it.indices) {
                            val sddVipGoodsInfo = it[i]
                            // A row is a banner only when the page is 1 and its index is 0 or 1.
                            // For example, index 1 on page 1 is a banner, but index 0 on page 2 is
                            // a goods row.
                            val type =
                                    if (sddVipGoodsInfoBaseList.current_page == 1 && i < 2) {
                                        //榜单
                                        GoodsListAdapter.TYPE_BANNER
                                    } else {
                                        //商品列表
                                        GoodsListAdapter.TYPE_GOODS
                                    }
                            val viewtype = ViewType<SddVipGoodsInfo>(type, sddVipGoodsInfo)
                            // Order is kept, so page 1's banners come first.
                            baseList.data.add(viewtype)
                        }
                    }

                    v.showVipGoods(baseList)
                }

                // Failures stop the refresh and load-more indicators, step the page back so it is
                // asked for again, and show the error message when there is one.
                override fun onError(error: ApiException) {
                    // Both the refresh and load-more indicators are stopped as failed, since
                    // either one may have triggered this call.
                    v.smartRefreshLayout.finishRefresh(false)
                    v.smartRefreshLayout.finishLoadMore(false)
                    // For example, a failed request for page 4 resets pageIndex to 3; page 1
                    // failures leave it alone.
                    if (page > 1) v.pageIndex = page - 1
                    if (!TextUtils.isEmpty(error.errorMessage)) {
                        ToastUtils.showCenterToast(error.errorMessage)
                    }
                }
            })
    }


    /**
     * 免费商品库列表
     */
    fun freeGoodsList() {
        // The whole free list, possibly null, is handed to showFreeGoods.
        ApiClient.getService().getSendGoodsList()
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<SddFreeGoodsList?>() {
                override fun onSuccess(sddFreeGoodsList: SddFreeGoodsList?) {
                    v.showFreeGoods(sddFreeGoodsList)
                }

                // Errors are swallowed, so the fragment gets no signal at all.
                override fun onError(error: ApiException) {

                }
            })
    }

    /**
     * 获取用户个人信息
     */
    fun sddUserInfo() {
        // The getter-backed sendMoreInfo property supplies the observable; it takes no arguments.
        ApiClient.getService()
                .sendMoreInfo
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<SddUserData?>() {
                    override fun onSuccess(sddUserData: SddUserData?) {
                        v.showUserData(sddUserData)
                    }

                    override fun onError(error: ApiException) {

                    }
                })
    }

    /**
     * 获取分享信息
     */
    fun getSddShareMsg(type: Int) {
        // type is forwarded unchanged to the share request.
        ApiClient.getService().getShareMessage(type, "")
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<ShareMsg?>() {
                    override fun onSuccess(sddShareMsg: ShareMsg?) {
                        v.showShareDialog(sddShareMsg)

                    }

                    override fun onError(error: ApiException) {
                        // Here the fragment's progress indicator is closed on failure; on success
                        // only showShareDialog runs.
                        v.dismissProgress()
                        if (!TextUtils.isEmpty(error.errorMessage)) {
                            ToastUtils.showCenterToast(error.errorMessage)
                        }
                    }
                })
    }
}
