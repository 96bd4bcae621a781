/*
 * Shows one goods item in an order as a fixed single unit. The quantity control and a frame are
 * hidden, and the image, title and unit price come from goodsDetail. The total is then computed
 * and handed to the listener.
 */
package com.solravo.app.ui.anyview.order

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppUtils
import app.util.ImageLoader2
import app.util.SpanUtils
import com.solravo.app.R
import com.solravo.app.interf.BaseOrderGoodsView
import com.solravo.app.model.bean.GoodsDetail

class StarStoreGoodsOrderView(context: Context, detail: GoodsDetail) : BaseOrderGoodsView(context, detail) {
    override fun getView() = R.layout.view_youpin_order_goods
    /**
     * Stays 1, since nothing here changes it and the size control is hidden.
     */
    private var mGoodsSize = 1
    override fun initView() {
        findViewById<LinearLayout>(R.id.goods_size_control_view).visibility = View.GONE
        findViewById<FrameLayout>(R.id.frameLayout).visibility = View.GONE
        ImageLoader2.getInstance().loadImage(context, goodsDetail.pict_url, findViewById(R.id.item_order_goods_iv))
        findViewById<TextView>(R.id.item_order_goods_title).text = goodsDetail.title
        findViewById<TextView>(R.id.item_order_goods_price).text = "¥" + goodsDetail.price

        changeMoney()


    }

    private fun changeMoney() {
        // The total is the unit price times the quantity, so with size 1 it equals the price.
        text = AppUtils.multiplyScaled(goodsDetail.price, mGoodsSize)
        val body = "合计: ¥" + text
        val index = body.indexOf("¥")
        // Colours from the ¥ to the end and shrinks only the ¥ itself, the range index to index +
        // 1.
        spanText = SpanUtils.colorAndShrinkSpans(body, R.color.color_FF035B, index, body.length, index, index + 1)
        // Reported only if a listener is set, with 0 as the third argument.
        listener?.onSpanChanged(spanText, mGoodsSize, 0)
    }
}
