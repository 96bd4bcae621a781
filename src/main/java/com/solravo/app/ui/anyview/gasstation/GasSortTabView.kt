/*
 * Shows a 48dp row with two SortTabItemView dropdowns, one for fuel grade and one for sort order,
 * and reports picks from both through a single callback. Each tab's click handler passes the
 * clicked item's nameNum to onResultListener. The caller therefore receives either a grade number
 * (92, 95, 98 or 0) or a negative sort code (-2 for distance, -3 for price). bindData hands each
 * tab its list, the shade view and this view as parent, and reset marks 92# and distance-first as
 * selected again.
 */
package com.solravo.app.ui.anyview.gasstation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.model.GasFormat
import com.solravo.app.model.ViewType
import com.solravo.app.widget.SortTabItemView
import app.geo.GasFormatAdapter
import app.util.DensityUtils

class GasSortTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Defaults to a no-op, so clicks made before a listener is assigned are dropped.
     */
    var onResultListener : (Int) -> Unit = {}
    private val sortView1: SortTabItemView
    private val sortView2: SortTabItemView
    private val subtitle: TextView

    init {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.view_gas_sort_tab, null, false)
        subtitle = view.findViewById(R.id.subtitle)
        sortView2 = view.findViewById(R.id.type2Sort)
        sortView2.onFormatClickListener = {
            onResultListener(it.nameNum)
        }
        sortView1 = view.findViewById(R.id.type1Sort)
        sortView1.onFormatClickListener = {
            onResultListener(it.nameNum)
        }
        // The row height is fixed at 48dp.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp(48f)))
    }

    /**
     * The tabs get no data from this class until this runs. Passing subtitleShow as false hides
     * the subtitle with GONE, so it takes no space.
     */
    fun bindData(shadeView : View, subtitleShow:Boolean = true){
        subtitle.visibility = if(subtitleShow){
            View.VISIBLE
        }else{
            View.GONE
        }
        sortView1.apply{
            data = fuelTypes
            this.shadeView = shadeView
            parentView = this@GasSortTabView
        }
        sortView2.apply{
            data = sortTypes
            this.shadeView = shadeView
            parentView = this@GasSortTabView
        }
    }

    fun reset() {
        fuelTypes.forEach {
            // Only the 92# entry is passed to resetInit. Header rows carry nameNum -1, so they end
            // up unselected.
            if(GRADE_92 == it.t.nameNum){
                sortView1.resetInit(it.t.name)
            }
            it.t.select = GRADE_92 == it.t.nameNum
        }
        // The default is chosen by position, and index 0 is currently distance-first, so
        // reordering sortTypes changes what reset restores.
        sortTypes.forEachIndexed { index: Int, viewType: ViewType<GasFormat> ->
            if(index == 0){
                sortView2.resetInit(viewType.t.name)
            }
            viewType.t.select = index == 0
        }
    }
    companion object{
        //92汽油 推荐默认选中
        const val GRADE_92 = 92
        //距离优先
        const val SORT_BY_DISTANCE = -2
        //价格优先
        const val SORT_BY_PRICE = -3
    }


     /**
      * These lists are initialized after the init block, in declaration order, so init must not
      * read them. Header rows use TYPE_SUBTITLE with nameNum -1, which never matches GRADE_92.
      */
     private val fuelTypes = mutableListOf(
        ViewType(GasFormatAdapter.TYPE_SUBTITLE, GasFormat("汽油", -1, false)),
        ViewType(GasFormatAdapter.TYPE_CONTENT, GasFormat("92#", GRADE_92, true)),
        ViewType(GasFormatAdapter.TYPE_CONTENT, GasFormat("95#", 95, false)),
        ViewType(GasFormatAdapter.TYPE_CONTENT, GasFormat("98#", 98, false)),
        ViewType(GasFormatAdapter.TYPE_SUBTITLE, GasFormat("柴油", -1, false)),
        ViewType(GasFormatAdapter.TYPE_CONTENT, GasFormat("0#", 0, false)),
    )

    private val sortTypes = mutableListOf(
        ViewType(GasFormatAdapter.TYPE_CONTENT, GasFormat("距离优先", SORT_BY_DISTANCE, true)),
        ViewType(GasFormatAdapter.TYPE_CONTENT, GasFormat("价格优先", SORT_BY_PRICE, false))
    )

}
