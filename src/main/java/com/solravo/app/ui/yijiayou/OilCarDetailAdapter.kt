/*
 * Binds one oil card account record: its type, the detail lines, the amount coloured by sign, an
 * optional discount label and the time.
 */
package com.solravo.app.ui.yijiayou

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.oilcard.OilCardOrderDetail
import app.util.ResourceUtils

/**
 * 加油卡 账户 流水
 *
 * @className OilCarDetailAdapter
 */
class OilCarDetailAdapter(data: MutableList<OilCardOrderDetail>?) :
    BaseQuickAdapter<OilCardOrderDetail, BaseViewHolder>(R.layout.view_oil_card_detail_item, data) {
    override fun convert(helper: BaseViewHolder?, item: OilCardOrderDetail) {
        helper?.setText(R.id.orderTv, item.accountTypeDes)
        // The status view is hidden for every record in this list.
        helper?.setGone(R.id.orderStatus, false)
        var str = ""
        // Joins the detail strings with newlines; an empty list leaves the text empty.
        item.accountTypeDesDetail.forEachIndexed { index, s ->
            str = if (index == 0) s else "${str}\n${s}"
        }
        helper?.setText(R.id.orderDes, str)
        helper?.getView<TextView>(R.id.orderMoney)?.apply {
            text = item.money
            setTextColor(
                    ResourceUtils.getColor(
                            if (item.money.contains("+")) R.color.color_order_bg else R.color.color_balk_333333
                    )
            )
        }
        helper?.setText(R.id.orderMoney2, "优惠")
        // The "优惠" label is visible only when biz_type is 5 and is gone otherwise.
        helper?.setGone(R.id.orderMoney2, item.biz_type == 5)
        helper?.setText(R.id.orderDate, item.ctime)
    }
}
