package com.solravo.app.widget.songduoduo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solravo.app.model.sdd.SddUserData

/**
 * The send-more header shown to members: their gift quota and income (GiverDataView) above the
 * gifts they sent, pending and other (GiverListView).
 */
class GiverInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val dataView = GiverDataView(context)
    private val listView = GiverListView(context)

    init {
        orientation = VERTICAL
        addView(dataView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the new quota figures and reloads both gift lists. */
    fun setUserData(data: SddUserData) {
        dataView.updateData(data)
        listView.updateData()
    }
}
