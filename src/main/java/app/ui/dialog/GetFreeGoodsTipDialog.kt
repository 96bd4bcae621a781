/*
 * Shows a tip dialog with two buttons, sized by width and height ratios: one button only dismisses
 * it, the other opens main tab 1 on the hosting activity and finishes that activity.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import app.util.GradientUtils
import com.solravo.app.util.dp
import com.solravo.app.util.openMainTab

class GetFreeGoodsTipDialog(private val mContext: Context) : BaseDialog(mContext, R.style.dialog_2) {
    override fun createView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_get_free_goods_tip, null, false)
        view.findViewById<TextView>(R.id.know).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.getFreeGoods).apply {
            // The button background is built in code as a rounded two-color gradient, with a 20dp
            // corner radius converted through the dp extension.
            this.background = GradientUtils.createRoundedGradient("#FFFF035B", "#FFFF246C", 20f.dp)
            // mContext must be a BaseActivity, or this cast throws ClassCastException on click.
            setOnClickListener {
                (mContext as BaseActivity<*>).openMainTab(1)
                (mContext as BaseActivity<*>).finish()
            }
        }
        setWidthRatio(0.78)
        setHeightRatio(0.53)
        setCanceledOnTouchOutside(true)
        return view
    }
}
