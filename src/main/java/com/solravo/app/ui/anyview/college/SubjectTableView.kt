/*
 * Builds a horizontal row of a small bordered badge followed by a label that fills the remaining
 * width, and recolors both for a selected or unselected state. initView runs from init, so tv1 and
 * tv2 exist before select or setText can be called. select reuses the badge's GradientDrawable to
 * change only its border color, while setText changes only the right-hand label.
 */
package com.solravo.app.ui.anyview.college

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.solravo.app.R
import app.util.DensityUtils
import app.util.ResourceUtils

class SubjectTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ?= null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes){


    /**
     * Both are lateinit but are assigned in initView during construction. tv1's background must
     * remain a GradientDrawable because select casts it.
     */
    private lateinit var tv1 : TextView
    private lateinit var tv2: TextView

    init {
        initView()
    }

    private fun initView() {
        tv1 = TextView(context).also {
            it.text = "视频"
            it.textSize = 10f
            it.gravity = Gravity.CENTER
            it.setPadding(DensityUtils.dp(6f),DensityUtils.dp(3f),DensityUtils.dp(6f),DensityUtils.dp(3f))
            val layoutParams2 = LayoutParams(WRAP_CONTENT,WRAP_CONTENT)
            val state2 = GradientDrawable()
            state2.cornerRadius = DensityUtils.dp(4f).toFloat()
            state2.setColor(Color.WHITE)
            state2.setStroke(DensityUtils.dp(1f),ResourceUtils.getColor(R.color.color_gray_CCCCCC))
            it.background = state2
            addView(it,layoutParams2)
        }
        tv2 = TextView(context).also {
            it.textSize = 15f
            it.minHeight = DensityUtils.dp(24f)
            it.gravity = Gravity.CENTER_VERTICAL
            // Width 0 with weight 1 lets tv2 take all the width left after the wrap-content badge
            // and its 10dp left margin.
            val layoutParams2 = LayoutParams(0, WRAP_CONTENT,1f)
            layoutParams2.leftMargin = DensityUtils.dp(10f)
            addView(it,layoutParams2)
        }
    }

    fun select(isSelected : Boolean){
        val stateColor = if(isSelected) R.color.color_orange else R.color.color_balk_333333
        val colorValue = ResourceUtils.getColor(stateColor)
        tv1.setTextColor(colorValue)
        tv2.setTextColor(colorValue)

        // This cast relies on the background set in initView, so giving tv1 any other drawable
        // type would make select throw ClassCastException.
        val state2 = tv1.background as GradientDrawable
        state2.setStroke(DensityUtils.dp(1f),ResourceUtils.getColor(if(isSelected) R.color.color_orange else R.color.color_gray_CCCCCC))
        tv1.background = state2
    }

    fun setText(text: String){
        tv2.text = text
    }

}
