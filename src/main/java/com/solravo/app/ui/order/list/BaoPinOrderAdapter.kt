/*
 * Binds an OrderInfo into an item_baopin_order row: order id, a status text shown only for
 * single-item orders, a count-and-total summary, and a nested goods list. The summary is built as
 * a SpannableString with the parts around the yuan amount shrunk. Each bind gives the nested
 * RecyclerView a fresh layout manager and a new BaoPinOrderGoodsAdapter. Clicks inside it are
 * forwarded through onParentChildClickListener along with the outer row's position.
 */
package com.solravo.app.ui.order.list

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ui.GridSpacingDecoration2
import app.util.DensityUtils
import app.util.OrderStatusHelper
import com.solravo.app.R
import com.solravo.app.model.bean.OrderInfo

class BaoPinOrderAdapter(list: List<OrderInfo>?) :
    BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_baopin_order, list) {

    /**
     * Defaults to a no-op, so goods clicks do nothing until a caller assigns it. Its arguments are
     * the child adapter, the clicked view, the child position and the outer row's layoutPosition.
     */
    var onParentChildClickListener: (BaseQuickAdapter<*, *>, View, Int, Int) -> Unit =
        { _, _, _, _ -> }

    override fun convert(helper: BaseViewHolder, item: OrderInfo) {
        helper.setText(R.id.order_id, "订单：" + item.order_id)

        // Status text appears only for exactly one detail entry; a null order_detail or several
        // entries give an empty status.
        if (item.order_detail?.size == 1) {
            helper.setText(R.id.order_status, OrderStatusHelper.getStatusText(item.status))
        } else {
            helper.setText(R.id.order_status, "")
        }

        //共1件 合计¥0.00
        val summarySb = "共" + item.num + "件 合计¥" + item.price
        // For "共2件 合计¥12.50", start is 6 and end is 9, so only "¥12" stays full size. The price
        // has no '.', end is -1 and the whole amount stays full size.
        val start = summarySb.indexOf("¥")
        val end = summarySb.indexOf(".")
        val spannableString = SpannableString(summarySb)
        // summarySb always contains ¥, so start is never -1 and this span always covers the count
        // text before the amount.
        spannableString.setSpan(
            RelativeSizeSpan(0.8f),
            0, start, //前闭后开 [0,start)
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // indexOf returns -1 when the price has no decimal point, and setSpan would reject that
        // start.
        if (end >= 0) {
            spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                end, summarySb.length, //前闭后开 [end,summarySb.length)
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        helper.setText(R.id.order_size_price, spannableString)

        val rcy = helper.getView<RecyclerView>(R.id.goodsList)
        rcy.layoutManager = LinearLayoutManager(rcy.context)
        // The decoration is added only while the list has none, so rebinding a recycled row does
        // not stack another 10dp spacing.
        if (rcy.itemDecorationCount > 0) {
            val itemDecoration: RecyclerView.ItemDecoration = rcy.getItemDecorationAt(0)
            if (itemDecoration == null) {
                rcy.addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dp2px(10f), false))
            }
        } else {
            rcy.addItemDecoration(GridSpacingDecoration2(0, DensityUtils.dp2px(10f), false))
        }
        val adapter = BaoPinOrderGoodsAdapter(item.order_detail)
        // helper.layoutPosition is read when the click happens, not at bind time, so it reflects
        // the row's current position.
        adapter.setOnItemClickListener { adapter, view, position ->
            onParentChildClickListener.invoke(
                adapter, view, position, helper.layoutPosition
            )
        }
        rcy.adapter = adapter
    }


}
