/*
 * Binds a gift-goods record to one recycled item_gife_goods row each time BaseQuickAdapter calls
 * convert, filling the image with a placeholder, title, sale price, sold count, an optional struck
 * market price, a reward badge and a one-tag flow layout. Optional views are set on every path so
 * an earlier row's state never stays behind.
 */
package com.solravo.app.adapter.goods.list.sort

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.widget.CouponView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import app.util.ImageLoader2
import app.util.SpanUtils

class StarStoreGoodsAdapter(list: List<GiftGoods>?) : BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.item_gife_goods, list) {

    override fun convert(helper: BaseViewHolder?, item: GiftGoods?) {
        val img = helper?.getView<ImageView>(R.id.item_gift_pic)

        ImageLoader2.getInstance().loadWithPlaceholder(mContext, item?.product_img, img, R.drawable.goods_default)

        // setGone with false sets the view to GONE, so the flag here and the coupon view below are
        // hidden on every bind.
        helper?.setGone(R.id.goodsFlag,false)
        helper?.setText(R.id.goodsTitle, item?.product_name)
        helper?.setText(R.id.goodsPrice, "¥" + SpanUtils.trimTrailingZeros(item?.sale_price))
        helper?.setText(R.id.goodsSaleSize, "已售" + SpanUtils.formatWanShort((item?.volume).toString()))

        // A zero market price clears the text, so a recycled holder keeps no value from an earlier
        // item.
        if (!SpanUtils.isZeroValue(item?.market_price)) {
            helper?.setText(R.id.oldGoodsPrice, SpanUtils.strikeThroughFrom("¥" + SpanUtils.trimTrailingZeros(item?.market_price), 0))
        } else {
            helper?.setText(R.id.oldGoodsPrice, "")
        }
        helper?.setGone(R.id.couponView, false)

        val couponView = helper?.getView<CouponView>(R.id.subsidyCouponView)
        // Only a positive yo_money shows the badge: 5 gives 5优米 under the header 送, while 0 or
        // less hides it.
        when {
            ((item?.yo_money)!! > 0) -> {
                couponView?.visibility = View.VISIBLE
                couponView?.setText("${item.yo_money}优米")
                couponView?.setHeaderText("送")
            }
            else -> couponView?.visibility = View.GONE
        }

        val flowLayout = helper?.getView<TagFlowLayout>(R.id.item_gift_flowLayout)
        // The list holds at most one tag, product_point; when that is empty the flow layout is
        // given no tags.
        val tags_G = ArrayList<String>()
        if (!TextUtils.isEmpty(item?.product_point)) {
            tags_G.add(item!!.product_point)
        }
        flowLayout?.adapter = object : TagAdapter<String>(tags_G) {
            override fun getView(parent: FlowLayout, position: Int, o: String): View {
                // Inflating against parent without attaching supplies the layout params that the
                // margin cast on the next line needs.
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_flag, parent, false) as TextView
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

                marginLayoutParams.leftMargin = 0
                var tag1 = o
                // A 10-character tag becomes its first 8 characters plus ..., while a tag of 8 or
                // fewer stays whole.
                if (o.length > 8) {
                    tag1 = "${o.substring(0, 8)}..."
                }
                view.text = tag1

                return view
            }
        }

    }
}
