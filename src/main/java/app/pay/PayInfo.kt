/*
 * Holds one order's id, account, type, balance, pay amount and radio flag.
 */
package app.pay

@Deprecated("仅用于商学院课程支付时使用")
data class PayInfo(
    var orderId: String,
    var account: String,
    var orderType: Int,
    var yoMoneyNot: Int,
    var balance: String,
    var payMoney: String,
    var radio: Boolean
)
