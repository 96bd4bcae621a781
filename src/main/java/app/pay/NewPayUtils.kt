/*
 * Runs a course payment from channel choice to final result. showDialog opens the channel picker.
 * A balance-only choice leads to the password dialog, or to a prompt to set a password. Any other
 * choice requests payment at once. requestPay sends the order through ApiClient on an IO thread
 * and handles the reply on the main thread, launching WeChat or Alipay for third-party channels.
 * Each outcome reaches the caller as a PayResult through payResultListener. payInfo must be
 * assigned before showDialog, and release drops the activity and dialog references.
 */
package app.pay

import app.api.ApiClient
import app.ui.MessageDialog
import app.ui.dialog.PasswordInputDialog
import app.ui.dialog.PayChannelDialog
import app.util.LoopLogger
import app.util.ResourceUtils
import app.util.ToastUtils
import app.util.UserPrefs
import app.util.crypto.AESUtils
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.order.PayResultInfo
import com.solravo.app.ui.my.psw.SetPayPswActivity
import com.solravo.app.widget.PasswordView
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers

/**
 * 支付工具类
 */
@Deprecated("仅用于商学院课程支付。如商学院课程支付有改变，则使用PayUtilsManager")
class NewPayUtils(var context: BaseActivity<*>?) {

    // 支付频道选择
    private var pswInputDialog: PayChannelDialog? = null

    // 支付密码输入
    private var payDialog: PasswordInputDialog? = null

    // 提示弹窗
    private var tipDialog: MessageDialog? = null

    /**
     * Must be set before showDialog. It is read again at every show and every request, so changes
     * made between calls take effect.
     */
    lateinit var payInfo: PayInfo

    /**
     * Receives each PayResult built by postPayResult. It defaults to a no-op and is not cleared by
     * release.
     */
    var payResultListener: (PayResult) -> Unit = {}

    /**
     * 输入个人支付密码
     */
    private fun showPsw() {
        if (payDialog == null) {
            // The dialog and its listener are built once and reused afterwards. context!! throws
            // if this runs after release.
            payDialog = PasswordInputDialog(context!!)

            payDialog?.setInputListener(object : PasswordView.TextChangedListener {
                override fun onClose() {
                    payDialog?.dismiss()
                }

                override fun onInputComplete(password: CharSequence) {
                    context?.showLoadingDialog()
                    // The typed password is encrypted before sending. wx and ali go out as 0
                    // because this path is only reached for balance-only payment.
                    val payPsw = AESUtils.encryptRsa(password.toString())
                    requestPay(
                        payInfo.orderId,
                        0,
                        0,
                        payInfo.account,
                        payInfo.orderType,
                        payPsw,
                        payInfo.yoMoneyNot
                    )
                }

                override fun onTextChanged(text: CharSequence) {

                }
            })
        }
        payDialog?.show()
    }

    /**
     * 提示设置提现密码
     */
    private fun showSetPayPswTip() {
        if (tipDialog == null) {
            tipDialog = MessageDialog(context, MessageDialog.MODE_WITH_SELECT)
            tipDialog?.setTopTipText(ResourceUtils.getString(R.string.my_tip))
            tipDialog?.setContentText("为确保余额资金安全，请先设置东方元支付密码")
            tipDialog?.setConfirmText("马上设置")
            tipDialog?.setCancelText("取消")
            tipDialog?.setConfirmListener(object : MessageDialog.ConfirmListener {
                override fun onConfirm() {
                    SetPayPswActivity.start(context)
                }

                override fun cancel(): Boolean = false

            })
        }
        tipDialog?.show()
    }

    fun showDialog() {
        if (pswInputDialog == null) {
            // Built once. Later calls only refresh the balance, title and selectable state below
            // from the current payInfo.
            pswInputDialog = PayChannelDialog(context!!)
            pswInputDialog?.setListener(object : PayChannelDialog.OnPayChannelListener {
                override fun onPayChannelSelect(
                    accountPay: Int,
                    wxPay: Int,
                    aliPay: Int,
                    cancel: Boolean
                ) {
                    // The picker closes on every selection, including cancel.
                    pswInputDialog?.dismiss()
                    //取消
                    if (cancel) {
                        return
                    }

                    // 没选择支付方式
                    if (accountPay == 0 && wxPay == 0 && aliPay == 0) {
                        ToastUtils.showToast("请选择支付方式")
                        return
                    }

                    // Only account=1 with both third-party flags at 0 asks for a password. For
                    // example, account=1 and wx=1 is a combined payment: it goes to the else
                    // branch and sends the account with an empty password.
                    if (accountPay == 1 && wxPay == 0 && aliPay == 0) {
                        //如果选择余额支付
                        if (UserPrefs.isWithdrawPassSet()) {

                            //提现密码已设置，则显示输入密码的弹窗
                            showPsw()
                        } else {

                            // 提现密码未设置，则提示设置
                            showSetPayPswTip()
                        }
                    } else {
                        context?.showLoadingDialog()
                        // An unselected balance is sent as the string "0". For account=0, wx=1,
                        // ali=0, the request carries account "0", wx 1, ali 0 and an empty
                        // password.
                        requestPay(
                            payInfo.orderId,
                            wxPay,
                            aliPay,
                            if (accountPay == 1) payInfo.account else "0",
                            payInfo.orderType,
                            "",
                            payInfo.yoMoneyNot
                        )
                    }
                }
            })
        }
        pswInputDialog?.setBalance(payInfo.balance)
        pswInputDialog?.setTitle(payInfo.payMoney)
        pswInputDialog?.setSelectable(payInfo.radio)
        pswInputDialog?.show()
    }

    /**
     * 发起支付请求
     */
    private fun requestPay(
        id: String,
        wx: Int,
        ali: Int,
        account: String,
        orderType: Int,
        psw: String,
        yo_money_not: Int
    ) {
        // A non-empty password is logged only as ****** and never as its encrypted value.
        LoopLogger.info(
            "支付金额: " +
                    "\nid:" + id +
                    " \nwx:" + wx +
                    " \nali:" + ali +
                    " \naccount:" + account +
                    " \norderType:" + orderType +
                    " \npsw:" + (if (psw.isEmpty()) "" else "******") +
                    " \nyo_money_not:" + yo_money_not
        )
        // Bound to the activity lifecycle, run on the IO scheduler and observed on main, so the
        // callbacks below can update dialogs.
        ApiClient.getInstance().payMultiple(id, wx, ali, account, orderType, psw, yo_money_not.toString())
                .compose(context?.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<PayResultInfo>() {
                    override fun onSuccess(payResultInfo: PayResultInfo) {
                        // 隐藏加载中弹窗
                        context?.dismissLoadingDialog()

                        // Balance payments complete on the server, so success is posted directly
                        // as state 2.
                        if ("accountpay" == payResultInfo.pay_type) {
                            //如果为余额支付，则关闭输入框
                            payDialog?.dismiss()

                            // 发送支付成功
                            postPayResult(2)
                        } else {

                            //如果使用第三方支付，则发送等待支付结果的回调
                            postPayResult(5, payResultInfo.pay_type, payResultInfo.out_trade_no)

                            // State 5 is posted before the SDK launch so the listener already
                            // holds pay_type and out_trade_no for a later query. Any pay_type
                            // other than wxpay is sent to Alipay.
                            if ("wxpay" == payResultInfo.pay_type) {
                                PayLauncher.launchWxPay(payResultInfo.data)
                            } else {
                                PayLauncher.launchAliPay(context!!, payResultInfo.data.alipay_order)
                            }
                        }
                    }

                    override fun onError(error: ApiException) {
                        // 隐藏加载中弹窗
                        context?.dismissLoadingDialog()

                        when (error.code) {
                            // Wrong password: the dialog stays open showing an error so the user
                            // can retry, and no result is posted.
                            4003 -> {
                                // 支付密码验证失败
                                payDialog?.showError(true, ResourceUtils.getString(R.string.psw_error))
                            }
                            4004 -> {
                                // 余额不足
                                ToastUtils.showToast(ResourceUtils.getString(R.string.balance_poor))

                                // 关闭输入支付密码的弹窗
                                payDialog?.dismiss()
                            }
                            // The loading dialog is shown again and state 4 is posted so the
                            // listener can re-check the order.
                            6001 -> {
                                ToastUtils.showToast(error.errorMessage)

                                // 关闭支付密码弹窗，并显示加载中弹窗
                                payDialog?.dismiss()
                                context?.showLoadingDialog()

                                // 更新订单查询支付结果
                                postPayResult(4)
                            }
                            else -> {
                                // 其他异常
                                if (payDialog != null) {
                                    // Runs only if the password dialog was ever created; the toast
                                    // and state 3 follow in every case.
                                    payDialog?.showError(false, "")
                                }
                                ToastUtils.showToast(error.errorMessage)

                                // 支付失败
                                postPayResult(3)
                            }
                        }
                    }
                })
    }

    fun release() {
        // After release, showDialog and showPsw throw at context!!. Pending network callbacks use
        // context?. and skip those calls, but payResultListener still fires.
        context = null
        pswInputDialog = null
        tipDialog = null
        payDialog = null
    }

    /**
     * The defaults leave payType and queryOrderId empty for states that do not come from a
     * third-party channel.
     */
    private fun postPayResult(
        payState: Int,
        payType: String = "",
        queryOrderId: String = ""
    ) {
        payResultListener.invoke(PayResult(payState, payType, queryOrderId))
    }

}
