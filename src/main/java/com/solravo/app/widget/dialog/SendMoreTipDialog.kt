/*
 * Shows the rules for one SddRights item. Its title followed by "规则" heads the dialog, and each
 * entry in its tips list becomes a numbered row with a rule and an example. The back icon and the
 * acknowledge button both just dismiss it.
 */
package com.solravo.app.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.sdd.SddRights
import com.solravo.app.model.sdd.SddRightsTip
import com.solravo.app.util.dp1
import app.ui.GridSpacingDecoration2
import app.ui.dialog.BaseDialog

class SendMoreTipDialog(val mContext: Context, val data: SddRights) : BaseDialog(mContext, R.style.dialog_2) {

    override fun createView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_send_more_tip, null,false)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.know).setOnClickListener { dismiss() }
        val dialogTitle = view.findViewById<TextView>(R.id.dialogTitle)
        dialogTitle.text = "${data.title}规则"

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(GridSpacingDecoration2(0f.dp1,16f.dp1,false))
        recyclerView.adapter = Adapter()
        setWidthRatio(0.72)
        // Only lists with more than three tips get a fixed height ratio; shorter lists leave the
        // height ratio unset.
        if (data.tips.size > 3) {
            setHeightRatio(0.47)
        }
        return view
    }

    /**
     * Binds directly to data.tips, so the rows come from the list held by the SddRights passed in.
     */
    inner class Adapter : BaseQuickAdapter<SddRightsTip,BaseViewHolder>(R.layout.item_rule,this@SendMoreTipDialog.data.tips) {
        override fun convert(helper: BaseViewHolder?, item: SddRightsTip?) {
            // Numbers are 1-based from the layout position: the first tip shows 1 and the fourth
            // shows 4.
            helper?.getView<TextView>(R.id.serialNum)?.text = "${helper.layoutPosition.plus(1)}"
            helper?.getView<TextView>(R.id.rule)?.text = item?.title
            helper?.getView<TextView>(R.id.ruleCase)?.text = item?.example
        }

    }
}
