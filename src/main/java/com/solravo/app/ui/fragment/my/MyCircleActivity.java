/*
 * An activity that lists the current user's published items, with pull-to-refresh and load-more.
 * initData builds a state layout that has a content state from fm_rcy and an empty state with a
 * message. It finds the list and the refresh view inside that layout, adds the layout to the
 * frame, wires the listeners and starts autoRefresh. Both listeners call loadMyCircle with mPage,
 * and showCicleList replaces the data on page 1 or appends it on later pages, switching between
 * the content and empty states.
 */
package com.solravo.app.ui.fragment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.adapter.cicle.CicleAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.cicle.CicleInfo;

import java.util.List;

import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import app.ui.state.LoadStateManager;
import app.circle.presenter.MyCirclePresenter;
import app.util.PageNavigator;

public class MyCircleActivity extends BaseActivity<MyCirclePresenter> {
    public final static String TAG = "MyCircleAct";
    public int mPage = 1;
    /**
     * This field and mRecyclerView are not bound by ButterKnife. initData finds both inside the
     * state layout, so they are null until initData has run.
     */
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public CicleAdapter mCicleAdapter;
    @BindView(R.id.act_my_circle_fmLayout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.tv_title)
    public TextView mTitleTv;

    /**
     * Stops both indicators, and it relies on mRefreshLayout already being set by initData.
     */
    public void finishRefreshAndLoadMore() {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    @OnClick(R.id.iv_left)
    public void onClick(View view){
        if (view.getId()==R.id.iv_left){
            finish();
        }
    }

    @Override
    public MyCirclePresenter createPresenter() {
        return new MyCirclePresenter(App.currentUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // progressHelper is inherited. It is built here, before the views below are looked up
        // inside it.
        progressHelper = new LoadStateManager.StateLayoutBuilder(this)
                .addState(new LayoutResState(R.layout.fm_rcy))
                .addState(new LiveEmptyState().setMessage("未发布内容"))
                .build();
        mRecyclerView = progressHelper.getLoadLayout().findViewById(R.id.recyclerView);
        mRefreshLayout = progressHelper.getLoadLayout().findViewById(R.id.smartRefreshLayout);
        // The state layout is created apart from the activity layout, so it appears only once it
        // is added to the bound frame.
        mFrameLayout.addView(progressHelper.getLoadLayout());
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("我的发布");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data, and the first page arrives through setNewData in
        // showCicleList.
        mCicleAdapter = new CicleAdapter(null, TAG);
        mRecyclerView.setAdapter(mCicleAdapter);
        mCicleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CicleInfo.DataBean bean = mCicleAdapter.getData().get(position);
            int type = 1;
            // Order types 1 to 4 pass through unchanged, and any other value keeps the default 1.
            // For example, 7 opens with type 1.
            switch (bean.getOrder_type()) {
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 4;
                    break;
            }
            // The cast requires context to be a BaseActivity.
            PageNavigator.openGoodsInfo((BaseActivity) context, String.valueOf(bean.getProduct_id()), type);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getPresenter().loadMyCircle(mPage);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            ++mPage;
            getPresenter().loadMyCircle(mPage);
        });
        // Runs the refresh listener above, which loads page 1 with no separate initial call.
        mRefreshLayout.autoRefresh();
    }

    /**
     * cicleInfo must be non-null. An empty first page shows the empty state, while an empty later
     * page stops load-more.
     */
    public void showCicleList(CicleInfo cicleInfo) {
        List<CicleInfo.DataBean> list = cicleInfo.getData();
        if (mPage == 1) {
            if (list == null || list.size() == 0) {
                mRefreshLayout.finishRefresh(true);
                progressHelper.showEmpty();
                return;
            }
            mCicleAdapter.setNewData(list);
            mRefreshLayout.finishRefresh(true);
            progressHelper.showSuccess();
        } else {
            // Load-more is finished before the empty check, so the spinner stops either way. An
            // empty page then also marks the end of the data.
            mRefreshLayout.finishLoadMore(true);
            if (list == null || list.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mCicleAdapter.addData(list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_circle;
    }
}
