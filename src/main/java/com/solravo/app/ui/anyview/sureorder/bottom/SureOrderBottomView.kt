/*
 * Builds a full-width tappable text bar: it inflates a text layout, gives it a rounded two-color
 * gradient and forwards taps to the inherited onClickListener, after which callers can swap the
 * background drawable and set the label text.
 */
package com.solravo.app.ui.anyview.sureorder.bottom

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DensityUtils
import app.util.GradientUtils
import com.solravo.app.R

class SureOrderBottomView @JvmOverloads constructor(context: Context) :
    BaseSureOrderBottomView(context) {
    private val tv: TextView
    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_tv,null,false)
        addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT))
        tv = view.findViewById(R.id.tv)
        // The corner radius is 24dp converted to pixels; setBackgroundColor later replaces this
        // whole drawable, not only its color.
        tv.background =
            GradientUtils.createRoundedGradient("#FFFF035B","#FFFF246C",
                DensityUtils.dp2px(24f).toFloat()
            )
        // onClickListener is read when the tap happens, so the listener current at that moment is
        // the one invoked.
        tv.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setBackgroundColor(background: Drawable) {
        tv.background = background
    }

    fun setContent(str: String) {
        tv.text = str
    }
}
