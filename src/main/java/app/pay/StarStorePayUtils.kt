/*
 * Runs the pay flow for an ordering. A two-option pay dialog comes first. If a withdraw password
 * is set, a pay password prompt follows; otherwise a tip leads to the password setup screen. The
 * entered password, chosen pay type and order id are encrypted and sent with payStarOrder. Success
 * reports PayResult(2) to the listener, while an error shows a toast. The loading dialog shown
 * when input completes is dismissed on either outcome.
 */
package app.pay

import com.solravo.app.R
import app.api.ApiClient
import app.api.ParamEncryptor
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.order.OrderingInfo
import app.ui.MessageDialog
import app.ui.dialog.PasswordInputDialog
import app.ui.dialog.TwoTypesOfPayDialog
import com.solravo.app.ui.my.psw.SetPayPswActivity
import app.util.LoopLogger
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.UserPrefs
import com.solravo.app.widget.PasswordView
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse
import app.net.RxSchedulers

/**
 * context must be non-null when showPayDialog or showPsw run, since both force-unwrap it.
 */
class StarStorePayUtils(var context: BaseActivity<*>?, var payResultListener: ((result: PayResult) -> Unit)) {

    fun showPayDialog(orderingInfo:OrderingInfo){
        val dialog = TwoTypesOfPayDialog(context!!)
        dialog.setMoney(orderingInfo)
        // The chosen pay type arrives as it, and the choice dialog is dismissed only after the
        // next dialog is opened.
        dialog.payTypeChangeListener = {
            if (UserPrefs.isWithdrawPassSet()) {
                showPsw(orderingInfo, it)
            }else{
                showSetPayPswTip()
            }
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * 输入支付密码
     */
    private fun showPsw(orderingInfo:OrderingInfo, psyType: Int) {
        val dialog = PasswordInputDialog(context!!)
        dialog.setInputListener(object : PasswordView.TextChangedListener{
            override fun onTextChanged(changeText: CharSequence) {
            }

            override fun onClose() {
                dialog.dismiss()
            }

            // Closes the prompt and starts the request once input completes; the loading dialog
            // stays until pay's observer dismisses it.
            override fun onInputComplete(text: CharSequence) {
                context?.showLoadingDialog()
                dialog.dismiss()
                pay(orderingInfo, text.toString(), psyType)
            }

        })
        dialog.show()
    }

    private fun showSetPayPswTip() {
        val dialog = MessageDialog(context, MessageDialog.MODE_WITH_SELECT)
        dialog.setTopTipText(ResourceUtils.getString(R.string.my_tip))
        dialog.setContentText("为确保余额资金安全，请先设置东方元支付密码")
        dialog.setConfirmText("马上设置")
        dialog.setCancelText("取消")
        dialog.setConfirmListener(object : MessageDialog.ConfirmListener {
            override fun cancel(): Boolean {
                return false
            }

            override fun onConfirm() {
                SetPayPswActivity.start(context)
            }
        })
        dialog.show()
    }

    private fun pay(orderingInfo: OrderingInfo, psd: String, payType: Int) {
        val orderInfo=orderingInfo.orderInfo
        val map = hashMapOf<String, String>()
        map["pay_type"] = payType.toString()
        map["pay_pwd"] = psd
        map["order_id"] = orderInfo.id
        // payStarOrder receives this encrypted form, not the raw map.
        val encryptParams = ParamEncryptor.encryptParams(map)
        // the pay password is masked before logging
        LoopLogger.info("支付参数：${map.filterKeys { it != "pay_pwd" }} \n 加密后: $encryptParams")
        // Binding to the activity lifecycle ends the subscription with the activity; the request
        // runs on the IO scheduler and results are delivered on the main thread.
        ApiClient.getApiService().payStarOrder(encryptParams).compose(context?.bindToLifecycle()).compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<RequestResponse<*>>() {
                override fun onSuccess(response: RequestResponse<*>?) {
                    context?.dismissLoadingDialog()
                    payResultListener.invoke(PayResult(2))
                }

                // On failure the listener is not called, so the caller hears only of success.
                override fun onError(error: ApiException) {
                    context?.dismissLoadingDialog()
                    ToastUtils.showToast(error?.errorMessage)
                }
            })
    }


}
