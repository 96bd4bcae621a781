/*
 * Builds a two-tab team allowance screen on MyOrderBaseActivity. createFragments makes one
 * TeamAllowanceOrderFragment for each value in types and passes that value under "key_type".
 * createTabs gives the labels in the same order. initData customises the title bar, whose
 * right-hand text opens TeamAllowanceActivity, and setData fills the header with the monthly
 * estimate from a MyTodayOrderInfo.
 */
package com.solravo.app.ui.my.teamallowance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solravo.app.listener.OnRightClickListener
import app.util.ResourceUtils
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.TabBean
import com.solravo.app.model.my.MyTodayOrderInfo
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment
import com.solravo.app.ui.my.MyOrderBaseActivity
import app.ui.teamallowance.TeamAllowanceOrderActivityPresenter as TeamAllowanceOrderPresenter
import app.ui.teamallowance.TeamAllowanceOrderFragment

class TeamAllowanceOrderActivity : MyOrderBaseActivity<TeamAllowanceOrderPresenter>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeamAllowanceOrderActivity::class.java))
        }
    }

    /**
     * Order must match createTabs: type 1 goes with the taobao tab, type 4 with the my_good_goods
     * tab.
     */
    val types = intArrayOf(1, 4)//团队津贴类型：1 淘宝，4 通用商品

    override fun createFragments(): MutableList<MyOrderBaseFragment<*>> {
        val list = mutableListOf<MyOrderBaseFragment<*>>()
        types.forEach {
            val fragment = TeamAllowanceOrderFragment()
            val bundle = Bundle()
            // The fragment looks its type up under "key_type"; a different key here would leave
            // the page without a type.
            bundle.putInt("key_type", it)
            fragment.arguments = bundle
            list.add(fragment)
        }
        return list
    }

    override fun createTabs(): MutableList<TabBean> {

        return mutableListOf(
                TabBean(ResourceUtils.getString(R.string.taobao), 0, false),
                TabBean(ResourceUtils.getString(R.string.my_good_goods), 0, false)
        )
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // These title-bar settings come after super.initData, so they are the ones left in place.
        titleView.setCenterText("管理津贴")
        titleView.makeTitleBold()
        titleView.setRightTv("团队业绩")
        // Tapping the right-hand text opens the team performance screen on top of this one.
        titleView.setOnRightClick(object : OnRightClickListener {
            override fun onClick(view: View) {
                TeamAllowanceActivity.start(this@TeamAllowanceOrderActivity)
            }
        })
    }

    override fun newP() = TeamAllowanceOrderPresenter(App.mAppConfig)
    /**
     * The parameter is non-null, unlike TeamAllowanceActivity.setData, so callers must pass a
     * loaded MyTodayOrderInfo. teamIncome is shown exactly as received.
     */
    fun setData(data: MyTodayOrderInfo) {
        desTitleTv.text = "本月预计收益"
        moneyTv.text = data.teamIncome
        desTv.text = "数据仅供参考，实际收益以次月月底结算为准"
    }
}
