package app.pay

/**
 * Receives the outcome of a payment as text, which may be null.
 */
interface OnResultListener {
    /**
     * @param result           支付结果
     */
    fun onResult(result: String?)
}
