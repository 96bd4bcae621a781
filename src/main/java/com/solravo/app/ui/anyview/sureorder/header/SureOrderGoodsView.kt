/*
 * Builds a confirm-order header that shows only the goods picture and title plus a seller-message
 * view, with no price or deduction handling.
 */
package com.solravo.app.ui.anyview.sureorder.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.widget.RoundImageView
import app.util.DensityUtils
import app.util.ImageLoader2

/**
 * 仅可以输入要留给卖家的信息
 */
class SureOrderGoodsView(context: Context, detail: GoodsDetail) :
    BaseSureOrderHeaderView(context) {
    private val goodsView: View = LayoutInflater.from(mContext).inflate(R.layout.item_goods_13, null, false)

    init {
        // INVISIBLE hides the price label but keeps its space in the layout, which GONE would not.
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
        // Same 12dp side and 10dp top margins as the multi-size header.
        addView(goodsView, layoutParams)

        addMessageView()
    }

    /**
     * Both money callbacks do nothing, so a balance passed in changes nothing and no total is
     * recomputed here.
     */
    override fun recalculateMoney() = Unit


    override fun setMoneyInfo(moneyInfo: MyRemainMoneyInfo) = Unit
}
