/*
 * Binds each OilStationData row: side margins, the go button click, the name and full address, the
 * discounted price, a coupon with the saving, the struck-through station price and the formatted
 * distance. In the discounted price, the currency sign and the decimals are drawn at half size so
 * the whole-unit part stands out.
 */
package com.solravo.app.ui.yijiayou

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import app.core.distanceFormat
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.util.dp1
import com.solravo.app.util.strikeThroughFrom
import com.solravo.app.widget.CouponView
import java.math.BigDecimal

/**
 * 加油站列表
 *
 * @className GasStationListAdapter
 */
class GasStationListAdapter(data: MutableList<OilStationData>?) :
    BaseQuickAdapter<OilStationData, BaseViewHolder>(R.layout.item_gas_station, data) {
    override fun convert(helper: BaseViewHolder?, item: OilStationData) {
        helper?.getView<ConstraintLayout>(R.id.gasStationItem)?.apply {
            val layoutParams = this.layoutParams as RecyclerView.LayoutParams
            layoutParams.leftMargin = 12f.dp1
            // The right margin copies the left so that the card sits evenly inside the list.
            layoutParams.rightMargin = layoutParams.leftMargin
        }
        // Clicks on ll_go go to the adapter's item-child click listener, not the row click
        // listener.
        helper?.addOnClickListener(R.id.ll_go)
        helper?.setText(R.id.tv_yijiayou_title, item.gasName)
        helper?.setText(R.id.tv_yijiayou_addr, item.province + item.city + item.county + item.gasAddress)
        val s = "¥${item.price}"
        val spannableString = SpannableString(s)
        // For "¥6.85", the range 0..1 shrinks the ¥ sign. The '.' is at index 2, so the next span
        // covers 2..5 and shrinks ".85", leaving "6" at full size.
        spannableString.setSpan(RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (s.contains(".")) {
            // shrink the decimal part of the price
            spannableString.setSpan(RelativeSizeSpan(0.5f), s.indexOf("."), s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        helper?.setText(R.id.textprice, spannableString)

        helper?.getView<CouponView>(R.id.coupon)?.apply {
            // The coupon shows the station price minus the discounted price, both converted to
            // BigDecimal before subtracting.
            setText("¥" + BigDecimal(item.priceGun).subtract(BigDecimal(item.price)).toString())
        }
        helper?.setText(R.id.tvPrice, "油站价 ¥${item.priceGun}".strikeThroughFrom(0))
        helper?.setText(R.id.stationDistance, distanceFormat(item.distance.toDouble()))
    }
}
