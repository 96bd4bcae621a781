/*
 * Draws a solid triangle with its base along the bottom edge and its apex at the top center.
 * onMeasure fixes the size in mWidth and mHeight, and onDraw then uses those values as the
 * triangle's corners.
 */
package com.solravo.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.util.DensityUtils

class TriangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var mWidth = 0

    private var mHeight = 0

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The default Paint style is fill, so the triangle is drawn solid.
        val paint = Paint()
        paint.color = Color.parseColor("#FF035B")
        val path = Path()
        // For a 40 by 20 view the vertices are (0,20), (40,20) and then (20,0).
        path.moveTo(0f, mHeight.toFloat())
        path.lineTo(mWidth.toFloat(), mHeight.toFloat())
        path.lineTo(mWidth.toFloat() / 2, 0f)
        path.close()
        canvas?.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val valueWidth = MeasureSpec.getSize(widthMeasureSpec)
        // An AT_MOST spec gets DensityUtils.toPx(16f) whatever size is offered, while EXACTLY and
        // UNSPECIFIED take the spec size as given; height follows the same rule.
        mWidth = if (modeWidth == MeasureSpec.AT_MOST)
            DensityUtils.toPx(16f)
        else
            valueWidth

        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val valueHeight = MeasureSpec.getSize(heightMeasureSpec)
        mHeight = if (modeHeight == MeasureSpec.AT_MOST)
            DensityUtils.toPx(16f)
        else
            valueHeight

        setMeasuredDimension(mWidth, mHeight)
    }
}
