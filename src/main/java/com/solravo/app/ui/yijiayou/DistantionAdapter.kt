package com.solravo.app.ui.yijiayou

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.SearchTip

/** Destinations found by the AMap input tips: name, address and distance from the user. */
class DistantionAdapter(data: MutableList<SearchTip>?) :
    BaseQuickAdapter<SearchTip, BaseViewHolder>(R.layout.item_search_tip, data) {
    override fun convert(helper: BaseViewHolder, item: SearchTip) {
        helper.setText(R.id.tipName, item.name)
        helper.setText(R.id.tipAddress, item.address)
        helper.setText(R.id.tipDistance, item.distance)
    }
}
