package app.order.list

import app.api.ApiClient
import app.base.FragmentPresenter
import app.base.PresenterContext
import app.util.NetworkUtils
import com.solravo.app.model.bean.OrderList
import mvp.net.ApiException
import mvp.net.ApiObserver
import mvp.net.RxSchedulers

/**
 * Presenter for OrderListFragment. It fetches one page of orders and passes it to setData.
 */
class OrderFragmentPresenter : FragmentPresenter<OrderListFragment>  {
    constructor(appConfig: PresenterContext) : super(appConfig) {}

    fun queryOrderList(orderType: Int, page: Int) {
        // With an unsupported network no request is made, and both refresh indicators are stopped
        // so they don't keep spinning.
        if (NetworkUtils.isUnsupportedNetwork(getView().context)) {
            getView().finishRefresh()
            return
        }
        ApiClient.getInstance().queryOrderList(orderType, page)
            .compose(view.bindToLifecycle<OrderList>())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<OrderList>() {
                public override fun onSuccess(orderList: OrderList) {
                    // The response can arrive after the view has gone. setData needs a live view,
                    // because it calls requireView.
                    if (isViewAttached) {
                        view!!.setData(orderList)
                    }
                }

                public override fun onError(error: ApiException) {
                }
            })
    }
}
