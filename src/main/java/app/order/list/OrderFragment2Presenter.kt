package app.order.list

import app.api.ApiClient
import app.base.FragmentPresenter
import app.base.PresenterContext
import com.solravo.app.model.bean.OrderList
import com.solravo.app.ui.order.list.OrderFragment2
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

/**
 * Fetches one page of orders and passes the whole result to OrderFragment2.showOrderList.
 */
class OrderFragment2Presenter : FragmentPresenter<OrderFragment2>  {
    constructor(appConfig: PresenterContext) : super(appConfig) {}

    fun queryOrderList(orderType: Int, page: Int) {
        // orderType and page go straight to the API. No page state is kept here; a failure steps the
        // fragment's page back.
        ApiClient.getInstance().getMyOrders(orderType, page)
            .compose(v.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<OrderList>() {
                public override fun onSuccess(orderList: OrderList) {
                    v.showOrderList(orderList)
                }

                public override fun onError(error: ApiException) {
                    // A failed later page is asked for again on the next load-more.
                    if (hasV()) {
                        if (page > 1) v.page = page - 1
                        v.enableLoadState()
                    }
                }
            })
    }
}
