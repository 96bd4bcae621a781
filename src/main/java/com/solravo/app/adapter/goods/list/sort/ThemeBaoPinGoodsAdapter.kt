/*
 * Binds a gift-goods record to an item_gife_goods row in a second style. The old-price view and
 * tag layout are hidden, and the market price is folded into one price string. product_point goes
 * to a brand label, and a commission badge depends on login state and role id. Both the visible
 * and the gone case are set on every bind.
 */
package com.solravo.app.adapter.goods.list.sort

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.widget.CouponView

import app.base.PresenterContext
import app.core.goodsPrice
import app.core.isEmptyOr0
import app.core.formatNum
import app.core.removeDecimalPoint
import app.util.ImageLoader2
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.UserPrefs

class ThemeBaoPinGoodsAdapter(list: List<GiftGoods>?) : BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.item_gife_goods, list) {
    override fun convert(helper: BaseViewHolder?, item: GiftGoods?) {
        val img = helper?.getView<ImageView>(R.id.item_gift_pic)

        ImageLoader2.getInstance().loadWithPlaceholder(mContext, item?.product_img, img, R.drawable.goods_default)

        helper?.setGone(R.id.goodsFlag,false)

        helper?.setText(R.id.goodsTitle, item?.product_name)

        // The separate old-price view is hidden because the market price joins the main price
        // text.
        helper?.setGone(R.id.oldGoodsPrice,false)
        val goodsPrice = item?.sale_price?.removeDecimalPoint()
        // If removeDecimalPoint yields 19 and 29 the text is ¥19 ¥29, while an empty or zero
        // market price leaves ¥19 plus a trailing space. goodsPrice then receives the whole text
        // and the sale part alone.
        val goodsPriceOld = when(item?.market_price?.isEmptyOr0()!!){
            true -> "¥"+ goodsPrice +" "
            else -> "¥"+ goodsPrice +" ¥" +item?.market_price?.removeDecimalPoint()
        }
        helper?.setText(R.id.goodsPrice, goodsPriceOld.goodsPrice(goodsPrice!!))

        val vCommission = helper?.getView<CouponView>(R.id.couponView)
        val subsidyCouponView = helper?.getView<CouponView>(R.id.subsidyCouponView)

        // The reward badge colors are applied on every bind, before its visibility is chosen.
        val czColor = ResourceUtils.getColor(R.color.color_FF7D00)
        val czBgColor = ResourceUtils.getColor(R.color.color_1AFF7D00)
        subsidyCouponView?.setColor(czColor, czBgColor)

        when {
            (item?.yo_money)!! > 0 -> {
                subsidyCouponView?.visibility = View.VISIBLE
                subsidyCouponView?.setText("${item.yo_money}优米")
                subsidyCouponView?.setHeaderText("送")
            }
            else -> subsidyCouponView?.visibility = View.GONE
        }

        val user: PresenterContext = App.mAppConfig
        // Commission shows only to a logged-in user whose role id is above 0, and only when the
        // commission is nonzero. Its text is set even when the role id hides it, and logged-out
        // users never see it.
        when {
            user.isLoggedIn() -> {
                when {
                    SpanUtils.isZeroValue(item.commission) -> vCommission?.visibility = View.GONE
                    else -> {
                        vCommission?.visibility = when{
                            UserPrefs.getRoleId()>0 ->View.VISIBLE
                            else -> View.GONE
                        }
                        vCommission?.setText("¥${SpanUtils.trimTrailingZeros(item.commission)}")
                    }
                }
            }
            else -> vCommission?.visibility = View.GONE
        }

        // The tag layout is hidden, and product_point appears in brandTv instead, shown only when
        // non-empty.
        helper?.setGone(R.id.item_gift_flowLayout,false)

        helper?.setText(R.id.brandTv, item!!.product_point)
        helper?.setGone(R.id.brandTv, !item!!.product_point.isNullOrEmpty())

        helper?.setText(R.id.goodsSaleSize, "月销" + (item?.volume).toString().formatNum())
    }
}
