/*
 * Shows a single-page income forecast screen whose page type arrives in the "type" intent extra
 * that start puts there. initData copies that extra into mPageType before calling the base
 * initData, so the one RevenueRelatedOrdersFragment built by createFragments gets the same value
 * in its own "type" argument. Afterwards the title and description text are picked by type.
 * createTabs supplies no tab list.
 */
package com.solravo.app.ui.my.income

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solravo.app.base.App
import com.solravo.app.model.bean.TabBean
import com.solravo.app.ui.my.MyOrderBaseActivity
import app.ui.my.income.IncomeForecastPresenter
import app.ui.my.income.RevenueRelatedOrdersFragment

class IncomeForecastActivity : MyOrderBaseActivity<IncomeForecastPresenter>() {

    override fun newP(): IncomeForecastPresenter {
        return IncomeForecastPresenter(App.mAppConfig)
    }

    /**
     * Returns exactly one fragment, and mPageType is copied into its arguments when this runs, so
     * a later change to mPageType does not reach a fragment that already exists.
     */
    override fun createFragments(): MutableList<RevenueRelatedOrdersFragment> {
        val fragment = RevenueRelatedOrdersFragment().apply {
            arguments = Bundle().apply {
                putInt("type", mPageType)
            }
        }
        return mutableListOf(fragment)
    }

    override fun createTabs(): MutableList<TabBean>? {
        return null
    }

    /**
     * TYPE_TAOBAO is both the value before initData runs and the fallback when the intent has no
     * "type" extra.
     */
    private var mPageType = TYPE_TAOBAO

    override fun initData(savedInstanceState: Bundle?) {

        // Read before super.initData so that a fragment built from createFragments during that call
        // gets this type instead of the TYPE_TAOBAO default.
        mPageType = intent.getIntExtra("type", TYPE_TAOBAO)
        super.initData(savedInstanceState)
        // The description view is made visible for every type, even one that none of the branches
        // below sets text for.
        desTv.visibility = View.VISIBLE
        desTitleTv.text = "待结算收益"

        // A value other than the three constants matches no branch, so the title and description
        // keep whatever the layout or base class gave them.
        when (mPageType) {
            TYPE_TAOBAO -> {
                titleView.setCenterText("淘宝结算预计")
                desTv.text = "每个月25号结算上个月确认收货的淘宝订单"
            }
            TYPE_JD -> {
                titleView.setCenterText("京东结算预计")
                desTv.text = "每个月25号结算上个月确认收货的京东订单"
            }
            TYPE_SMART_CARD -> {
                titleView.setCenterText("智能用卡结算预计")
                desTv.text = "每个月25号结算上个月产生的智能用卡订单"
            }
        }

    }

    companion object {
        const val TYPE_TAOBAO = 1
        const val TYPE_JD = 2
        const val TYPE_SMART_CARD = 3
        /**
         * Any int is passed through unchecked, so callers should pass one of the TYPE_ constants
         * to get a title.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, IncomeForecastActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
