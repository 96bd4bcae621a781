/*
 * Shows live entries in a two-column grid with pull-to-refresh and load-more paging. The refresh
 * and load-more listeners set pageIndex and ask the presenter for that page. The result comes back
 * through onLiveListLoaded, which reads the same pageIndex to decide between replacing liveList
 * and appending to it. The adapter was built on liveList itself, so the grid updates by changing
 * that list and calling notifyDataSetChanged. createView wraps the list in a state layout that
 * switches between the list and an empty state.
 */
package com.solravo.app.ui.live;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import app.base.BaseFragment2;
import com.solravo.app.model.bean.LiveInfo;
import com.solravo.app.model.bean.LiveListInfo;
import app.presenter.home.LivePresenter;
import app.ui.GridSpacingDecoration2;
import app.ui.state.LiveEmptyState;
import app.ui.state.LayoutResState;
import app.ui.state.LoadStateManager;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment2<LivePresenter> {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;

    public LiveAdapter adapter;
    /**
     * The adapter holds this exact list instance, so it is changed in place with clear and addAll
     * and must not be reassigned.
     */
    public List<LiveInfo> liveList = new ArrayList<>();

    /**
     * This is the 1-based page of the latest request; onLiveListLoaded treats 1 as a fresh load
     * and anything higher as an append.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        initRefresh();
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(7, 7, true));
        adapter = new LiveAdapter(liveList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The click position indexes liveList directly, which matches the adapter's rows
            // because the adapter was given this same list.
            LiveInfo item = liveList.get(position);
            // The toast appears only when the entry is neither live nor has a video. For example,
            // state 0 with has_video 1 gives no toast, while state 0 with has_video 0 shows it.
            if (item.getState() != 1 && 1 != item.getHas_video()) {
                ToastUtils.showToast("暂未开播");
            }
        });
    }

    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getPresenter().loadLiveList(pageIndex);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is advanced before the request is sent. A later page that comes back
            // null or empty ends paging through finishLoadMoreWithNoMoreData in onLiveListLoaded.
            pageIndex++;
            getPresenter().loadLiveList(pageIndex);
        });
        // autoRefresh fires the refresh listener set just above, so page 1 loads without the user
        // pulling.
        mSmartRefreshLayout.autoRefresh();
    }

    public void finishLoading() {
        // mSmartRefreshLayout is null once the view binding's unbind has cleared it, so a response
        // arriving after that does nothing here.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.finishLoadMore(true);
        }
    }

    public void showEmptyView() {
        loadingView.showState(LiveEmptyState.class);
    }


    @Override
    public View createView() {
        // Two states are registered, the list layout and the live empty state; showEmptyView and
        // showSuccess switch between them.
        loadingView = new LoadStateManager.StateLayoutBuilder(context)
                .addState(new LayoutResState(R.layout.fm_rcy))
                .addState(new LiveEmptyState())
                .build();
        return loadingView.getLoadLayout();
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter(App.currentUser);
    }


    public void onLiveListLoaded(LiveListInfo data) {
        // On page 1 the list is cleared before the result is checked, so a null, missing or empty
        // first page leaves no stale rows behind the empty state.
        if (pageIndex == 1) {
            this.liveList.clear();
            mSmartRefreshLayout.finishRefresh(true);
            if (data == null) {
                showEmptyView();
                return;
            }
            if (data.getData() == null) {
                showEmptyView();
                return;
            }
            if (data.getData().size() == 0) {
                showEmptyView();
                return;
            }
        } else {
            // On later pages, null, missing or empty data turns load-more off and leaves the rows
            // already shown untouched.
            mSmartRefreshLayout.finishLoadMore(true);
            if (data == null) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            if (data.getData() == null) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            if (data.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
        }
        // Execution reaches here only with non-empty data. Page 1 effectively replaces the list
        // because it was cleared above, and later pages append. showSuccess then switches back
        // from the empty state if it was showing.
        liveList.addAll(data.getData());
        adapter.notifyDataSetChanged();
        loadingView.showSuccess();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // reload from the first page once the fragment is shown again
        if (!hidden) {
            // Resetting to page 1 makes onLiveListLoaded replace the list rather than append to it.
            pageIndex = 1;
            getPresenter().loadLiveList(pageIndex);
        }
    }
}
