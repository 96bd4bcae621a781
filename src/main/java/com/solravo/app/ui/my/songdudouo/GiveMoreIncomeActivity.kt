/*
 * Sets up a two-tab income screen on top of MyOrderBaseActivity. createFragments builds one
 * GiveMoreIncomeFragment for each entry in types, and createTabs supplies the tab labels in the
 * same order. initData then adjusts the header after the base class has run its own setup.
 */
package com.solravo.app.ui.my.songdudouo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solravo.app.base.App
import com.solravo.app.model.bean.TabBean
import com.solravo.app.ui.my.MyOrderBaseActivity
import app.give.income.fragment.GiveMoreIncomeActivityPresenter as GiveMoreIncomePresenter
import app.give.income.fragment.GiveMoreIncomeFragment

class GiveMoreIncomeActivity : MyOrderBaseActivity<GiveMoreIncomePresenter>() {


    /**
     * Position matters: index 0 (type 2) pairs with the first tab from createTabs and index 1
     * (type 1) with the second, so reordering one list without the other mislabels the pages.
     */
    val types = arrayOf(2, 1)


    override fun createFragments(): MutableList<GiveMoreIncomeFragment> {
        val list = mutableListOf<GiveMoreIncomeFragment>()
        types.forEach {
            val fragment = GiveMoreIncomeFragment()
            val bundle = Bundle()
            // The fragment gets its type under "key", unlike the "key_type" argument used by the
            // team allowance pages.
            bundle.putInt("key", it)
            fragment.arguments = bundle
            list.add(fragment)
        }
        return list
    }

    override fun createTabs(): MutableList<TabBean> {

        return mutableListOf(
                TabBean("赠品", 0, false),
                TabBean("送多多礼包", 0, false)
        )
    }


    override fun initData(savedInstanceState: Bundle?) {
        // The header changes come after super.initData, so they replace any values the base class
        // wrote there.
        super.initData(savedInstanceState)

        titleView?.setCenterText("送多多收益")
        desTitleTv.text = "累计收益"
        desTv.visibility = View.GONE
    }


    override fun newP() = GiveMoreIncomePresenter(App.mAppConfig)

    companion object {
        // No extras are passed; each page's type comes from types, not from the intent.
        fun start(context: Context) {
            context.startActivity(Intent(context, GiveMoreIncomeActivity::class.java))
        }
    }
}
