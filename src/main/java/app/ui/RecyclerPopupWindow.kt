/*
 * Shows a list popup straight under an anchor view as soon as it is constructed. The caller
 * supplies the layout manager and adapter, which are attached to a RecyclerView built here with a
 * white corner-gradient background and fixed padding.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.util.GradientUtils
import app.util.ResourceUtils
import com.solravo.app.R
import com.solravo.app.base.App

public class RecyclerPopupWindow(val context: Context, view: View, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : PopupWindow(context) {

    init {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y = location[1]
        val height = view.measuredHeight
        val recyclerView = RecyclerView(context).apply {
            background = GradientUtils.createCornerGradient("#ffffff", "#ffffff", 0f, 0f, 20f, 20f)
            setPadding(DensityUtils.dp(15f), DensityUtils.dp(20f), DensityUtils.dp(15f), DensityUtils.dp(20f))
            this.layoutManager = layoutManager
            this.adapter = adapter
            // A measure spec of 0 is UNSPECIFIED with size 0, so the list is measured at its
            // unconstrained size before it becomes the content.
            measure(0, 0)
        }
        // The popup spans the full screen width and wraps the list's height.
        this.width = App.screenWidth
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置PopupWindow的View
        contentView = recyclerView
        isOutsideTouchable = true
        isTouchable = true
        // Being focusable and outside-touchable together with a set background lets taps outside
        // the popup dismiss it.
        isFocusable = true
        // 设置背景（透明）
        setBackgroundDrawable(ResourceUtils.getDrawable(R.color.color_tran))
        // 显示PopupWindow
        showAsDropDown(view)
    }
}
