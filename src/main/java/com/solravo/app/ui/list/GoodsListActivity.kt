/*
 * Shows a paged list of GiftGoods for an id taken from the launching intent, with the adapter and
 * layout picked by a type string. initData reads the extras, then calls initView, initRcy and
 * initRefresh in that order. The autoRefresh at the end of initRefresh makes the first
 * presenter.getGoodsList request, and each page of results comes back through setData.
 * mCurrentPage is shared by the refresh listener, the load-more listener and setData. mAdapter
 * must be assigned in initRcy before any result can arrive.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.sort.ThemeBaoPinGoodsAdapter as NewBaoPinAdapter
import com.solravo.app.gift.NewGiftAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeTaoBaoAdapter as NewTaoBaoAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter as NewYouPinAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.gift.GiftGoods
import app.util.DensityUtils
import app.presenter.list.GoodsListPresenter
import app.util.OrderStatusHelper
import app.util.PageNavigator
import app.ui.GridSpacingDecoration2
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import kotlinx.android.synthetic.main.act_title_framelayout.*
import kotlinx.android.synthetic.main.refresh_rcy_layout.*

@Deprecated("不再使用")
class GoodsListActivity : BaseActivity<GoodsListPresenter>() {
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context. The extra keys must
         * match the ones initData reads.
         */
        fun start(context: Context, type: String, id: String, title: String) {
            val intent = Intent(context, GoodsListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("key_title", title)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    // The page index starts at 1. Refresh resets it to 1 and load-more increments it before the
    // request. setData then replaces it with the page the response reports.
    private var mCurrentPage = 1

    lateinit var id: String

    lateinit var mAdapter: BaseQuickAdapter<GiftGoods, BaseViewHolder>
    private fun initRefresh() {
        refreshLayout.setBackgroundResource(R.color.color_F4F4F4)
        refreshLayout.setRefreshHeader(MaterialHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this))
        refreshLayout.setOnRefreshListener {
            mCurrentPage = 1
            presenter.getGoodsList(id, mCurrentPage)
        }

        refreshLayout.setOnLoadMoreListener {
            ++mCurrentPage
            presenter.getGoodsList(id, mCurrentPage)
        }
        refreshLayout.autoRefresh()
    }

    private fun initRcy(type: String) {
        val params = rcy.layoutParams as SmartRefreshLayout.LayoutParams
        params.topMargin = DensityUtils.dp(12f)
        params.leftMargin = DensityUtils.dp(12f)
        params.rightMargin = DensityUtils.dp(12f)

        rcy.layoutManager = LinearLayoutManager(this)
        // This spacing fits the single-column list and is added first. Type "1" removes it and
        // installs a 5dp grid spacing instead.
        var decoration = GridSpacingDecoration2(0, DensityUtils.dp(8f), false)
        rcy.addItemDecoration(decoration)
        // Type must be one of "1" to "5". mAdapter is lateinit and is read right after this block.
        when (type) {
            "1" -> {
                // two-column grid replaces the list spacing
                rcy.removeItemDecoration(decoration)
                rcy.layoutManager = GridLayoutManager(this, 2)
                decoration = GridSpacingDecoration2(DensityUtils.dp(5f), DensityUtils.dp(5f), false)
                rcy.addItemDecoration(decoration)
                mAdapter = NewTaoBaoAdapter(null)
            }
            "2" -> {
                mAdapter = NewGiftAdapter(ArrayList(), "")
            }
            "3" -> {
                mAdapter = NewBaoPinAdapter(null)
            }
            "4" -> {
                mAdapter = NewYouPinAdapter(null)
            }
            "5" -> {
                mAdapter = NewYouPinAdapter(null)
            }
        }
        rcy.adapter = mAdapter
        // Only info.type 1 maps to 1 and every other type maps to 2. For example, a type of 3
        // passes 2, with product_type and -1, to resolveGoodsPageType.
        mAdapter.setOnItemClickListener { _, _, position ->
            val info = mAdapter.data[position]

            PageNavigator.openGoodsInfo(
                this, info.id.toString(), OrderStatusHelper.resolveGoodsPageType(
                    if (info.type == 1) 1 else 2, info.product_type, -1
                )
            )
        }
    }

    private fun initView(title: String) {
        iv_back_left.setOnClickListener {
            finish()
        }
        tv_center.text = title

        // The state layout registers refresh_rcy_layout, which holds the views that initRcy and
        // initRefresh use, so initData calls this method before both of them.
        progressHelper = LoadStateManager.StateLayoutBuilder(this)
            .addState(LayoutResState(R.layout.refresh_rcy_layout))
            .addState(
                LiveEmptyState().setMessage("未找到相关商品")
            )
            .build()
        act_title_fm.addView(progressHelper.loadLayout)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The extras are not defaulted, so the launcher must supply all three keys.
        id = intent.getStringExtra("id")
        val title = intent.getStringExtra("key_title")
        initView(title)
        val type = intent.getStringExtra("type")
        initRcy(type)
        initRefresh()
    }


    // On page 1, an empty or null list shows the empty state, and any other list replaces the
    // adapter data. Later pages are appended to the adapter. When current_page equals last_page,
    // load-more is closed. For example, current_page 3 with last_page 3 shows the no-more-data
    // footer, and a single page of 1 of 1 both finishes the refresh and closes load-more.
    fun setData(t: BaseList<GiftGoods>) {
        mCurrentPage = t.current_page
        if (mCurrentPage == 1) {
            if (t.data.isNullOrEmpty()) {
                progressHelper.showEmpty()
            } else {
                mAdapter.setNewData(t.data)
            }
            refreshLayout.finishRefresh()
        } else {
            mAdapter.addData(t.data)
            refreshLayout.finishLoadMore();
        }

        if (mCurrentPage == t.last_page) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_title_framelayout
    }


    override fun newP(): GoodsListPresenter {
        return GoodsListPresenter(App.mAppConfig)
    }

}
