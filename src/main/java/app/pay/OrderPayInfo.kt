/*
 * Holds an order to pay for with the user's balance info, paid amount, goods type and deduction.
 */
package app.pay

import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.model.order.CreateOrderInfo

data class OrderPayInfo(
    val orderInfo: CreateOrderInfo,
    var moneyInfo: MyRemainMoneyInfo,
    //实付的钱
    var moneyPay: String = "",
    var goodsType: Int = 0,
    var deductMoneyPay: Int = 0
)
