/*
 * Concrete payment flow built on PayChannelDialog. showPayDialog stores the order, shows the
 * balance and the amount, and lets balance be selected only when the balance is at least the
 * amount. The listener set in init routes the choice: nothing picked gives a toast, WeChat or
 * Alipay pays at once without a password, and balance alone goes to showPsw or, when no pay
 * password is set, to showSetPayPswTip.
 */
package app.pay

import app.core.showToast
import app.ui.dialog.PayChannelDialog
import app.util.UserPrefs
import app.util.AppUtils.isGreaterOrEqual
import com.solravo.app.base.BaseActivity

class GeneralPayUtils(context: BaseActivity<*>, payResultListener: (payResult: PayResult) -> Unit) :
    BasePayUtils(context, payResultListener) {

    private val payDialog = PayChannelDialog(context)

    init {
        payDialog.setListener(object : PayChannelDialog.OnPayChannelListener {
            override fun onPayChannelSelect(
                moneyPay: Int,
                wx: Int,
                ali: Int,
                isCloseDialog: Boolean
            ) {
                payDialog.dismiss()
                // The dialog was closed rather than a channel chosen, so nothing is paid.
                if (isCloseDialog) return
                // 都没选择提示
                if (moneyPay == 0 && wx == 0 && ali == 0) "请选择支付方式".showToast()
                else if (wx == 1 || ali == 1) {
                    // 先吊起微信/支付宝
                    context.showLoadingDialog()
                    // Balance is mixed in only when moneyPay is 1, sending the whole balance
                    // money, else "0"; the password stays empty.
                    val info = NewPayInfo(
                        orderingInfo.orderInfo.id,
                        wx,
                        ali,
                        if (moneyPay == 1) orderingInfo.moneyInfo.money else "0",
                        orderingInfo.goodsType,
                        "",
                        orderingInfo.deductMoneyPay
                    )
                    pay(info)
                } else {
                    if (UserPrefs.isWithdrawPassSet()) showPsw()
                    else showSetPayPswTip()
                }
            }
        })
    }

    override fun showPayDialog(orderingInfo: OrderPayInfo) {
        super.orderingInfo = orderingInfo
        payDialog.setBalance(orderingInfo.moneyInfo.money)
        payDialog.setTitle("¥" + orderingInfo.moneyPay)
        payDialog.setSelectable(
            isGreaterOrEqual(
                orderingInfo.moneyInfo.money,
                orderingInfo.moneyPay
            )
        );
        payDialog.show()
    }
}
