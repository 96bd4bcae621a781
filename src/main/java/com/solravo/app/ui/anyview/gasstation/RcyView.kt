package com.solravo.app.ui.anyview.gasstation

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.EmptyTextState
import app.ui.state.LayoutResState
import app.ui.state.LoadState
import app.ui.state.LoadStateManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solravo.app.R

/**
 * A list panel of the gas-station search: a paged RecyclerView in a state layout with an empty
 * text state. loadMore says whether the list pages on scrolling to its end.
 */
class RcyView(context: Context, loadMore: Boolean, emptyMessage: String) {
    private val stateManager: LoadStateManager = LoadStateManager.StateLayoutBuilder(context)
        .addState(LayoutResState(R.layout.fm_rcy))
        .addState(EmptyTextState().setMessage(emptyMessage))
        .build()
    private val refreshLayout: SmartRefreshLayout = stateManager.loadLayout.findViewById(R.id.fm_refreshLayout)
    private val recyclerView: RecyclerView = stateManager.loadLayout.findViewById(R.id.fm_rcy)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(loadMore)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    fun setOnLoadMore(listener: () -> Unit) {
        refreshLayout.setOnLoadMoreListener { listener() }
    }

    fun getLoadLayout(): View = stateManager.loadLayout

    /** Shows or hides the panel; a shown panel shows its list, or its empty text when isEmpty. */
    fun show(show: Boolean, isEmpty: Boolean) {
        getLoadLayout().visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            if (isEmpty) stateManager.showState(EmptyTextState::class.java) else stateManager.showSuccess()
        }
    }

    /** Ends a running load-more. */
    fun reset() {
        refreshLayout.finishLoadMore()
    }

    /** Ends a running load-more as failed. */
    fun showError() {
        refreshLayout.finishLoadMore(false)
    }

    fun showContent() {
        stateManager.showSuccess()
    }

    fun showState(state: Class<out LoadState>) {
        stateManager.showState(state)
    }

    fun showNoMore() {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    /** false after a first page: later pages may load again. */
    fun setLoadMoreEnabled(noMoreData: Boolean) {
        refreshLayout.setNoMoreData(noMoreData)
    }
}
