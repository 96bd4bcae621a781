package com.solravo.app.ui.anyview.sdd

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The header row of the free-gift list (FreeGoodsListActivity). The page gives it no data; what it
 * drew is not known, so it stays an empty row above the grid.
 */
class SddFreeGoodsListHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }
}
