package com.solravo.app.ui.anyview.sureorder.bottom

import android.content.Context
import android.widget.LinearLayout

/**
 * Bottom bar of the confirm-order screen. A subclass builds the button and calls onClickListener
 * when it is tapped; the screen sets that action with setOnClickListener.
 */
abstract class BaseSureOrderBottomView(val mContext: Context) : LinearLayout(mContext) {

    private var clickListener: () -> Unit = {}

    /** What a tap on the bar's button does. */
    protected val onClickListener: () -> Unit get() = clickListener

    fun setOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }
}
