/*
 * Binds an OrderInfo into an item_order_1 row with a fixed icon_jd flag, order id, picture, title,
 * income coupon, date and price. Status 5 marks the order as failed with a background and the
 * failure icon. Every other status hides the background and clears the icon.
 */
package com.solravo.app.ui.order.list

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader2
import com.solravo.app.R
import com.solravo.app.model.bean.OrderInfo
import com.solravo.app.widget.CouponView
import com.solravo.app.widget.RoundImageView

/**
 * Starts with no data; rows appear only after a list is supplied to the adapter.
 */
class JDOrderAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_order_1, null) {

    override fun convert(helper: BaseViewHolder?, item: OrderInfo?) {

        helper?.getView<ImageView>(R.id.goodsFlag)?.setImageResource(R.drawable.icon_jd)
        helper?.setText(R.id.orderNum, "订单：${item?.id}")

        val goodsPic = helper?.getView<RoundImageView>(R.id.goodsPic)
        ImageLoader2.getInstance().loadImage(mContext,item?.item_picture,goodsPic)

        helper?.setText(R.id.goodsTitle,item?.item_title)

         // 团队补贴
        helper?.setGone(R.id.colorTeamSubsidy,false)

        val couponView = helper?.getView<CouponView>(R.id.couponTv)
        couponView?.setText(item?.user_income!!)
        helper?.setText(R.id.orderDate,item?.ctime)

        helper?.setText(R.id.orderPrice,item?.price)

        // statusBg is visible only when status is 5; a null item or any other status hides it.
        helper?.setGone(R.id.statusBg,5 == item?.status)

        val statusIcon = helper?.getView<ImageView>(R.id.statusIv)
        // Resource id 0 clears the icon, so a recycled row does not keep a previous failure mark.
        statusIcon?.setImageResource(if(item?.status == 5 )R.mipmap.failure else 0)

    }


}
