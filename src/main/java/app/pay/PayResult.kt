package app.pay

/**
 * Outcome of a payment step, as the pay helpers report it: code 0 order accepted by a third-party
 * channel, 2 paid, 3 failed, 4 query the order, 5 waiting on a third-party app. payType and
 * orderId (the trade number to query) come with 0 and 5; errorCode and errorMsg with 3.
 */
data class PayResult(
    val code: Int,
    val payType: String = "",
    val orderId: String = "",
    val errorCode: Int = 0,
    val errorMsg: String = ""
) {
    /** The same code, under the name some screens read it by. */
    val status: Int get() = code

    /** The same trade number, under the name some screens read it by. */
    val productId: String get() = orderId
}
