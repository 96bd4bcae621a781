/*
 * Builds GradientDrawable backgrounds from colour strings or a colour resource, with optional
 * rounded corners. Every string builder passes both colours through color(), so an empty string
 * gives a transparent end. The builders then apply radii converted through the dp extension.
 */
package app.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.solravo.app.util.dp

/**
 * 快速创建GradientDrawable的工具类
 */
object GradientUtils {

    /**
     * 创建简单的渐变背景
     */
    fun createGradient(
        startColor: String,
        endColor: String,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): GradientDrawable {
        // Two colours in the given orientation, left to right by default. Color.parseColor throws
        // IllegalArgumentException for a non-empty string it cannot read.
        return GradientDrawable(
            orientation,
            intArrayOf(
                color(startColor),
                color(endColor)
            )
        )
    }

    /** A colour string as Color.parseColor reads it; an empty one is transparent. */
    private fun color(value: String): Int = if (value.isEmpty()) Color.TRANSPARENT else Color.parseColor(value)

    /**
     * 创建带圆角的渐变背景
     */
    fun createRoundedGradient(
        startColor: String,
        endColor: String,
        radius: Float,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): GradientDrawable {
        return GradientDrawable(
            orientation,
            intArrayOf(
                color(startColor),
                color(endColor)
            )
        ).apply {
            // One radius for all four corners, converted by dp before it is set.
            setCornerRadius(radius.dp)
        }
    }

    /**
     * 创建自定义圆角的渐变背景
     */
    fun createCornerGradient(
        startColor: String,
        endColor: String,
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): GradientDrawable {
        return GradientDrawable(
            orientation,
            intArrayOf(
                color(startColor),
                color(endColor)
            )
        ).apply {
            // Android reads eight values as x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so bottomRight must come before bottomLeft here.
            cornerRadii = floatArrayOf(
                topLeft.dp,
                topLeft.dp,      // 左上角
                topRight.dp,
                topRight.dp,    // 右上角
                bottomRight.dp,
                bottomRight.dp,  // 右下角
                bottomLeft.dp,
                bottomLeft.dp      // 左下角
            )
        }
    }


    /**
     * 创建普通背景
     */
    fun createSolidDrawable(colorResId: Int, radius: Float = 0f): GradientDrawable {
        // No colours or orientation are set, giving a single fill; the default radius of 0 gives
        // square corners.
        return GradientDrawable().apply {
            setCornerRadius(radius.dp)
            // colorResId is a colour resource id resolved through ResourceUtils, not a colour int.
            setColor(ResourceUtils.getColor(colorResId))
        }
    }
}
