/*
 * Shows a vertical list of rights rows that can shrink to its first showViewSize rows and animate
 * between that height and its full height. setData inflates one row per item and adds a one-shot
 * layout listener. On the first layout, calculateHeights records each row's height, sums the
 * leading rows and, unless isExpand was already set, pins the view to that collapsed height.
 * toggleExpand then animates between the two stored heights, so it depends on that first layout
 * having run.
 */
package com.solravo.app.widget.expand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DensityUtils
import app.util.ImageLoader2
import app.view.anim.HeightAnimation
import com.solravo.app.R
import com.solravo.app.model.sdd.SddRights
import com.solravo.app.widget.dialog.SendMoreTipDialog

class ExpandChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Height of the whole view at its first layout, with every row laid out; expanding animates to
     * this value.
     */
    private var fullHeight = 0
    /**
     * Sum of the first showViewSize row heights; stays zero until the first layout.
     */
    private var collapsedHeight = 0
    private var isExpand = false
    /**
     * Number of leading rows left visible when collapsed; it only takes effect if set before the
     * first layout.
     */
    var showViewSize = 0
    /**
     * Maps each row view to its measured height; the map keeps insertion order, so its index order
     * matches the order the rows were added.
     */
    private val heights = mutableMapOf<View, Int>()

    init {
        orientation = VERTICAL
        val dp33 = DensityUtils.dp2px(33f)
        setPadding(dp33, 0, dp33, 0)
    }

    // 记录各子项高度，折叠高度为前 showViewSize 项高度之和
    private fun calculateHeights() {
        // Reads each row's real height now that layout has run, replacing the 0 placeholders set
        // in setData.
        heights.keys.forEach {
            heights[it] = it.height
        }

        fullHeight = height
        collapsedHeight = 0
        val layoutParams = layoutParams
        // Example: with showViewSize 3 and four rows of 120 px each, the collapsed height is 360
        // px; with showViewSize 0 nothing is summed and the height becomes 0.
        heights.values.forEachIndexed { index, height ->
            if (index <= showViewSize - 1) {
                collapsedHeight += height
            }
        }
        // If expanded beforehand, the view keeps its full wrap-content height.
        if (!isExpand) {
            layoutParams.height = collapsedHeight
            requestLayout()
        }
    }

    fun setData(data: List<SddRights>) {
        val mInflater = LayoutInflater.from(context)
        data.forEachIndexed { index, it ->
            val convertView = mInflater.inflate(R.layout.item_sc_rcy, null, false)
            convertView.tag = index
            // Placeholder that fixes the row's position in the ordered map now; calculateHeights
            // fills in the real value.
            heights[convertView] = 0
            ImageLoader2.getInstance().loadImage(context, it.image, convertView.findViewById(R.id.image))
            convertView.findViewById<TextView>(R.id.tv_1).text = it.title
            convertView.findViewById<TextView>(R.id.tv_2).text = it.smallTitle
            // The help icon starts hidden; its listener opens the tip dialog for this item.
            convertView.findViewById<ImageView>(R.id.bangzhu).apply {
                visibility = View.GONE
                setOnClickListener(RightsClickListener(it, this@ExpandChildView))
            }
            addView(convertView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // Removes itself on its first call, so heights are measured once per listener; each
        // setData call adds a new one.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                removeOnLayoutChangeListener(this)
                onFirstLayout(this@ExpandChildView)
            }
        })
    }

    /**
     * Only sets the flag and starts no animation; if called before the first layout, it decides
     * whether the view starts collapsed.
     */
    fun setExpand(expand: Boolean) {
        isExpand = expand
    }

    fun isExpand() = isExpand

    companion object {
         /**
          * Bridges from outside code to private methods, for RightsClickListener and the layout
          * listener.
          */
         fun showRightsTip(expandChildView: ExpandChildView,rights: SddRights) = expandChildView.showTip1Dialog(rights)

        fun onFirstLayout(expandChildView:ExpandChildView)=expandChildView.calculateHeights()
    }

    private fun showTip1Dialog(rights: SddRights) {
        SendMoreTipDialog(context, rights).show()
    }


    /**
     * The flag flips at once, before the animation ends, so isExpand reports the target state
     * during the 400 ms animation.
     */
    fun toggleExpand(expand: Boolean) {
        if (expand) {
            // 展开：从折叠高度过渡到完整高度
            animateHeight(collapsedHeight, fullHeight)
            isExpand = true
        } else {
            // 折叠：从完整高度过渡到折叠高度
            animateHeight(fullHeight, collapsedHeight)
            isExpand = false
        }
    }

    private fun animateHeight(fromHeight: Int, toHeight: Int) {
        val animation = HeightAnimation(this, fromHeight, toHeight)
        // Keeps the end height applied until clearAnimation runs in onAnimationEnd.
        animation.fillAfter = true
        animation.duration = 400L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                clearAnimation()
            }
        })
        startAnimation(animation)
    }
}
