/*
 * Provides an abstract vertical header that always starts with an address view and lets callers
 * append a deduction row, a quantity picker and a remark field, stacked in the order the add
 * methods are called. Each quantity change stores the new count in mGoodsSize and then calls the
 * subclass's recalculateMoney. onShowListener is a callback that this base class never invokes
 * itself. The entered address and remark are read back through addressInfo() and msg().
 */
package com.solravo.app.ui.anyview.sureorder.header

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.PositionListener
import app.util.DensityUtils
import com.solravo.app.R
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.ui.anyview.order.DeductionView
import com.solravo.app.ui.anyview.order.ShowAddressView
import com.solravo.app.widget.NumControlView

abstract class BaseSureOrderHeaderView constructor(
    val mContext: Context,
    var onShowListener: (spanText: SpannableString, goodsSize: Int, yoMoneyPay: Int) -> Unit = object : Function3<SpannableString, Int, Int, Unit> {
        override fun invoke(p1: SpannableString, p2: Int, p3: Int) {
        }
    }
) : LinearLayout(mContext) {

    private val addressView = ShowAddressView(mContext)
    val deductionView = DeductionView(mContext)
    private var msgTv: TextView? = null
    // The count starts at 1 and is overwritten by both quantity listeners before recalculateMoney
    // runs.
    var mGoodsSize: Int = 1
    // Kept as a string and never changed in this class.
    var mGoodsTotalPrice: String = "0"
    init {
        orientation = VERTICAL
        // The address view gets 12dp margins on the left, right and top; the added rows below use
        // a 10dp top margin instead.
        var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val cp = DensityUtils.dp2px(12f)
        layoutParams.leftMargin = cp
        layoutParams.rightMargin = cp
        layoutParams.topMargin = cp
        addView(addressView, layoutParams)
    }

    fun updateAddressInfo(addressInfo: AddressInfo) {

        // Addresses with a null or empty id are ignored, so the view keeps its previous state.
        if (!addressInfo.getId().isNullOrEmpty()) {
            // This mutates the passed object, joining province, city and county names with no
            // separator.
            addressInfo.setAreaName(addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName())
            addressView.setAddressInfo(addressInfo)
            addressView.showAddress()
        }

    }


    /**
     * 添加抵扣条目
     */
    fun addDeductView() {
        var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DensityUtils.dp2px(10f)
        layoutParams.leftMargin = DensityUtils.dp2px(12f)
        layoutParams.rightMargin = DensityUtils.dp2px(12f)
        addView(deductionView, layoutParams)
    }

    /**
     * 添加购买数量
     */
    fun addGoodsSizeView() {
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.item_order_num, null, false)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DensityUtils.dp2px(10f)
        layoutParams.leftMargin = DensityUtils.dp2px(12f)
        layoutParams.rightMargin = DensityUtils.dp2px(12f)
        addView(inflate, layoutParams)
        // Both the step listener and the typed-input listener store the count first, so
        // recalculateMoney sees the new mGoodsSize.
        findViewById<NumControlView>(R.id.num_control_view).numChangeListener = object :
            PositionListener {
            override fun onPositionChanged(i: Int) {
                mGoodsSize = i
                recalculateMoney()
            }
        }
        findViewById<NumControlView>(R.id.num_control_view).inputListener =
            object : NumControlView.OnInputListener {
                override fun onNumSelected(i: Int) {
                    mGoodsSize = i
                    recalculateMoney()
                }
            }

    }

    fun addMessageView() {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_remark, null, false)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DensityUtils.dp2px(10f)
        layoutParams.leftMargin = DensityUtils.dp2px(12f)
        layoutParams.rightMargin = DensityUtils.dp2px(12f)
        addView(inflate, layoutParams)
        // msgTv stays null until this runs, so msg() returns an empty string before then.
        msgTv = inflate.findViewById(R.id.remark_et)
    }


    fun addressInfo(): AddressInfo {
        // This never returns null; with no address set, callers get a new empty AddressInfo.
        return addressView.getmAddressInfo() ?: AddressInfo()
    }

    fun msg(): String {
        return msgTv?.text?.toString() ?: ""
    }

    abstract fun setMoneyInfo(moneyInfo: MyRemainMoneyInfo)
    // Called on every quantity change from either listener.
    abstract fun recalculateMoney()

}
