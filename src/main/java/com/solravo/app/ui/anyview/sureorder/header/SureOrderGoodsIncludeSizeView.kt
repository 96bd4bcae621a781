/*
 * Builds the confirm-order header for goods with a selectable count: the goods row, then the size,
 * deduction and seller-message views, in that order. setMoneyInfo stores the balance and calls
 * recalculateMoney, which picks the deduction and unit price and passes them to calculatePrice.
 * calculatePrice multiplies the unit price by mGoodsSize and reports the styled total through
 * onShowListener. moneyInfo is lateinit, so recalculateMoney with a nonzero deduction_account must
 * come after setMoneyInfo.
 */
package com.solravo.app.ui.anyview.sureorder.header

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.widget.RoundImageView
import app.util.AppUtils as AllUtils
import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.LoopLogger
import app.util.SpanUtils as SpannableUtils

/**
 * 多规格商品
 */
class SureOrderGoodsIncludeSizeView(
    context: Context,
    val detail: GoodsDetail,
    onShowListener: (spanText: SpannableString, goodsSize: Int, yoMoneyPay: Int) -> Unit = { _, _, _->}
) :
    BaseSureOrderHeaderView(context, onShowListener) {
    // Inflated without a parent, so the LayoutParams built in init set its width and margins.
    private val goodsView: View = LayoutInflater.from(mContext).inflate(R.layout.item_goods_13, null, false)


    // Unit price for calculatePrice; every branch of recalculateMoney overwrites it first, so
    // calculatePrice never uses this "0".
    private var mGoodsPrice: String = "0"

    init {
        goodsView.findViewById<TextView>(R.id.goodsPrice).visibility = View.INVISIBLE
        //商品图片
        val goodsPic = goodsView.findViewById<RoundImageView>(R.id.goodsPic)
        ImageLoader2.getInstance().loadImage(mContext, detail.pict_url, goodsPic)
        //商品标题
        val goodsTitle = goodsView.findViewById<TextView>(R.id.goodsTitle)
        goodsTitle.text = detail.title

        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = DensityUtils.dpToPx(12f)
        layoutParams.rightMargin = DensityUtils.dpToPx(12f)
        layoutParams.topMargin = DensityUtils.dpToPx(10f)
        addView(goodsView, layoutParams)

        //添加规格view
        addGoodsSizeView()
        //添加抵扣
        addDeductView()
        //添加留给卖家的view
        addMessageView()

        // Hides the deduction row from the start when the goods offer no deduction; setMoneyInfo
        // repeats the same check.
        deductionView.visibility = if (SpannableUtils.isZeroValue(detail.deduction_account)) View.GONE else View.VISIBLE

    }

    private lateinit var moneyInfo: MyRemainMoneyInfo


    // youmiSize is shown in the deduction row; youMoneyPay goes unchanged to the listener as its
    // third argument.
    private fun calculatePrice(youmiSize: String, youMoneyPay: Int) {
        deductionView.setValue(youmiSize)
        LoopLogger.info("计算付款：$mGoodsPrice  ${findViewById<TextView>(R.id.goodsSize)}")
        mGoodsTotalPrice = AllUtils.multiplyScaled(mGoodsPrice, mGoodsSize)
        LoopLogger.info("计算付款后的值：$mGoodsTotalPrice")
        val str = "共${mGoodsSize}件 合计¥$mGoodsTotalPrice"
        // Styling starts at ¥: the colour covers ¥ to the end, and the second range is the ¥
        // alone. In "共3件 合计¥24", ¥ is at index 6.
        val cIndex = str.indexOf("¥")
        val spanText = SpannableUtils.colorAndShrinkSpans(
            str, R.color.color_FF035B, cIndex, str.length, cIndex, cIndex + 1
        )
        onShowListener(spanText, mGoodsSize, youMoneyPay)
    }


    /**
     * 抵扣金额为0时按原价计算，否则：
     * 1.如果账户尤米币不少于抵扣金额，则新的应付款=原来的应付款-抵扣金额
     * 2.如果账户尤米币比抵扣金额小，则新的应付款=原来的应付款
     */
    override fun recalculateMoney() {
        val deductionAccount: String = detail.deduction_account
        val deduction: String
        var calculateFlag = 0
        // Each branch sets both deduction and mGoodsPrice, and calculateFlag becomes 1 only when
        // the balance covers deduction_account. With price 10, deduction 2 and balance 5, that
        // branch is taken and the deduction shown is "2".
        if (SpannableUtils.isZeroValue(detail.deduction_account)) {//抵扣金额为0
            deduction = "0"
            mGoodsPrice = detail.price
        } else {//抵扣金额不是0
            //账户的优米币不少于抵扣金额
            if (AllUtils.isGreaterOrEqual(moneyInfo.deduction_account, detail.deduction_account)) {
                deduction = deductionAccount
                //原来的抵扣金额已经抵扣，价格需要减去抵扣金额
                mGoodsPrice =
                    AllUtils.subtractScaled(detail.price, detail.deduction_account)
                calculateFlag = 1
            } else {//账户的优米币小于抵扣金额
                deduction = "0"
                mGoodsPrice = detail.price
            }

        }
        calculatePrice(deduction, calculateFlag)
    }

    override fun setMoneyInfo(moneyInfo: MyRemainMoneyInfo) {
        this.moneyInfo = moneyInfo
        if (SpannableUtils.isZeroValue(detail.deduction_account)) {
            deductionView.visibility = View.GONE
        } else {
            deductionView.visibility = View.VISIBLE
            deductionView.setYoumiSize(moneyInfo.deduction_account)
        }
        recalculateMoney()
    }
}
