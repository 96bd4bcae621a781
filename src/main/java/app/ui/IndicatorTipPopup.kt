/*
 * Shows an arrowed tip bubble under an anchor view as soon as it is constructed; nothing else
 * needs to call show. The constructor inflates the bubble layout, sets the text, measures the
 * bubble and arrow at their natural widths with measureView, and reads the anchor's position on
 * screen. From these it picks one of three placements: pinned near the left edge, pinned near the
 * right edge with the arrow moved back under the anchor, or centred as a drop-down.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.util.DensityUtils
import com.solravo.app.R
import com.solravo.app.base.App

public class IndicatorTipPopup(val context: Context, view: View, var content: String) : PopupWindow(context) {
    init {
        //获取一个view  与 view的id
        val inflate = LayoutInflater.from(context).inflate(R.layout.small_tip_2, null, false)
        val contentView2 = inflate.findViewById<TextView>(R.id.contentTv)
        val tiIndicatorIv = inflate.findViewById<ImageView>(R.id.indicatorIv)
        contentView2.text = content
        isOutsideTouchable = true
        contentView = inflate
        // The fully transparent drawable means only the inflated layout's own shapes are drawn.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)

        //获取view的宽度
        val msgWidth = measureView(inflate)
        // The arrow's width is needed only by the right-edge branch, to centre the arrow over the
        // anchor's midpoint.
        val msgTipWidth = measureView(tiIndicatorIv)

        //获取屏幕的宽度
        val screenWidth = App.screenWidth
        //view的x坐标及宽高
        val viewX = location[0]
        // The bubble's top sits 5dp below the anchor's bottom edge, and all three branches share
        // this offset.
        val viewY = location[1] + view.height + DensityUtils.dp(5f)
        val viewWidth = view.width

        //调整气泡位置
        if (viewX < msgWidth / 2) {
            //气泡位置距离左侧边缘不够的情况
            val pupXOffset = viewX + viewWidth / 2 - DensityUtils.dp(10f)//气泡需要偏移的X坐标
            // Left-edge case: the bubble starts 10dp left of the anchor's centre, and the arrow
            // gets a 10dp left margin, so the arrow lands on the anchor's centre.
            val params = tiIndicatorIv.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = DensityUtils.dp(10f)
            tiIndicatorIv.layoutParams = params
            showAtLocation(view, Gravity.NO_GRAVITY, pupXOffset, viewY)
        } else if (screenWidth - (viewX + viewWidth) < msgWidth / 2) {
            //气泡位置距离右侧边缘不够的情况
            val pupXOffset = viewX + viewWidth + DensityUtils.dp(10f) - msgWidth //气泡需要偏移的X坐标，
            val params = tiIndicatorIv.layoutParams as LinearLayout.LayoutParams
            // The margin is the anchor's centre, minus half the arrow, minus the bubble's left
            // edge. With dp(10)=30, viewX=900, viewWidth=100 and msgWidth=400, the bubble starts
            // at 630; a 20px arrow then gets 950-10-630=310.
            params.leftMargin = viewX + viewWidth / 2 - msgTipWidth / 2 - pupXOffset //箭头的位置需要改变下
            tiIndicatorIv.layoutParams = params
            showAtLocation(view, Gravity.NO_GRAVITY, pupXOffset, viewY)
        } else {
            //气泡位置中间的时候，居中展示
            val params = tiIndicatorIv.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.CENTER
            tiIndicatorIv.layoutParams = params
            // Centre case: the arrow uses centre gravity, and a negative x offset of viewWidth/2 -
            // msgWidth/2 centres the bubble under the anchor.
            val pupXOffset = viewWidth / 2 - msgWidth / 2//气泡居中显示，向左边偏移到中间位置
            showAsDropDown(view, pupXOffset, DensityUtils.dp(5f))
        }
    }

    /**
     * Measures with UNSPECIFIED specs on both axes, so the width is the view's natural size and is
     * not limited by the screen.
     */
    private fun measureView(view: View) = view.let {
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        it.measure(w, h)
        it.measuredWidth
    }
}
