/*
 * Shows the user's orders as swipeable pages, one per order type, with a tab strip above them.
 * initData reads the requested type from the intent and picks the starting tab. It then builds the
 * pages before the tabs, because the tab strip is bound to the pager's adapter. The parallel lists
 * types and tabs define the pages, and one index pairs a type code with its label.
 */
package com.solravo.app.ui.order.list

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import app.home.adapter.FragmentListAdapter
import app.order.list.OrderActivityPresenter as OrderPresenter
import app.util.UserPrefs

class OrderActivity : BaseActivity<OrderPresenter>() {
    private val mFragments = ArrayList<Fragment>()
    var mType = 0
    /**
     * Must keep the same length and order as tabs, since initViewPager reads types[i] for each tab
     * index.
     */
    private val types = mutableListOf(1, 10, 4, 3, 8, 9, 2,6)
    private val tabs = mutableListOf("淘宝", "京东", "优品", "爆品", "送多多礼包", "赠品", "礼包","课程")
    private var tabSelect = 1
    override fun initData(savedInstanceState: Bundle?) {
        mType = intent.getIntExtra("type", -1)
        // Maps the requested order type to its tab position
        tabSelect = when (intent.getIntExtra("type", 1)) {
            1 -> 0
            10 -> 1
            4 -> 2
            3 -> 3
            8 -> 4
            9 -> 5
            2 -> 6
            6 -> 7
            7 -> 8
            else -> 1
        }
        findViewById<TextView>(R.id.tv_center).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_center).text = "我的订单"
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        initViewPager()
        initTabLayout()
    }

    private fun initTabLayout() {
        for (i in tabs.indices) {
            findViewById<TabLayout>(R.id.act_order_tabLayout).apply {
                addTab(
                    findViewById<TabLayout>(R.id.act_order_tabLayout).newTab().setText(
                        tabs[i]
                    )
                )
            }
        }
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so the next loop applies
        // the labels again.
        findViewById<TabLayout>(R.id.act_order_tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.act_order_vp))

        for (i in tabs.indices) {
            findViewById<TabLayout>(R.id.act_order_tabLayout).getTabAt(i)?.text=tabs[i]
        }
        // For example, type 4 gives tabSelect 2, which selects the third tab.
        findViewById<TabLayout>(R.id.act_order_tabLayout).getTabAt(tabSelect)?.select()
    }


    private fun initViewPager() {
        // Appends to both lists before the fragments are built, so each list grows to nine entries
        // together.
        if (UserPrefs.getCompanyId() == 3) {
            types.add(7)
            tabs.add("星店")
        }
        mFragments.clear()
        for (i in tabs.indices) {
            val fragment = OrderFragment2()
            val bundle = Bundle()
            bundle.putInt("type",types[i])
            // "key" carries the raw intent type, which is -1 when absent, while "type" is this
            // page's own code.
            bundle.putInt("key", mType)
            fragment.arguments = bundle
            mFragments.add(fragment)
        }
        findViewById<ViewPager>(R.id.act_order_vp)!!.adapter =
            FragmentListAdapter(supportFragmentManager, mFragments)
    }

    override fun getLayoutId(): Int = R.layout.act_order
    override fun newP(): OrderPresenter = OrderPresenter(App.mAppConfig)
}
