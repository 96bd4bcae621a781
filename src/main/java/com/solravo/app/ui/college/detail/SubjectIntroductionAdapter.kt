/*
 * Shows a course introduction as a column of pictures. Each url in the list becomes one item_iv
 * row, in list order, and ImageLoader2 loads it into that row's ImageView.
 */
package com.solravo.app.ui.college.detail

import android.widget.ImageView
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R

/** The course's introduction: its pictures, one under the other. */
class SubjectIntroductionAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_iv, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader2.getInstance().loadImage(mContext, item, helper.getView<ImageView>(R.id.item_iv))
    }
}
