/*
 * Pushes the empty-state image down when the empty layout is shown, by setting its top margin to
 * 83 dp converted to pixels.
 */
package com.solravo.app.ui.anyview.material

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solravo.app.R
import app.util.DensityUtils
import app.ui.state.LiveEmptyState

internal object EmptyViewInitializer : LiveEmptyState.LiveEmptyShownListener {
    override fun showView(view: View) {
        val iv = view.findViewById<ImageView>(R.id.bg_empty)
        val lp = iv.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = DensityUtils.dpToPx(83F)
    }
}
