/*
 * Lets the user pick an oil number and then a gun number, each shown as a four-column grid of
 * chips. setOilNum loads the oil numbers and restores any one already flagged select, which also
 * fills the gun grid. Tapping an oil number clears its guns' flags and reloads the gun grid.
 * Tapping a gun records its number. Every tap rewrites the select flags on the model objects,
 * redraws the grid and reports the current pair through onSelectListener.
 */
package com.solravo.app.ui.anyview.gasstation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.oil.OilGunNum
import com.solravo.app.model.oil.OilNum
import app.ui.GridSpacingDecoration2
import app.util.DensityUtils
import app.util.ResourceUtils

class GasStationFormatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Does nothing until a caller assigns it. It receives the chosen OilNum, which is null until
     * one is picked, and a gun number that is -1 when no gun has been picked for that oil number.
     */
    var onSelectListener: (oilNum: OilNum?, gunNum: Int) -> Unit = { _, _ -> }
    private val oilNumAdapter = OilNumAdapter(null)
    private val oilGunAdapter = OilGunAdapter(null)
    private var selectedOilNum: OilNum? = null
    /**
     * Holds -1 until a gun chip is tapped.
     */
    private var selectedGunNum: Int = -1

    init {
        val horizontalPadding = DensityUtils.dpToPx(15f)
        val verticalPadding = DensityUtils.dpToPx(20f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        orientation = VERTICAL
        // 选择油号
        addView(TextView(context).apply {
            paint.isFakeBoldText = true
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            text = "选择油号"
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            this.bottomMargin = DensityUtils.dpToPx(12f)
        })
        val spacing = DensityUtils.dpToPx(10f)
        addView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(GridSpacingDecoration2(spacing, spacing, false))
            adapter = oilNumAdapter
            // After this pass exactly one item has select true: the tapped one, which also becomes
            // selectedOilNum.
            oilNumAdapter.setOnItemClickListener { adapter, view, position ->
                val item = oilNumAdapter.data[position]
                oilNumAdapter.data.forEachIndexed { index, oilNum ->
                    if (index == position) {
                        oilNum.select = true
                        selectedOilNum = oilNum
                    } else {
                        oilNum.select = false
                    }
                }
                oilNumAdapter.notifyDataSetChanged()
                // The guns of the newly chosen oil number start unselected, so the listener is
                // told -1 for the gun until one of them is tapped.
                item.oilGunNum.forEach { oilGunNum -> oilGunNum.select = false }
                oilGunAdapter.setNewData(item.oilGunNum)
                onSelectListener(selectedOilNum, -1)
            }

        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // 选择枪号
        addView(TextView(context).apply {
            paint.isFakeBoldText = true
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            text = "选择枪号"
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            this.topMargin = DensityUtils.dpToPx(20f)
            this.bottomMargin = DensityUtils.dpToPx(12f)
        })
        addView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(GridSpacingDecoration2(spacing, spacing, false))
            adapter = oilGunAdapter
            // Runs the same single-selection pass as the oil grid, but stores the tapped gun's num
            // and reports it together with the current oil number.
            oilGunAdapter.setOnItemClickListener { adapter, view, position ->
                oilGunAdapter.data.forEachIndexed { index, oilNum ->
                    if (index == position) {
                        oilNum.select = true
                        selectedGunNum = oilNum.num
                    } else {
                        oilNum.select = false
                    }
                }
                oilGunAdapter.notifyDataSetChanged()
                onSelectListener(selectedOilNum, selectedGunNum)
            }

        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Replaces the oil grid's data and rebuilds the selection from the incoming select flags. If
     * several are flagged, the last one becomes selectedOilNum and supplies the gun grid; flags
     * false, true, true pick the third item. With none flagged, the gun grid is emptied and
     * selectedOilNum keeps its earlier value. The listener is not called.
     */
    fun setOilNum(data: List<OilNum>) {
        oilNumAdapter.setNewData(data)
        var selected = false
        data.forEach {
            if (it.select) {
                selected = true
                selectedOilNum = it
                oilGunAdapter.setNewData(it.oilGunNum)
            }
        }
        if (selected.not()) {
            oilGunAdapter.setNewData(null)
        }
    }

    inner class OilNumAdapter(data: MutableList<OilNum>?) :
        BaseQuickAdapter<OilNum, BaseViewHolder>(R.layout.item_tv, data) {

        /**
         * The chip shows the name, with a green background when select is true and the flow-layout
         * background otherwise. select is read with !!, so item must be non-null.
         */
        override fun convert(holder: BaseViewHolder?, item: OilNum?) {
            holder?.getView<TextView>(R.id.item_tv)?.also {
                it.text = "${item?.name}"
                it.background =
                    ResourceUtils.getDrawable(if (item?.select!!) R.drawable.bg_color_3bb033_15 else R.drawable.bg_flowlayout)
            }
        }
    }

    inner class OilGunAdapter(data: MutableList<OilGunNum>?) :
        BaseQuickAdapter<OilGunNum, BaseViewHolder>(R.layout.item_tv, data) {
        /**
         * Uses the same chip as the oil grid, labelled with the gun number instead.
         */
        override fun convert(holder: BaseViewHolder?, item: OilGunNum?) {
            holder?.getView<TextView>(R.id.item_tv)?.also {
                it.text = "${item?.num}"
                it.background =
                    ResourceUtils.getDrawable(if (item?.select!!) R.drawable.bg_color_3bb033_15 else R.drawable.bg_flowlayout)
            }
        }
    }
}
