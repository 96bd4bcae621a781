/*
 * Base activity for paged lists that puts a refreshable slide list inside mFrameLayout and drives
 * loading through pageNum. Subclasses supply the empty-state text and loadData, which should read
 * pageNum, and may return true from hasCustomLayoutManager to set up the RecyclerView themselves.
 * This class never ends the refresh or load-more indicators itself.
 */
package com.solravo.app.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.widget.SlideRecyclerView;
import com.solravo.app.widget.TitleView;

import app.base.AppPresenter;
import app.ui.UniformSpacingDecoration;
import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import app.ui.state.LoadStateManager;
import app.util.ResourceUtils;

public abstract class RecyclerViewBaseActivity<P extends AppPresenter> extends BaseActivity<P> {
    /**
     * 1 after a refresh; each load-more raises it before loadData runs.
     */
    public int pageNum = 1;

    @BindView(R.id.mTitleView)
    public TitleView mTitleView;
    @BindView(R.id.act_my_list_fmLayout)
    public FrameLayout mFrameLayout;

    public SlideRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /** Message shown by the empty state. */
    public abstract String getEmptyText();

    /**
     * When true, initData sets neither the linear layout manager nor the 10 dp spacing decoration.
     */
    public boolean hasCustomLayoutManager() {
        return false;
    }

    public abstract void loadData();

    @Override
    public void initData(Bundle savedInstanceState) {
        // getEmptyText is called here, during initData, so its result cannot depend on state set
        // later.
        progressHelper = new LoadStateManager.StateLayoutBuilder(this)
                .addState(new LayoutResState(R.layout.item_refresh_slide_rcy))
                .addState(new LiveEmptyState().setMessage(getEmptyText()))
                .build();
        recyclerView = progressHelper.getLoadLayout().findViewById(R.id.rv);
        refreshLayout = progressHelper.getLoadLayout().findViewById(2131231713);
        mFrameLayout.addView(progressHelper.getLoadLayout());
        // Without a layout manager set by the subclass the list shows nothing, so overriding this
        // to true requires setting one.
        if (!hasCustomLayoutManager()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.addItemDecoration(new UniformSpacingDecoration(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_10)));
            recyclerView.setLayoutManager(layoutManager);
        }
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before the call, so the second page requests pageNum 2.
            pageNum++;
            loadData();
        });
        // Triggers the refresh listener, so the first load also runs with pageNum 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_list;
    }

}
