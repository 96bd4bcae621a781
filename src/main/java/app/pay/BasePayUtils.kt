/*
 * Drives payment for an order: a subclass's showPayDialog stores orderingInfo, and then either
 * showPsw or a direct call leads to pay. showPsw takes the password from PasswordInputDialog,
 * encrypts it with AESUtils.encryptRsa and builds a balance-only NewPayInfo; showSetPayPswTip
 * instead opens SetPayPswActivity. pay subscribes on the IO scheduler, observes on the main thread
 * and binds to the activity lifecycle. It reports through payResultListener with status 3 on
 * error, 2 on balance success and 0 just before launching WeChat or Alipay.
 */
package app.pay

import app.api.ApiClient
import app.ui.MessageDialog
import app.ui.dialog.PasswordInputDialog
import app.util.LoopLogger
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.crypto.AESUtils
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.order.PayResultInfo
import com.solravo.app.ui.my.psw.SetPayPswActivity
import com.solravo.app.widget.PasswordView
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

abstract class BasePayUtils(
    val context: BaseActivity<*>?,
    var payResultListener: (payResult: PayResult) -> Unit
) {
    /**
     * Set by showPayDialog and read by showPsw's listener and by subclasses, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var orderingInfo: OrderPayInfo

    /**
     * 显示支付弹窗
     */
    abstract fun showPayDialog(orderingInfo: OrderPayInfo)

    /**
     * 显示密码输入弹窗
     */
    fun showPsw() {
        // The !! requires a non-null context; a null one throws NullPointerException here.
        val dialog = PasswordInputDialog(context!!)
        dialog.setInputListener(object : PasswordView.TextChangedListener {
            override fun onClose() {
                dialog.dismiss()
            }

            override fun onTextChanged(changeText: CharSequence) {

            }

            override fun onInputComplete(text: CharSequence) {
                dialog.dismiss()
                context!!.showLoadingDialog()
                // wx and ali are 0, so the whole sum goes in the account field: the order's
                // amount_paid when deductMoneyPay is 0, else moneyPay; for example deductMoneyPay
                // 0 with amount_paid 50 sends 50.
                val info = NewPayInfo(
                    orderingInfo.orderInfo.id,
                    0,
                    0,
                    if (orderingInfo.deductMoneyPay == 0)
                        orderingInfo.orderInfo.amount_paid
                    else
                        orderingInfo.moneyPay,
                    orderingInfo.goodsType,
                    AESUtils.encryptRsa(text.toString()),
                    orderingInfo.deductMoneyPay
                )
                pay(info)
            }
        })
        dialog.show()
    }

    /**
     * 显示设置支付密码弹窗
     */
    fun showSetPayPswTip() {
        // Confirming only opens SetPayPswActivity, and nothing in this flow resumes the payment
        // afterward.
        val dialog = MessageDialog(context, MessageDialog.MODE_WITH_SELECT)
        dialog.setTopTipText(ResourceUtils.getString(R.string.my_tip))
        dialog.setContentText("为确保余额资金安全，请先设置东方元支付密码")
        dialog.setConfirmText("马上设置")
        dialog.setCancelText("取消")
        dialog.setConfirmListener(object : MessageDialog.ConfirmListener {
            /**
             * 点击确定按钮事件
             */
            override fun onConfirm() {
                SetPayPswActivity.start(context)
            }

            override fun cancel(): Boolean {
                return false
            }
        })
        dialog.show()
    }

    /**
     * 支付
     */
    fun pay(payInfo: NewPayInfo) {
        LoopLogger.info("支付金额: \nid:" + payInfo.orderId + " \nwx:" + payInfo.wx + " \nali:" + payInfo.ali
                + " \naccount:" + payInfo.account + " \norderType:" + payInfo.orderType
                + " \ndeduction_account:" + payInfo.deductionAccount)
        // deductionAccount goes out as a string; the password is the encrypted value from showPsw,
        // or empty when WeChat or Alipay was chosen.
        ApiClient.getInstance().payMultiple(
            payInfo.orderId,
            payInfo.wx,
            payInfo.ali,
            payInfo.account,
            payInfo.orderType,
            payInfo.psw,
            payInfo.deductionAccount.toString()
        ).compose(context?.bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.mainThread())
            .subscribe(object : ApiObserver<PayResultInfo>() {
                override fun onError(error: ApiException) {
                    ToastUtils.showToast(error.msg)
                    context?.dismissLoadingDialog()
                    // Status 3 carries the server error code and message, with an empty type and
                    // trade number.
                    payResultListener(PayResult(3, "", "", error.code, error.msg))
                }

                override fun onSuccess(payResultInfo: PayResultInfo) {
                    // accountpay 东方元支付成功
                    if ("accountpay" == payResultInfo.pay_type) {
                            // The balance payment finished on the server, so no third-party app is
                            // launched.
                            payResultListener(PayResult(2, "account_pay"))
                        }
                    // 其他
                    else {
                        context?.dismissLoadingDialog()
                        // Status 0 goes out with pay_type and out_trade_no before the payment app
                        // opens, so it signals a started payment rather than its outcome.
                        payResultListener(
                            PayResult(
                                0,
                                payResultInfo.pay_type,
                                payResultInfo.out_trade_no
                            )
                        )
                        // Any other pay_type falls through to Alipay, using data.alipay_order.
                        if ("wxpay" == payResultInfo.pay_type) {
                            PayLauncher.wxPay(payResultInfo.data)
                        } else {
                            PayLauncher.aliPay(
                                context,
                                payResultInfo.data.alipay_order
                            )
                        }
                    }
                }
            })
    }
}
