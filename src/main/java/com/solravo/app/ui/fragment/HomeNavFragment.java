/*
 * A fragment that shows a four-column grid of navigation entries above a paged goods list, with a
 * toolbar, a filter tab bar and swipe-to-refresh. initData wires every listener and then asks the
 * presenter for the entries of the category given by the "id" argument. setNavList fills the grid
 * and loads goods for the first entry, and showGoodsList takes each page of goods that comes back.
 * The fields mNavName, mFilter, mHasCoupon and mPage are shared by every loadNavGoods call. A grid
 * tap, a filter change, a refresh or a login event resets mPage to 1, while load-more increments
 * it.
 */
package com.solravo.app.ui.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.adapter.home.nav.NavGridAdapter;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.search.SearchGoodsAdapter;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.TabView;

import java.util.ArrayList;
import java.util.List;

import app.ui.GridSpacingDecoration2;
import app.base.BaseFragment2;
import app.presenter.home.HomeNavPresenter;
import app.util.PageNavigator;
import app.util.DensityUtils;

public class HomeNavFragment extends BaseFragment2<HomeNavPresenter> {
    @BindView(R.id.fm_home_nav_appBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.fm_home_nav_grid)
    public RecyclerView mGridRcy;
    @BindView(R.id.fm_home_nav_rcy)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fm_home_nav_tabView)
    public TabView mTabView;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.fm_home_nav_refreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list of the grid adapter. setNavList clears and refills this same instance, so the
     * adapter built in initRecyclerViews keeps seeing it.
     */
    public List<NavInfo> mNavList = new ArrayList<>();
    public NavGridAdapter mNavGridAdapter;
    /**
     * Name of the selected grid entry. It stays null until setNavList or a grid tap sets it, so a
     * refresh before then sends null to loadNavGoods.
     */
    public String mNavName;
    /**
     * Only the tab view listener changes mFilter and mHasCoupon, and both are reused by every
     * later load.
     */
    public String mFilter = "";
    public int mHasCoupon = 1;
    /**
     * Page number starting at 1. showGoodsList reads it to choose between replacing the list (page
     * 1) and appending to it.
     */
    public int mPage = 1;
    public SearchGoodsAdapter mGoodsAdapter;
    /**
     * Backing list of the goods adapter, which showGoodsList mutates in place.
     */
    public List<GoodsInfo> mGoodsList = new ArrayList<>();
    public String categoryId;
    public String title;

    /**
     * Stops the load-more spinner without marking the list as ended. mGoodsAdapter exists only
     * after initRecyclerViews has run.
     */
    public void finishLoadMore() {
        mGoodsAdapter.loadMoreComplete();
    }

    @Override
    public HomeNavPresenter createPresenter() {
        return new HomeNavPresenter(App.currentUser);
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative while it
                // collapses. A value such as -40 therefore disables the pull gesture, so refresh
                // can start only from the expanded state.
                if (verticalOffset >= 0) {
                    //用户之间拖动可以刷新
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void initRecyclerViews() {

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        mGridRcy.setLayoutManager(layoutManager);
        mNavGridAdapter = new NavGridAdapter(mNavList);
        mGridRcy.setAdapter(mNavGridAdapter);
        mNavGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap changes the selected entry and restarts from page 1 with the current filter
            // and coupon flag.
            mNavName = mNavList.get(position).getName();
            mPage = 1;
            showProgress();
            getPresenter().loadNavGoods(mNavName, mFilter, mHasCoupon, mPage);
        });
        /******************下面是商品*****/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mGoodsAdapter = new SearchGoodsAdapter(mGoodsList);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10), false));
        mRecyclerView.setAdapter(mGoodsAdapter);
        // The page number is incremented before the request, so the first load-more asks for page
        // 2 and showGoodsList appends its result.
        mGoodsAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getPresenter().loadNavGoods(mNavName, mFilter, mHasCoupon, mPage);
        }, mRecyclerView);
        mGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsInfo goodsInfo = mGoodsAdapter.getData().get(position);
            // The cast requires this fragment to be hosted by MainActivity. The goods id is passed
            // as a string with a fixed type of 1.
            PageNavigator.openGoodsInfo(((MainActivity) context), String.valueOf(goodsInfo.getNum_iid()), 1);
        });
    }

    private void initRefreshListener() {
        // Unlike a grid tap or a filter change, a refresh calls no showProgress and reloads page 1
        // for the current entry.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().loadNavGoods(mNavName, mFilter, mHasCoupon, mPage);
        });
    }

    private void initTabView() {
        // The tab view's starting state is set before the listener below is attached, so this
        // setup cannot reach that listener.
        mTabView.highlightTitle().checkCoupon();
        mTabView.setOnFilterChangeListener((filter, newState) -> {
            mFilter = filter;
            // The state reported by the tab view becomes the coupon flag sent with every later
            // load.
            mHasCoupon = newState;
            mPage = 1;
            showProgress();
            getPresenter().loadNavGoods(mNavName, mFilter, mHasCoupon, mPage);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "id" argument becomes categoryId, which loadNavs receives at the end of initData.
        categoryId = getArguments().getString("id");
        /************this is toolbar************/
        initAppBarListener();
        ((AppCompatActivity) context).setSupportActionBar(mToolbar);
        ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar becomes the support action bar before getSupportActionBar is used, because
        // that getter reads what setSupportActionBar registered.
        mToolbar.setTitle("");
        initRefreshListener();
        // initRecyclerViews must run before the nav results arrive, because setNavList uses
        // mNavGridAdapter, which is created there.
        initRecyclerViews();
        initTabView();
        getPresenter().loadNavs(categoryId);
    }

    /**
     * Expects a non-empty list, since the first entry becomes the selection. Goods are loaded with
     * whatever mPage holds, which is 1 on the first load.
     */
    public void setNavList(List<NavInfo> navList) {
        mNavList.clear();
        mNavList.addAll(navList);
        mNavGridAdapter.notifyDataSetChanged();
        mNavName = mNavList.get(0).getName();
        getPresenter().loadNavGoods(mNavName, mFilter, mHasCoupon, mPage);

    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, 20 items on page 1 and
     * then 20 on page 2 leave 40 items.
     */
    public void showGoodsList(List<GoodsInfo> goodsInfoList) {
        dismissProgress();
        if (mPage == 1) {
            mGoodsList.clear();
        }
        // A null or empty result notifies the adapter of any clearing, shows a toast and ends
        // load-more, then returns.
        if (goodsInfoList == null || goodsInfoList.size() == 0) {
            mGoodsAdapter.notifyDataSetChanged();
            Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
            mGoodsAdapter.loadMoreEnd(true);//放弃加载更多操作
            return;
        }
        mGoodsList.addAll(goodsInfoList);
        mGoodsAdapter.notifyDataSetChanged();
        // Marks this load-more as done so the adapter can fire the next one.
        mGoodsAdapter.loadMoreComplete();

    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // Either login event reloads page 1 with the current entry, filter and coupon flag.
        if ("Login_out".equals(message.getEventType()) || "Login_success".equals(message.getEventType())) {
            mPage = 1;
            showProgress();
            getPresenter().loadNavGoods(mNavName, mFilter, mHasCoupon, mPage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_home_nav;
    }
}
