/*
 * A tab-style LinearLayout that shows a label and an indicator icon, styled from XML attributes,
 * and on click brings up a four-column popup grid of GasFormat items. Callers must set data,
 * parentView and shadeView first; otherwise a click only toggles the selected look. Picking an
 * item writes its name to the label and calls onFormatClickListener. Dismissing the popup hides
 * the shade and returns the tab to its unselected background and indicator.
 */
package com.solravo.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.geo.GasFormatAdapter
import app.ui.RecyclerPopupWindow
import app.util.DensityUtils
import com.solravo.app.R
import com.solravo.app.model.GasFormat
import com.solravo.app.model.ViewType

class SortTabItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val mTv: TextView = TextView(context)
    private val mIndicatorIv: ImageView = ImageView(context)

    /**
     * Items for the popup grid; it is lateinit, so the click handler checks that it is initialized
     * before building the popup.
     */
    lateinit var data: List<ViewType<GasFormat>>
    lateinit var parentView: View
    lateinit var shadeView: View
    /**
     * True while the tab shows its selected background and indicator; it is flipped on each click
     * and cleared when the popup closes.
     */
    var clickResult: Boolean = false

    var mText: String = ""
        set(value) {
            field = value; mTv.text = field
        }
    var mTextColor: Int = Color.parseColor("#FF5CB331")
        set(value) {
            field = value; mTv.setTextColor(field)
        }
    var mTextSize: Int = 0
        set(value) {
            // The incoming value is stored as the DensityUtils.toPx result, and the label then
            // uses that stored value as raw pixels.
            field = DensityUtils.toPx(value.toFloat()); mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, field.toFloat())
        }
    var mSelectIndicatorRes: Int = R.drawable.icon_down_1
        set(value) {
            field = value; mIndicatorIv.setImageResource(field)
        }
    var mDefaultIndicatorRes: Int = R.drawable.icon_up_1
        set(value) {
            field = value; mIndicatorIv.setImageResource(field)
        }

    var onFormatClickListener: (GasFormat) -> Unit = {}

    /**
     * Declared before init so that initAttr, which runs during init, reads the constructor's
     * attributes rather than null.
     */
    var attrs: AttributeSet? = attrs

    init {
        initAttr()
        initView()
    }

    private fun showFormatDialog() {
        val gridLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Subtitle rows span all 4 columns and every other row takes one, so items sit
                // four per row under each full-width subtitle.
                return if (data[position].viewType == GasFormatAdapter.TYPE_SUBTITLE) 4 else 1
            }
        }
        val adapter = GasFormatAdapter(context, data)
        val popupWindow = RecyclerPopupWindow(
            context,
            parentView,
            gridLayoutManager,
            adapter
        )
        // Choosing an item updates the label and notifies the owner, then dismisses the popup,
        // which runs the dismiss listener below.
        adapter.onItemClickListener = { item ->
            mTv.text = item.name
            onFormatClickListener(item)
            popupWindow.dismiss()
        }
        shadeView.visibility = View.VISIBLE
        popupWindow.setOnDismissListener {
            shadeView.visibility = View.GONE
            handleResult()
        }
    }

    private fun handleResult() {
        // Clearing the flag first means the checks below always pick the unselected background and
        // the default indicator.
        clickResult = false
        setBackgroundResource(
            if (clickResult)
                R.drawable.bg_color_3bb033_15
            else
                R.color.color_F4F4F4
        )
        mIndicatorIv.setImageResource(if (clickResult) mSelectIndicatorRes else mDefaultIndicatorRes)
    }

    private fun initAttr() {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortTabItemView)
        mText = typedArray.getString(R.styleable.SortTabItemView_tv_text) ?: mText
        // The defaults apply when an attribute is absent.
        mTextColor = typedArray.getColor(R.styleable.SortTabItemView_tv_text_color, mTextColor)
        val density = resources.displayMetrics.density
        // getDimension returns pixels, so dividing by density and rounding gives the unconverted
        // value the mTextSize setter expects. For example, 42 px at density 3.0 gives 14, and the
        // default of 14 * density also gives 14.
        mTextSize = Math.round(typedArray.getDimension(R.styleable.SortTabItemView_tv_text_size, 14 * density) / density)
        mDefaultIndicatorRes =
            typedArray.getResourceId(R.styleable.SortTabItemView_sortTab0_default_indicator, R.drawable.icon_down_1)
        mSelectIndicatorRes =
            typedArray.getResourceId(R.styleable.SortTabItemView_sortTab1_select_indicator, R.drawable.icon_up_1)
        typedArray.recycle()
    }

    private fun initView() {
        val paddingHor = DensityUtils.toPx(12f)
        val paddingVer = DensityUtils.toPx(8f)
        setPadding(paddingHor, paddingVer, paddingHor, paddingVer)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        mTv.setTextColor(mTextColor)
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize.toFloat())
        mTv.text = mText
        val textParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(mTv, textParams)

        mIndicatorIv.setImageResource(mDefaultIndicatorRes)
        val indicatorParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        indicatorParams.leftMargin = DensityUtils.toPx(6f)
        addView(mIndicatorIv, indicatorParams)
        setOnClickListener {
            // The popup needs its anchor, the shade and the items
            if (::parentView.isInitialized && ::shadeView.isInitialized && ::data.isInitialized) {
                showFormatDialog()
            }
            // The toggle runs after the popup is built, so the tab shows as selected while the
            // popup is open; without the three lateinit values, a click only toggles.
            clickResult = !clickResult
            setBackgroundResource(
                if (clickResult)
                    R.drawable.bg_color_3bb033_15
                else
                    R.color.color_F4F4F4
            )
            mIndicatorIv.setImageResource(if (clickResult) mSelectIndicatorRes else mDefaultIndicatorRes)
        }
    }

    /**
     * Changes only the shown text; mText keeps its old value.
     */
    fun resetInit(value: String) {
        mTv.text = value
    }
}
