/*
 * Holds one pay request's order id, channel flags, account, order type, password and deduction
 * account, and toString prints every field.
 */
package app.pay

data class NewPayInfo(
    var orderId: String,
    var wx: Int,
    var ali: Int,
    var account: String,
    var orderType: Int,
    var psw: String,
    var deductionAccount: Int
) {

    override fun toString(): String {
        return "NewPayInfo(orderId=$orderId, wx=$wx, ali=$ali, account=$account, orderType=$orderType, psw=$psw, deduction_account=$deductionAccount)"
    }
}
