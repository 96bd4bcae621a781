/*
 * Builds a coupon badge inside a thin rounded border from two child text views, a filled header
 * part and a plain content part. The init block reads the border color, header text, header fill
 * color and text size from XML attributes. When an attribute is missing it falls back to
 * color_ff5100 and 10 dp. initView then draws the border and adds both children. Later setters
 * change colors, texts, header visibility and size in place.
 */
package com.solravo.app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DensityUtils
import com.solravo.app.R

class CouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var borderColor: Int
    private var couponText = ""
    private var couponTextBgColor: Int
    private var couponTextSize: Int
    private val tv1 = TextView(context)
    private val tv2 = TextView(context)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponView)
        borderColor = typedArray.getColor(
            R.styleable.CouponView_coupon_border_color,
            getContext().resources.getColor(R.color.color_ff5100)
        )
        couponText = typedArray.getText(R.styleable.CouponView_coupon_text)?.toString() ?: ""
        couponTextBgColor = typedArray.getColor(
            R.styleable.CouponView_coupon_text_bg_color,
            getContext().resources.getColor(R.color.color_ff5100)
        )
        couponTextSize = typedArray.getDimensionPixelSize(
            R.styleable.CouponView_coupon_text_size,
            DensityUtils.dpToPx(10f)
        )
        // Recycled only after every attribute has been read; initView uses the stored fields, so
        // it must run after them.
        typedArray.recycle()
        initView()
    }

    private fun initView() {
        // The border is a transparent GradientDrawable with a 0.5 dp stroke; setColor casts the
        // background back to this type, so setting any other background makes that cast fail.
        var bg = GradientDrawable()
        bg.cornerRadius = DensityUtils.dpToPx(2f).toFloat()
        bg.setColor(Color.TRANSPARENT)
        bg.setStroke(
            DensityUtils.dpToPx(0.5f),
            borderColor
        )
        background = bg
        tv1.text = couponText
        tv1.setPadding(DensityUtils.dpToPx(4f), 0, DensityUtils.dpToPx(4f), 0)
        tv1.setTextColor(borderColor)
        // The attribute size is already in pixels, so the px unit keeps it from being scaled a
        // second time.
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, couponTextSize.toFloat())
        tv1.setBackgroundColor(couponTextBgColor)
        tv1.gravity = Gravity.CENTER
        // Both children match the parent height, so the header fill covers the full height inside
        // the border.
        val headerLp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        addView(tv1, headerLp)
        tv2.setTextColor(borderColor)
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, couponTextSize.toFloat())
        tv2.gravity = Gravity.CENTER
        tv2.setPadding(DensityUtils.dpToPx(4f), DensityUtils.dpToPx(2f), DensityUtils.dpToPx(4f), DensityUtils.dpToPx(2f))
        val contentLp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        addView(tv2, contentLp)
    }

    fun setColor(borderColor: Int, couponTextBgColor: Int) {
        // Restrokes the existing drawable instead of making a new one, and gives both texts the
        // same border color.
        val bg = background as GradientDrawable
        bg.setStroke(DensityUtils.dpToPx(0.5f), borderColor)
        tv1.setBackgroundColor(couponTextBgColor)
        tv1.setTextColor(borderColor)
        tv2.setTextColor(borderColor)
    }

    fun setHeaderText(text:String)= tv1.setText(text)
    fun setHeaderTextVisible(show:Boolean) { if (show) tv1.visibility=View.VISIBLE else tv1.visibility=View.GONE }
    fun setText(text:String)= tv2.setText(text)
    /**
     * Uses TextView's default unit, sp, and replaces the size set in initView on both
     * parts.
     */
    fun setTextSize(size:Float){
        tv1.setTextSize(size)
        tv2.setTextSize(size)
    }
}
