/*
 * Animates a view's layout height linearly between two pixel values. Each frame sets the height to
 * from + (to − from) × interpolatedTime and requests a layout. For example, 100 to 300 at 0.25
 * gives 150.
 */
package app.view.anim

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation(private val view: View, private var fromHeight:Int, private var toHeight:Int): Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        val height = (fromHeight + ((toHeight - fromHeight) * interpolatedTime))
        val layoutParams = view.layoutParams
        // `toInt` drops the fraction, so 150.9 becomes 150.
        layoutParams.height = height.toInt()
        view.requestLayout()
    }

    /**
     * The setters change the bounds read on the next frame.
     */
    fun setFromHeight(num:Int){
        fromHeight = num
    }

    fun setToHeight(num:Int){
        toHeight = num
    }

    fun getView() = view
    fun getFromHeight() = fromHeight
    fun getToHeight() = toHeight
}
