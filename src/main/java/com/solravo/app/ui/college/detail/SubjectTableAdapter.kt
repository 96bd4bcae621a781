/*
 * Binds SubjectTableInfo rows into SubjectTableView cells, setting each cell's title and enabling
 * a cell only when its item is clickable.
 */
package com.solravo.app.ui.college.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.colleage.SubjectTableInfo
import com.solravo.app.ui.anyview.college.SubjectTableView

class SubjectTableAdapter(s: List<SubjectTableInfo>?)
    : BaseQuickAdapter<SubjectTableInfo, BaseViewHolder>(R.layout.item_subject_table,s) {

    override fun convert(helper: BaseViewHolder?, item: SubjectTableInfo?) {

        val subjectTableView=helper?.getView<SubjectTableView>(R.id.subjectTableView)

        // A non-clickable item is drawn unselected even when its isSelected flag is true.
        subjectTableView?.select(if (item?.isClick!!) item?.isSelected!! else false)
        subjectTableView?.setText(item?.title!!)
        subjectTableView?.isEnabled=item?.isClick!!

    }

}
