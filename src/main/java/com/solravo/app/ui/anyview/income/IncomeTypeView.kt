/*
 * Builds a row of equal-weight income cells, one per IncomeTypeData, each showing a name, a value
 * and a tip icon that opens IndicatorTipPopup. intiView inflates the cells once. updateData then
 * rewrites only the value texts by position, so it must come after intiView with a list in the
 * same order.
 */
package com.solravo.app.ui.anyview.income

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.IndicatorTipPopup
import com.solravo.app.R
import com.solravo.app.model.IncomeTypeData

class IncomeTypeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    fun intiView(types: List<IncomeTypeData>) {
        // Cells are built only while the layout is empty, so later calls are ignored even with a
        // different list.
        if (childCount == 0) {
            for (item in types) {
                val view = LayoutInflater.from(context).inflate(R.layout.view_income_type, null, false)

                view.findViewById<TextView>(R.id.tv_right).text = item.name
                view.findViewById<TextView>(R.id.tv_right_data).text = item.value
                val tip = view.findViewById<ImageView>(R.id.smallTip1)
                // An empty tip hides the icon, so no popup can be opened for that item.
                tip.visibility = if (item.tip.isEmpty()) View.GONE else View.VISIBLE
                tip.setOnClickListener { view -> IndicatorTipPopup(context, view, item.tip) }

                // Zero width with weight 1 splits the space evenly: three items get a third each.
                val lp = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                addView(view, lp)
            }
        }
    }

    fun updateData(types: List<IncomeTypeData>) {
        for (i in 0 until childCount) {
            // The types list needs at least childCount entries, matched by index.
            getChildAt(i).findViewById<TextView>(R.id.tv_right_data).text = types[i].value
        }
    }
}
