/*
 * Binds an AppPresenter to OrderActivity; it adds no behaviour beyond constructing its base.
 */
package app.order.list

import app.base.AppPresenter
import app.base.PresenterContext
import com.solravo.app.ui.order.list.OrderActivity

class OrderActivityPresenter : AppPresenter<OrderActivity>  {
    constructor(appConfig: PresenterContext) : super(appConfig) {}
}
