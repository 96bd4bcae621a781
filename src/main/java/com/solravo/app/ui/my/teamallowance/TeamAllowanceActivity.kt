/*
 * Shows a team performance summary with a list. initData sets the title, attaches the adapter and
 * asks the presenter for data. setData then fills the total, a disclaimer and the list rows from a
 * TeamAllowance.
 */
package com.solravo.app.ui.my.teamallowance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.TeamAllowance
import app.ui.teamallowance.TeamAllowancePresenter
import kotlinx.android.synthetic.main.act_team_allowance.*

class TeamAllowanceActivity : BaseActivity<TeamAllowancePresenter>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeamAllowanceActivity::class.java))
        }
    }

    // Starts with no rows; setData replaces its contents.
    var mAdapter = TeamAllowanceAdapter(null)

    private fun initRcy() {
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        tv_title.makeTitleBold()
        tv_title.setCenterText("团队业绩")
        // The adapter is attached before the request is made, so rows passed to setData have a
        // list to appear in.
        initRcy()
        presenter.getList()
    }

    override fun newP(): TeamAllowancePresenter {
        return TeamAllowancePresenter(App.mAppConfig)
    }

    fun setData(allowance: TeamAllowance?) {
        tv_title_dec.text = "本月团队总业绩"
        tv_money.text = allowance?.allMoney
        tv_des.text = "数据仅供参考，实际业绩以结算为准"
        // A null allowance leaves the total blank and passes null to setNewData, which
        // BaseQuickAdapter treats as an empty list.
        mAdapter.setNewData(allowance?.list)
    }

    override fun getLayoutId() = R.layout.act_team_allowance

}
