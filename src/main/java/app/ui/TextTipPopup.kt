/*
 * Shows a white-on-gradient text tip below an anchor view as soon as it is constructed. A vertical
 * LinearLayout stacks a blank 10x5dp view above the text and is measured at its natural width.
 * That width and the anchor's screen position then decide the popup's x before showAtLocation
 * places it directly under the anchor.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.util.DensityUtils
import app.util.GradientUtils
import app.util.ResourceUtils
import com.solravo.app.R
import com.solravo.app.base.App

public class TextTipPopup(val context: Context, view: View, var content: String) : PopupWindow(context) {
    private val container: LinearLayout
    private val textView: TextView
    private val arrow: View = View(context)

    init {
        textView = TextView(context).apply {
            text = content
            setTextColor(ResourceUtils.getColor(R.color.color_white))
            textSize = 12f
            setPadding(DensityUtils.dp(10f), DensityUtils.dp(6f), DensityUtils.dp(10f), DensityUtils.dp(6f))
            background = GradientUtils.createRoundedGradient("#FFFF246C", "#FFFF035B", DensityUtils.dp(4f).toFloat())
        }
        container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(arrow, LinearLayout.LayoutParams(DensityUtils.dp(10f), DensityUtils.dp(5f)))
            addView(textView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            setBackgroundColor(Color.parseColor("#000fff"))
        }
        // With UNSPECIFIED specs, measuredWidth is the tip's natural width, and the placement code
        // below depends on it.
        container.measure(0, 0)
        contentView = container
        // Touches outside the tip do not dismiss it.
        isOutsideTouchable = false //默认 false设置为true, 当用户在弹出窗口之外的位置触摸时, 窗口将被关闭.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        var x = location[0]
        val y = location[1]
        val fromViewWidth = view.width
        val fromViewHeight = view.height
        val contentWidth = container.measuredWidth
        val contentWidthHalf = contentWidth / 2
        // This is the horizontal room between the anchor's right edge and the screen's right edge.
        val spaceRight = App.screenWidth - fromViewWidth - x
        val dropY = y + fromViewHeight
        // If half the tip fits on both sides, it is centred on the anchor. If it fits on the left
        // only, it is right-aligned to the anchor. Otherwise it stays aligned to the anchor's left
        // edge. For example, with x=400, a 100px anchor, a 300px tip and a 1080px screen,
        // spaceRight=580, so x becomes 400+50-150=300.
        if (contentWidthHalf < x) {
            if (contentWidthHalf < spaceRight) {
                x = x + (fromViewWidth / 2) - contentWidthHalf
            } else {
                x = x + fromViewWidth - contentWidth
            }
        }
        showAtLocation(view, Gravity.NO_GRAVITY, x, dropY)
    }
}
