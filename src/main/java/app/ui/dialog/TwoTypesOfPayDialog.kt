/*
 * Shows a bottom-anchored payment dialog where an order can be paid from an account balance, a
 * second balance, or both. setMoney stores the order amount and both balances as strings.
 * updateState compares those amounts to preselect, lock or grey out each option and the pay
 * button. onContentReady also calls updateState, hides two other payment rows and wires the
 * listeners. Pressing pay reports the chosen combination as a numeric code through
 * payTypeChangeListener.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.solravo.app.R
import com.solravo.app.model.order.OrderingInfo
import com.solravo.app.widget.SelectView

import app.util.AppUtils
import app.util.ResourceUtils
import app.util.SpanUtils
import kotlinx.android.synthetic.main.dialog_pay.*

class TwoTypesOfPayDialog : BaseDialog {
    // Passed to changeWay when firstTypesPaySv changes, and leaves only that option selected.
    private val MONEY_PAY = 1
    // Passed to changeWay when item_pay_money changes, and leaves only that option selected.
    private val OTHER_APY = 2
    // The three amounts are lateinit, so setMoney must run before updateState or updateData reads
    // them.
    private lateinit var mUserOtherBalance: String
    private lateinit var mUserAccountBalance: String
    private lateinit var mOrderPayMoney: String
    // Receives 3 for both options, 1 for the first type only, 2 for the money option only, or -1
    // for neither; by default it does nothing.
    var payTypeChangeListener: ((type: Int) -> Unit) = {}

    constructor(context: Context) : super(context, R.style.dialog_2)
    constructor(context: Context, themeResId: Int) : super(context, R.style.dialog_2)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )


    // Makes the changed option the only selected one, but leaves an option untouched while it is
    // disabled, so locked double selections survive a tap.
    private fun changeWay(payType: Int) {
        if (item_pay_money.isEnabled)
            item_pay_money.setSelect(OTHER_APY == payType)
        if (firstTypesPayTitleTv.isEnabled)
            firstTypesPaySv.setSelect(MONEY_PAY == payType)

    }

    private fun updateData() {
        pay_money.text = "¥$mOrderPayMoney"
        useing_remain.text = "(剩余¥${mUserAccountBalance})"

        firstTypesPayRemainTv.text = "(剩余¥${mUserOtherBalance})"
    }

    // Picks the default payment options depending on which balances cover the order amount
    private fun updateState() {
        // Proceeds only once the content view holding pay_money exists; until then setMoney just
        // stores the amounts.
        if (findViewById<View>(R.id.pay_money) != null) {
            updateData()

            // Example: order 50, other balance 60, account 30 gives isOtherGreat true and isGreat
            // false, so only the first option is selected and the money option is greyed out.
            val isOtherGreat: Boolean = AppUtils.isGreaterOrEqual(mUserOtherBalance, mOrderPayMoney)
            val isGreat = AppUtils.isGreaterOrEqual(mUserAccountBalance, mOrderPayMoney)
            // Resets the pay button to enabled orange first, because only the last branch turns it
            // off again.
            pay.isEnabled = true
            (pay.background as GradientDrawable).setColor(ResourceUtils.getColor(R.color.color_orange))
            if (isOtherGreat && isGreat) {
                firstTypesPaySv.setSelect(true)
                item_pay_money.setSelect(false)
            } else if (isOtherGreat) {
                firstTypesPaySv.setSelect(true)
                item_pay_money.setSelect(false)
                item_pay_money.setUnClickSelect(R.drawable.icon_unselect_gray)

                icon_money_pay_title.isEnabled = false
                icon_money_pay.isEnabled = false
            } else if (isGreat) {
                // A zero other balance greys the first option out; otherwise both options are
                // selected and locked, which yields code 3.
                if (SpanUtils.isZeroValue(mUserOtherBalance)) {
                    firstTypesPaySv.setUnClickSelect(R.drawable.icon_unselect_gray)
                    firstTypesPayTitleTv.isEnabled = false
                    firstTypesPayIconIv.isEnabled = false

                } else {
                    firstTypesPaySv.setSelect(true)
                    firstTypesPaySv.isEnabled = false
                }
                item_pay_money.setSelect(true)
                item_pay_money.isEnabled = false
            } else {
                // Example: other balance 20 plus account 40 covers an order of 50, so both options
                // are locked on; below 50, everything is disabled and the error tip appears.
                if (app.util.AppUtils.isGreaterOrEqual(app.util.AppUtils.addScaled(mUserOtherBalance, mUserAccountBalance), mOrderPayMoney)) {
                    firstTypesPaySv.setSelect(true)
                    firstTypesPaySv.isEnabled = false
                    item_pay_money.setSelect(true)
                    item_pay_money.isEnabled = false
                } else {
                    firstTypesPaySv.setUnClickSelect(R.drawable.icon_unselect_gray)
                    firstTypesPayTitleTv.isEnabled = false
                    firstTypesPayIconIv.isEnabled = false
                    item_pay_money.setUnClickSelect(R.drawable.icon_unselect_gray)
                    icon_money_pay_title.isEnabled = false
                    icon_money_pay.isEnabled = false
                    (pay.background as GradientDrawable).setColor(ResourceUtils.getColor(R.color.color_orange_80))
                    pay.isEnabled = false
                    showErrorTip("注：账户金额不足，请联系示例平台客服进行充值。")
                }
            }
        }
    }


    override fun onContentReady() {


        firstTypesPayLl.visibility = View.VISIBLE
        wx_pay_ll.visibility = View.GONE
        aLiPayLl.visibility = View.GONE

        updateState()

        close.setOnClickListener { dismiss() }
        pay.setOnClickListener {
            // 3: both selected, 1: first type only, 2: money only, -1: none
            payTypeChangeListener.invoke(
                when {
                    // The code order matters, since the case with both options selected must be
                    // checked before either single case.
                    firstTypesPaySv.isSelected and item_pay_money.isSelected -> 3
                    firstTypesPaySv.isSelected -> 1
                    item_pay_money.isSelected -> 2
                    else -> -1
                }
            )
        }
        firstTypesPaySv.setOnSelectChangeListener { _, _ ->
            changeWay(MONEY_PAY)
        }
        item_pay_money.setOnSelectChangeListener { _, _ ->
            changeWay(OTHER_APY)
        }
    }

    override fun createView(): View {
        // Sets full width, 65% height and bottom gravity on the BaseDialog fields before inflating
        // the layout.
        widthRatio = 1.0
        heightRatio = (0.65)
        gravity = Gravity.BOTTOM
        return LayoutInflater.from(context).inflate(R.layout.dialog_pay, null, false)
    }

    fun setMoney(orderingInfo: OrderingInfo) {
        // amount_paid is the order total, moneyInfo.amount is the account balance, and
        // moneyInfo.current is the other balance.
        mOrderPayMoney = orderingInfo.orderInfo.amount_paid
        mUserAccountBalance = orderingInfo.moneyInfo.amount
        mUserOtherBalance = orderingInfo.moneyInfo.current
        updateState()
    }


    private fun showErrorTip(tip: String) {
        // Once set visible, the tip is never hidden again by this class.
        errorTipTv.text = tip
        errorTipTv.visibility = View.VISIBLE
    }

}
