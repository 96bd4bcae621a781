/*
 * Binds one SddGoodsInfo to a grid cell. It sets side margins by column, then loads the product
 * image and name. It shows a fixed price of "0" next to the struck-through market price with a ¥
 * prefix, and a claimed count.
 */
package com.solravo.app.ui.songduoduo.freegoods

import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.sdd.SddGoodsInfo

import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.ResourceUtils
import app.util.SpanUtils

class ListGoodsAdapter(data: List<SddGoodsInfo>?) : BaseQuickAdapter<SddGoodsInfo, BaseViewHolder>(R.layout.item_goods_10, data) {
    override fun convert(helper: BaseViewHolder?, item: SddGoodsInfo?) {
        val item_goods_cardView = helper?.getView<CardView>(R.id.item_goods_cardView)

        // This cast requires the card view to sit directly in the RecyclerView, so that its layout
        // params are RecyclerView.LayoutParams.
        val itemViewlp = item_goods_cardView?.layoutParams as RecyclerView.LayoutParams

        val gap = 0.toFloat()
        DensityUtils.dp2px(gap)
        val smallSpacing = DensityUtils.dp2px(4.5f)
        val largeSpacing = DensityUtils.dp2px(12f)
        itemViewlp.bottomMargin = DensityUtils.dp2px(9F)
        // The position used here counts the activity's single header at 0. So the first product is
        // at position 1, which is odd, and gets a 12dp outer left margin and a 4.5dp inner right
        // margin. Even positions get the mirror of this.
        if (helper!!.layoutPosition % 2 == 0) {
            itemViewlp.leftMargin = smallSpacing
            itemViewlp.rightMargin = largeSpacing
        } else {
            itemViewlp.leftMargin = largeSpacing
            itemViewlp.rightMargin = smallSpacing
        }
        val image_product = helper?.getView<ImageView>(R.id.item_goods_img)
        ImageLoader2.getInstance().loadImage(mContext, item?.productImg, image_product)
        helper?.setText(R.id.goodsTitle, item?.productName)

        helper?.getView<TextView>(R.id.moneyFlag)?.setTextColor(ResourceUtils.getColor(R.color.color_FF035B))


        val txt_product_price_b = helper!!.getView<TextView>(R.id.goodsPrice)
        txt_product_price_b?.setTextColor(ResourceUtils.getColor(R.color.color_FF035B))
        // Every item in this list shows a price of 0.
        txt_product_price_b?.text = "0"

        helper.getView<TextView>(2131231626).text = SpanUtils.strikeThroughFrom("\u00A5" + SpanUtils.trimTrailingZeros(item?.marketPrice), 0)
        helper.getView<TextView>(2131231626).setTextColor(ResourceUtils.getColor(R.color.color_balk_999999))

        // The claimed count is shown after the "已领 " prefix.
        helper?.setText(R.id.sellSize, "已领 " + item?.volume)
    }
}
