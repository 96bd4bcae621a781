package com.solravo.app.ui.my.teamallowance

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.my.TeamAllowanceData

/**
 * One row per business line of the team's performance: its name on the left, its amount on the
 * right (the key/value row of the bill list).
 */
class TeamAllowanceAdapter(list: List<TeamAllowanceData>?) :
    BaseQuickAdapter<TeamAllowanceData, BaseViewHolder>(R.layout.item_my_bill, list) {

    override fun convert(helper: BaseViewHolder, item: TeamAllowanceData) {
        helper.setText(R.id.tv_key, item.bizName)
        helper.setText(R.id.tv_value, item.money)
    }
}
