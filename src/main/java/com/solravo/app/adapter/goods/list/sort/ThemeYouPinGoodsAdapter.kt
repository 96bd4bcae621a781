/*
 * Fills each recycled item_gife_goods row from a GiftGoods: image, title, a price line, an
 * optional struck-through market price, an earnings coupon, a points tag and monthly sales. Login
 * state and the two deduction amounts choose between two price layouts, while login, role id and
 * commission decide the coupon.
 */
package com.solravo.app.adapter.goods.list.sort

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import app.core.formatNum
import app.core.goodsPrice
import app.core.goodsPrice as goodsPriceWithMarketPrice
import app.core.isEmptyOr0
import app.core.removeDecimalPoint
import com.solravo.app.model.gift.GiftGoods
import app.util.ImageLoader2
import app.util.SpanUtils
import app.util.UserPrefs
import com.solravo.app.widget.CouponView

class ThemeYouPinGoodsAdapter(data: List<GiftGoods>?) :
    BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.item_gife_goods, data) {
    override fun convert(helper: BaseViewHolder?, item: GiftGoods?) {
        ImageLoader2.getInstance().loadWithPlaceholder(mContext,item?.product_img, helper?.getView<ImageView>(R.id.item_gift_pic),R.drawable.goods_default)

        helper?.setGone(R.id.goodsFlag, false)
        helper?.setText(R.id.goodsTitle, item?.product_name)
        // The sale price is run through removeDecimalPoint once, then reused both inside the price
        // text and as the argument that goodsPrice receives.
        val sp = item?.sale_price?.let { it.removeDecimalPoint() }
        //可抵扣数据
        if (App.mAppConfig.isLoggedIn() && !item?.user_deduction_account?.isEmptyOr0()!! && !item?.deduction_account?.isEmptyOr0()!!) {

            // The deduction layout puts the sale price and the deductible amount on one line and
            // moves the market price to its own struck-through view.
            helper?.setText(
                R.id.goodsPrice,
                ("¥$sp 可抵扣¥${item?.deduction_account}").goodsPrice(sp!!)
            )
            helper?.setText(
                R.id.oldGoodsPrice,
                SpanUtils.strikeThroughFrom("¥${item?.market_price?.let { it.removeDecimalPoint() }}", 0)
            )
            // setGone shows the view when its flag is true, so the struck-through price appears
            // only when market_price is neither empty nor zero under isEmptyOr0.
            helper?.setGone(R.id.oldGoodsPrice, !(item?.market_price ?: "").isEmptyOr0())
        } else {
            // Otherwise any market price is appended to the sale-price line, and oldGoodsPrice is
            // hidden. goodsPriceWithMarketPrice is the same goodsPrice extension imported under a
            // second name.
            val goodsPriceText =
                if (item?.market_price!!.isEmptyOr0()) "¥$sp " else "¥$sp ¥${item?.market_price!!.removeDecimalPoint()}"
            helper?.setText(R.id.goodsPrice, goodsPriceText.goodsPriceWithMarketPrice(sp!!))
            helper?.setGone(R.id.oldGoodsPrice, false)
        }


        helper?.setGone(R.id.goodsCxLayout, false)

        val couponView = helper?.getView<CouponView>(R.id.goodsCouponView)
        couponView?.setHeaderText("赚")
        // The coupon shows only for a logged-in user whose role id is above 4 and whose commission
        // is not zero. Every branch sets its visibility, so a reused holder never keeps an old
        // coupon.
        if (!App.mAppConfig.isLoggedIn() || UserPrefs.getRoleId() <= 4) {
            couponView?.visibility = View.GONE
        } else {
            if (SpanUtils.isZeroValue(item?.commission)) {
                couponView?.visibility = View.GONE
            } else {
                val commission = SpanUtils.trimTrailingZeros(item?.commission)

                couponView?.setText( "¥${commission}")

                couponView?.visibility = View.VISIBLE


            }
        }
        helper?.setGone(R.id.item_gift_flowLayout, false)
        helper?.setText(R.id.item_gift_float, item!!.product_point)
        // The points tag is visible only when product_point is non-null and non-empty.
        helper?.setGone(
            R.id.item_gift_float,
            !(item!!.product_point == null || item.product_point.length == 0 || false)
        )
        helper?.setText(R.id.goodsSaleSize, "月销${item?.volume.toString().formatNum()}")
    }

}
