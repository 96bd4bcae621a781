/*
 * Shows a paged list of Subject items in a pull-to-refresh RecyclerView, wrapped in a state layout
 * that switches between that list and an empty message. Refresh and load-more set the page number
 * and ask the presenter for that page. setData takes the returned BaseList, replaces or appends
 * the adapter data, and closes the matching animation. An update_data event reloads the list from
 * the first page.
 */
package com.solravo.app.ui.college.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.colleage.Subject
import com.solravo.app.ui.college.detail.SubjectDetailActivity
import app.util.DensityUtils
import com.solravo.app.utils.EventMessage
import app.ui.GridSpacingDecoration2
import app.ui.state.LayoutResState
import app.ui.state.LiveEmptyState
import app.ui.state.LoadStateManager
import androidx.recyclerview.widget.DefaultItemAnimator
import kotlinx.android.synthetic.main.refresh_rcy_layout.*
import kotlinx.android.synthetic.main.title_framelayout.*
import college.subject.presenter.CollegeSubjectPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 商学院列表页面
 */
class CollegeSubjectActivity : BaseActivity<CollegeSubjectPresenter>() {

    private val mCollegeAdapter = CollegeSubjectAdapter(null)

    /**
     * Incremented before each load-more and reset to 1 on refresh; setData then overwrites it with
     * the current_page that the response reports.
     */
    private var mCurrentPage = 1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CollegeSubjectActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.title_framelayout

    override fun newP(): CollegeSubjectPresenter = CollegeSubjectPresenter(App.mAppConfig)

    override fun initData(savedInstanceState: Bundle?) {

        tv_center.text = "商学院"

        iv_back_left.setOnClickListener { finish() }

        // The first state holds the list layout and the second holds the empty message;
        // showSuccess and showEmpty in setData switch between them.
        progressHelper = LoadStateManager.StateLayoutBuilder(this)
            .addState(LayoutResState(R.layout.refresh_rcy_layout))
            .addState(LiveEmptyState().setMessage("暂无内容"))
            .build()

        // Added before initRcy and initRefreshLayout, which use rcy and refreshLayout from the
        // list layout.
        frameLayout.addView(progressHelper.loadLayout)

        initRcy()

        initRefreshLayout()
    }

    private fun initRcy() {

        rcy.layoutManager = LinearLayoutManager(this)

        rcy.addItemDecoration(
            GridSpacingDecoration2(
            DensityUtils.dpToPx(12f),
            DensityUtils.dpToPx(10f),
            true
        )
        )

        rcy.itemAnimator = DefaultItemAnimator()

        // Position indexes the adapter data directly; the detail screen receives the subject's id,
        // purchase flag and product id.
        mCollegeAdapter.setOnItemClickListener { adapter,view,position ->

            val subject=mCollegeAdapter.data.get(position)

            SubjectDetailActivity.start(this@CollegeSubjectActivity,subject.id,subject.isHas_buy,subject.product_id)
        }

        rcy.adapter = mCollegeAdapter

    }

    private fun initRefreshLayout() {

        refreshLayout
            .setRefreshHeader(MaterialHeader(this))
            .setRefreshFooter(ClassicsFooter(this))
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    mCurrentPage = 1
                    presenter.queryList(mCurrentPage)
                }
            })
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    mCurrentPage++
                    presenter.queryList(mCurrentPage)
                }
            })
            .setBackgroundResource(R.color.color_F4F4F4)
        // Fires onRefresh, so opening the screen loads page 1.
        refreshLayout.autoRefresh()
    }

    fun setData(subjectList: BaseList<Subject>) {

        // Branching uses the page the server reports, not the page that was requested.
        mCurrentPage = subjectList.current_page

        if (mCurrentPage == 1) {

            // A null or empty first page shows the empty message instead of the list.
            if (subjectList.data == null || subjectList.data?.size==0) {
                progressHelper.showEmpty()
            } else {
                progressHelper.showSuccess()
                mCollegeAdapter.setNewData(subjectList.data)
            }

            refreshLayout.finishRefresh(true)
        } else {
            // Later pages are appended without an empty check.
            mCollegeAdapter.addData(subjectList.data)
            refreshLayout.finishLoadMore(true)
        }

        // Example: current_page 3 with last_page 3 turns off load-more; a single-page result (1
        // and 1) does so right after the refresh.
        if (subjectList.current_page==subjectList.last_page){
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    override fun onEventMessage(eventMessage: EventMessage?) {
        super.onEventMessage(eventMessage)

        if (eventMessage?.eventType.equals("update_data")){
            refreshLayout.autoRefresh()
        }
    }

}
