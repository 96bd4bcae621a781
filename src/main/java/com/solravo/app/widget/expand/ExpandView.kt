/*
 * Builds the rights panel. It loads the rights list, inflates the panel layout, and hands the list
 * to its ExpandChildView with three rows visible when collapsed. It then wires up the buttons. A
 * click on the indicator reads the child's expanded state, toggles it and rotates the arrow icon;
 * both animations last 400 ms, so they run together.
 */
package com.solravo.app.widget.expand

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.GradientUtils
import app.util.SendRightsLoader
import com.solravo.app.R

class ExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    init {
        val data = SendRightsLoader.getSendRights(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.expand_view_layout, null, false)
        addView(inflate, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val navView = inflate.findViewById<View>(R.id.bg_3)
        navView.background =
            GradientUtils.createGradient("", "", GradientDrawable.Orientation.TOP_BOTTOM)
        val childView = findViewById<ExpandChildView>(R.id.childView)
        // Set before setData so the value is in place when the first layout computes the collapsed
        // height.
        childView.showViewSize = 3
        childView.setData(data)
        findViewById<TextView>(R.id.detailRightTv).background =
            GradientUtils.createRoundedGradient("", "", 12f)
        // Opens the detail web page; the listener needs an Activity context.
        findViewById<TextView>(R.id.detailRightTv).setOnClickListener(
            OpenWebViewClickListener(
                context
            )
        )
        findViewById<LinearLayout>(R.id.indicator).setOnClickListener(
            object : OnClickListener {
                override fun onClick(v: View) {
                    // Uses the state before toggling: collapsing shows the label text, and
                    // expanding clears it.
                    findViewById<TextView>(R.id.indicatorTv).text =
                        if (childView.isExpand()) "查看更多权益" else ""
                    childView.toggleExpand(!childView.isExpand())
                    // Reads the state after toggling: expanding rotates from 180 to 360 degrees
                    // and collapsing from 0 to 180, so after a collapse the arrow rests at 180
                    // degrees.
                    rotateIndicator(this@ExpandView,findViewById(R.id.indicatorIcon), if (childView.isExpand()) 180f else 0f, if (childView.isExpand()) 360f else 180f)
                }
            })
    }

    companion object{
        private fun rotateIndicator(expandView: ExpandView,
            view: ImageView,
            fromDegrees: Float,
            toDegrees: Float
        ) = expandView.rotateImage(view, fromDegrees, toDegrees)

    }


    private  fun rotateImage(
        view: ImageView,
        fromDegrees: Float,
        toDegrees: Float
    ) {
        // Pivots around the icon's centre.
        val rotateAnimation = RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        // Holds the end angle; RotateAnimationListener clears it only after a turn to 360 degrees,
        // which looks the same as 0.
        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 400L
        rotateAnimation.setAnimationListener(RotateAnimationListener(toDegrees, view))
        view.startAnimation(rotateAnimation)
    }
}
