/*
 * Binds each order row in a list, with the layout rules depending on the goods type given at
 * construction. Type 1 shows a source badge and the parent trade id, while other types show the
 * order sn. The status sets the text colour, the failure flag and a divider. The income field
 * decides whether a bonus tag appears. Most views are set on both sides of each condition because
 * rows are recycled.
 */
package com.solravo.app.ui.order.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.bean.OrderInfo
import app.util.ImageLoader2
import app.util.OrderStatusHelper
import app.util.ResourceUtils
import app.util.SpanUtils

/**
 * mGoodsType selects the per-type rules in convert and never changes after construction.
 */
class OrderAdapter(data: List<OrderInfo>?, private val mGoodsType: Int) : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_goods_order, data) {
    override fun convert(helper: BaseViewHolder, item: OrderInfo) {

        val goodsTypeIv = helper.getView<ImageView>(R.id.item_goods_order_type)
        val orderFlagIv = helper.getView<ImageView>(R.id.item_order_flag)
        val itemOrder = helper.getView<ConstraintLayout>(R.id.item_order)
        val orderIdTv = helper.getView<TextView>(R.id.item_goods_order_id)
        if (mGoodsType == 1) {
            goodsTypeIv.visibility = View.VISIBLE
            // A source not listed here shows no badge image.
            when (item.order_source) {
                "天猫" -> goodsTypeIv.setImageResource(R.mipmap.tmall)
                "淘宝" -> goodsTypeIv.setImageResource(R.mipmap.tb)
                "航旅" -> goodsTypeIv.setImageResource(R.mipmap.feizhu)
                "聚划算" -> goodsTypeIv.setImageResource(R.mipmap.juhuasuan)
                "天猫国际" -> goodsTypeIv.setImageResource(R.mipmap.tmall_guoji)
                else -> {
                    // Clearing the drawable keeps a recycled row from showing the previous order's
                    // badge.
                    goodsTypeIv.setImageDrawable(null)
                }
            }
            orderIdTv.text = "订单号：${item.trade_parent_id}"
        } else {
            orderIdTv.text = "订单号：${item.sn}"
        }
        val goodsSizeTv = helper.getView<TextView>(R.id.item_goods_order_size)
        // The item count appears only for goods types 3 and 4; other types show just the total
        // label.
        if (3 == mGoodsType || 4 == mGoodsType) {
            goodsSizeTv.text = "共${item.num}件 合计"
        } else {
            goodsSizeTv.text = "合计"
        }
        val goodsPicIv = helper.getView<ImageView>(R.id.item_goods_order_pic)
        ImageLoader2.getInstance().loadWithPlaceholder(goodsPicIv.context,item.item_picture,goodsPicIv, R.drawable.goods_default)

        val goodsTitleTv = helper.getView<TextView>(R.id.item_goods_order_title)
        goodsTitleTv.text = item.item_title


        val orderDateTv = helper.getView<TextView>(R.id.item_goods_order_date)
        orderDateTv.text = item.ctime

        val priceTv = helper.getView<TextView>(R.id.item_goods_order_price)
        priceTv.text = "¥${item.price}"

        val orderStatusTv = helper.getView<TextView>(R.id.item_goods_order_status)
        // Status 7 is grey, and every other status, including 5, is orange.
        orderStatusTv.setTextColor(ResourceUtils.getColor(if(7==item.status)R.color.color_balk_999999 else R.color.color_orange))
        var statusText = OrderStatusHelper.getStatusText(item.status)
        // For type 1, status 0 shows an empty status instead of the helper's text.
        if (mGoodsType == 1) {
            if (item.status == 0) {
                statusText = ""
            }
        }
        orderStatusTv.text = statusText


        val couponView= helper.getView<View>(R.id.item_goods_order_coupon)
        val couponTv= helper.getView<TextView>(R.id.tv_bonus)
        setCoupon(item.user_income,couponView,couponTv)

        // Only status 5 shows the flag image and the grey rounded divider; all other statuses hide
        // both.
        orderFlagIv.visibility = if (item.status == 5) View.VISIBLE else View.GONE
        val viewLine= helper.getView<View>(R.id.item_goods_order_view)
        // Both branches set visibility, so a recycled row does not keep the previous row's state.
        if (item.status != 5) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
            orderFlagIv.setImageResource(R.mipmap.failure)
            viewLine.setBackgroundResource(R.drawable.bg_gray_radius_4)
        }


    }

    private fun setCoupon(
        coupon: String,
        view: View,
        couponTv: TextView
    ) {
        // A zero income hides the whole tag rather than showing a zero amount. Otherwise the
        // amount is shown with a ¥ prefix after SpanUtils trims it.
        if (SpanUtils.isZeroValue(coupon)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            couponTv.text = "¥${SpanUtils.trimTrailingZeros(coupon)}"
        }
    }
}
