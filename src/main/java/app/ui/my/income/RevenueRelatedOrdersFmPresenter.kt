/*
 * Fetches pages of rebate or settlement orders for RevenueRelatedOrdersFragment. Each of the three
 * loaders requests a page of 20 rows from the Ym service and ties the stream to the view's
 * lifecycle. The call runs on the io scheduler and the result is delivered on main, then passed to
 * the view's showOrders. On failure each loader shows the same toast and dismisses the view's
 * progress, leaving paging state to the fragment.
 */
package app.ui.my.income

import cn.droidlover.xdroidmvp.mvp.XPresent
import app.api.ApiClient
import com.solravo.app.model.my.MyMonthOrderInfo
import app.util.ToastUtils
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class RevenueRelatedOrdersFmPresenter : XPresent<RevenueRelatedOrdersFragment>() {
    /**
     * Used by the fragment for TYPE_JD; page goes straight into the request.
     */
    fun loadPendingJdRebates(page: Int) {
        ApiClient.getYmService()
                .getPendingRebateJdList(page, 20)
                .compose(v?.getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<MyMonthOrderInfo?>() {
                    override fun onSuccess(myOrderInfo: MyMonthOrderInfo?) {
                        v?.showOrders(myOrderInfo)
                    }

                    // The view is read with ?. so a missing view just skips the call.
                    override fun onError(error: ApiException) {
                        ToastUtils.showToast("error")
                        v?.dismissProgress()
                    }
                })
    }

    /**
     * Used for TYPE_TAOBAO; only page and the fixed size of 20 reach the request.
     */
    fun loadPendingRebates(page:Int,month:Int){

        ApiClient.getYmService().
                getPendingRebateList(page,20)
                .compose(v?.getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<MyMonthOrderInfo?>() {
                    override fun onSuccess(myOrderInfo: MyMonthOrderInfo?) {
                        v?.showOrders(myOrderInfo)
                    }

                    override fun onError(error: ApiException) {
                        ToastUtils.showToast("error")
                        v?.dismissProgress()
                    }

                })
    }

    /**
     * Used for TYPE_SMART_CARD, whose result goes through the same showOrders path as the other
     * two.
     */
    fun loadCreditCardSettlements(page:Int){
        ApiClient
                .getYmService()
                .getCreditCardSettlement(page,20)
                .compose(v?.getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object :ApiObserver<MyMonthOrderInfo?>(){
                    override fun onSuccess(myOrderInfo: MyMonthOrderInfo?) {
                        v?.showOrders(myOrderInfo)
                    }

                    override fun onError(error: ApiException) {
                        ToastUtils.showToast("error")
                        v?.dismissProgress()
                    }

                })
    }
}
