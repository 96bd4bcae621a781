/*
 * Clears the icon's animation only when the rotation ended at 360 degrees, which looks the same as
 * 0; any other end angle stays held by fillAfter.
 */
package com.solravo.app.widget.expand

import android.view.animation.Animation
import android.widget.ImageView

class RotateAnimationListener(
    private val toDegrees: Float,
    private val view: ImageView
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        if (toDegrees == 360f) {
            view.clearAnimation()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

}
