/*
 * Binds each OrderGoods in the list to one item_order_detail_goods row. Only item_title is
 * written, into the description text; the other views keep whatever the layout gives them.
 */
package com.solravo.app.ui.order.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.order.OrderGoods

/**
 * The goods rows of one order group in BaoPinOrderAdapter.
 */
class BaoPinOrderGoodsAdapter(list: List<OrderGoods>?) :
    BaseQuickAdapter<OrderGoods, BaseViewHolder>(R.layout.item_order_detail_goods, list) {

    override fun convert(helper: BaseViewHolder, item: OrderGoods) {
        helper.setText(R.id.item_order_goods_des, item.item_title)
    }
}
