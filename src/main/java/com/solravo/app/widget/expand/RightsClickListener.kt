/*
 * Sends a click on a row's help icon back to its ExpandChildView, which shows the tip dialog for
 * the bound rights.
 */
package com.solravo.app.widget.expand

import android.view.View
import com.solravo.app.model.sdd.SddRights

class RightsClickListener(
    private val rights: SddRights,
    private val expandChildView: ExpandChildView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ExpandChildView.showRightsTip(expandChildView, rights)
    }
}
