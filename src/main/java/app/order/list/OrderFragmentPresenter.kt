/*
 * Loads one page of orders for an OrderListFragment and hands the outcome back to it. The fragment
 * owns the page number. On success this presenter calls setData; on failure it rolls currentPage
 * back and stops the indicators.
 */
package app.order.list

import app.api.ApiClient
import app.base.FragmentPresenter
import app.base.PresenterContext
import app.util.NetworkUtils
import com.solravo.app.model.bean.OrderList
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

class OrderFragmentPresenter : FragmentPresenter<OrderListFragment>  {
    constructor(appConfig: PresenterContext) : super(appConfig) {}

    fun queryOrderList(orderType: Int, page: Int) {
        // When the network check fails, no request is made and the indicators are stopped so the
        // pull gesture does not hang.
        if (NetworkUtils.isUnsupportedNetwork(v.context)) {
            v.finishRefresh()
            return
        }
        ApiClient.getInstance().getMyOrders(orderType, page)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<OrderList>() {
                public override fun onSuccess(orderList: OrderList) {
                    // hasV() guards against the fragment having gone away before the response
                    // arrived.
                    if (hasV()) {
                        v!!.setData(orderList)
                    }
                }

                public override fun onError(error: ApiException) {
                    if (hasV()) {
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) v!!.currentPage = page - 1
                        v!!.finishRefresh()
                    }
                }
            })
    }
}
