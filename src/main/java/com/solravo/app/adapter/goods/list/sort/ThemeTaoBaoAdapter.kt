/*
 * Binds a goods record to an item_goods row using a different field set from the gift adapters. It
 * fills the image, an icon-prefixed title, a purchase reward, a coupon, a discount price
 * optionally paired with a second price, the shop nick and monthly sales. Here convert takes a
 * non-null holder and item.
 */
package com.solravo.app.adapter.goods.list.sort

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.widget.CouponView

import app.core.formatNum
import app.core.goodsPrice
import app.core.isEmptyOr0
import app.core.removeDecimalPoint
import app.util.GoodsIconMapper
import app.util.ImageLoader2
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.UserPrefs

class ThemeTaoBaoAdapter(list: List<GiftGoods>?) : BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.item_goods, list) {
    override fun convert(helper: BaseViewHolder, item: GiftGoods) {
        val img = helper.getView<ImageView>(R.id.item_goods_img)

        ImageLoader2.getInstance().loadWithPlaceholder(mContext, item.imageUrl, img, R.drawable.goods_default)

        // The leading title icon is picked from item.type through GoodsIconMapper.
        helper.setText(R.id.goodsTitle, SpanUtils.withLeadingIcon(item.title, ResourceUtils.getDrawable(GoodsIconMapper.getTitleIconRes(item.type))))

        val couponView = helper.getView<CouponView>(R.id.couponView)

        val buyAwardPrice = item.buyAwardPrice
        // The text is set before the check, but the reward shows only for role id 7 or more with a
        // nonzero award, so role 6 hides it.
        couponView.setText(buyAwardPrice)
        couponView.visibility = when {
            UserPrefs.getRoleId() >= 7 && !SpanUtils.isZeroValue(item.buyAwardPrice) -> View.VISIBLE
            else -> View.GONE
        }
        val favoriteCouponView = helper.getView<CouponView>(R.id.subsidyCouponView)

        // A zero coupon price hides the header and shows 特价精选; otherwise the header shows with ¥
        // plus the coupon price.
        if(SpanUtils.isZeroValue(item.couponPrice)){
            favoriteCouponView.setHeaderTextVisible(false)
            favoriteCouponView.setText("特价精选")
        }else{
            favoriteCouponView.setHeaderTextVisible(true)
            favoriteCouponView.setText("¥${item.couponPrice}")
        }

        val finalPrice = item.discountPrice.removeDecimalPoint()
        val jdPrice = item.zkFinalPrice.removeDecimalPoint()

        // The second price appears only when zkFinalPrice is non-empty, nonzero and different
        // after removeDecimalPoint: 19 and 25 give ¥19 ¥25, while 19 and 19 give ¥19 with a
        // trailing space.
        val tbPrice = when {
            !(jdPrice.isEmptyOr0()) && finalPrice != jdPrice -> "¥" + finalPrice + " ¥" + jdPrice
            else -> "¥" + finalPrice + " "
        }
        helper.setText(R.id.goodsPrice,tbPrice.goodsPrice(finalPrice))

        helper.setText(R.id.item_shop_name, item.nick)

        helper.setText(R.id.item_sale_size, "月销" + item.salesNum.formatNum())
    }
}
