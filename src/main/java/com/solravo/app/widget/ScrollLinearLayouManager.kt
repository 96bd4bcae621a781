/*
 * Extends LinearLayoutManager, vertical by default, so that it snaps one item per page with a
 * PagerSnapHelper and reports the snapped position when scrolling stops. The helper is attached
 * when the manager joins a RecyclerView and is then queried in onScrollStateChanged.
 */
package com.solravo.app.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class ScrollLinearLayouManager constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL
) : LinearLayoutManager(context, orientation, false) {


    val RELEASE = 1
    private val mPagerSnapHelper: PagerSnapHelper = PagerSnapHelper()
    /**
     * Receives the adapter position of the snapped item; the default does nothing.
     */
    var onPageScrollListener: (position: Int) -> Unit = {}
    val SELECTED = 2

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mPagerSnapHelper.attachToRecyclerView(view)
        view?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            override fun onChildViewDetachedFromWindow(view: View) {

            }
        })
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            // 停止滑动
            RecyclerView.SCROLL_STATE_IDLE -> {
                val view: View? = mPagerSnapHelper.findSnapView(this)
                if (view != null) {
                    val pos: Int = getPosition(view)
                    // Reports only when fewer than two children are laid out, so a callback comes
                    // only while a single item is on screen.
                    if (childCount < 2) {
                        onPageScrollListener(pos)
                    }
                    return
                }
            }
        }
    }

}
