/*
 * Loads the paged gift-income list and sends two per-order requests, all through the same Rx
 * chain: the call is bound to the view's lifecycle, switched to a background scheduler and
 * delivered on the main thread to an ApiObserver. getData forwards the list to setData. getTip
 * forwards a list of strings to showTips. submitSettlement reports its outcome through
 * toggleNetDialog. Failures from the first two dismiss the progress indicator and toast the
 * server's message, while a settlement failure toasts a fixed text.
 */
package app.give.income.fragment

import android.view.View
import app.api.ApiClient
import app.base.PresenterContext as AppConfig
import app.base.FragmentPresenter as BaseLazyFragmentPresenter
import app.core.showToast
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.GiveMoreIncomeDetail
import app.crypto.error.ApiException
import app.crypto.error.RequestResponse
import app.net.ApiObserver
import app.net.RxSchedulers

/**
 * @Describe: 赠送更多收益页面section 不同fragment的P层
 */
class GiveMoreIncomeFragmentPresenter(appConfig: AppConfig) : BaseLazyFragmentPresenter<GiveMoreIncomeFragment>(appConfig) {

    fun getData(page: Int, type: Int) {
        // Page size is fixed at 20. The API takes type before page, the reverse of this method's
        // parameter order.
        ApiClient.getApi().getSendMoreIncome(type, page, 20)
                .compose(v.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<BaseList<GiveMoreIncomeDetail>?>() {
                    override fun onSuccess(tBaseList: BaseList<GiveMoreIncomeDetail>?) {
                        // A null list is passed to setData as is.
                        v?.setData(tBaseList)
                    }

                    override fun onError(ae: ApiException) {
                        v?.dismissProgress()
                        // When the error has no message, only the progress indicator is dismissed.
                        ae.errorMessage?.let {
                            it.showToast()
                        }
                    }
                })
    }

    /**
     * 获取Tip
     */
    fun getTip(view: View, orderId: String) {
        ApiClient.getApi().getPendingGiftExplain(orderId)
                .compose(v?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<List<String>?>() {
                    override fun onError(ae: ApiException) {
                        v?.dismissProgress()
                        ae?.errorMessage?.run { showToast() }
                    }

                    override fun onSuccess(tList: List<String>?) {
                        // The View argument is handed unchanged to showTips together with the
                        // possibly null list.
                        v?.showTips(view, tList)
                    }
                })
    }

    /**
     * 提交结算申请
     */
    fun submitSettlement(orderId: String) {
        ApiClient.getApi().settleOrder(orderId)
                .compose(v?.bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<RequestResponse<*>?>() {
                    override fun onSuccess(response: RequestResponse<*>?) {
                        // The flag is true on success and false on failure. The response body
                        // itself is never read.
                        v?.toggleNetDialog(true)
                    }

                    override fun onError(ae: ApiException) {
                        v?.toggleNetDialog(false)
                        "申请失败,请稍后再试".showToast()
                    }
                })
    }

}
