/*
 * Shows coupon goods for one goods id in a two-column grid with pull-to-refresh, load-more and a
 * sort tab bar. initData builds the state layout, reads the id, title and coupon type from the
 * intent, then wires the tabs, the grid and the refresh layout. Every request goes through the
 * presenter's loadCoupons with the shared fields goodsId, sortType, sortIndex, minId and
 * couponType, and the page comes back through onDataLoaded. minId works as a paging cursor: 1 asks
 * for the first page and replaces the list, and any other value is the cursor returned by the
 * previous response and appends to it.
 */
package com.solravo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.HaoDanKuInfo;
import com.solravo.app.model.home.HaoDanKuData;
import com.solravo.app.widget.TabView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.home.adapter.HaoDanKuAdapter;
import app.presenter.CouponGoodsPresent;
import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import app.ui.state.LoadStateManager;
import app.util.DensityUtils;
import app.util.PageNavigator;

public class CouponGoodsActivity extends BaseActivity<CouponGoodsPresent> {

    @BindView(R.id.act_coupon_goods_tabView)
    public TabView mTabView;
    @BindView(R.id.title)
    public TextView mTitleTv;
    @BindView(R.id.act_coupon_goods_fl)
    public FrameLayout mFrameLayout;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public HaoDanKuAdapter goodsAdapter;
    public List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    public List<HaoDanKuInfo> goodsList = new ArrayList<>();
    /**
     * Server sort code chosen in initTab; it stays 0 until a tab picks another key.
     */
    public int sortType = 0;
    /**
     * Index of the checked tab, sent with sortType on every request.
     */
    public int sortIndex = 0;
    /**
     * Paging cursor: 1 makes onDataLoaded clear and refill the list, and any other value, taken
     * from the last response, makes it append.
     */
    public long minId = 1;
    /**
     * couponType starts as an empty string but is overwritten in initData by the intent extra.
     */
    public String goodsId, couponType = "";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
     * start this screen.
     */
    public static void start(Context context, String goodsId, String title) {
        Intent intent = new Intent(context, CouponGoodsActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("data", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void startWithType(Context context, String goodsId, String title, String ct) {
        Intent intent = new Intent(context, CouponGoodsActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("data", title);
        // When ct is null or empty the extra is omitted, and initData then reads couponType as
        // null.
        if(!TextUtils.isEmpty(ct)) {
            intent.putExtra("type", ct);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public CouponGoodsPresent createPresenter() {
        return new CouponGoodsPresent(App.currentUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Two states: the refreshable list layout and an empty view. The built layout is attached
        // to mFrameLayout a few lines below.
        progressHelper = new LoadStateManager.StateLayoutBuilder(this)
                .addState(new LayoutResState(R.layout.fm_rcy))
                .addState(new LiveEmptyState())
                .build();
        recyclerView = progressHelper.getLoadLayout().findViewById(R.id.rcy);
        // The cast needs the RecyclerView's parent in fm_rcy to be a SmartRefreshLayout, or it
        // throws ClassCastException; the result is an 11 dp gap above the grid.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dpToPxSystem(11.0F);
        refreshLayout = progressHelper.getLoadLayout().findViewById(R.id.refreshLayout);
        mFrameLayout.addView(progressHelper.getLoadLayout());
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("id");
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(intent.getStringExtra("data"));
        couponType = intent.getStringExtra("type");
        // initRefresh comes last because its autoRefresh starts the first load, which needs
        // goodsId, couponType and the adapter already in place.
        initTab();
        initRecyclerView();
        initRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_coupon_goods;
    }

    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Pool owned by this RecyclerView; view type 0 keeps up to 10 spare item views.
        viewPool.setMaxRecycledViews(0, 10);
        int gap = DensityUtils.dpToPxSystem(5.0F);
        // Two columns with 5 dp gaps both ways and 12 dp side margins.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setHGap(gap);
        gridLayoutHelper.setVGap(gap);
        gridLayoutHelper.setMargin(DensityUtils.dpToPxSystem(12.0F), 0, DensityUtils.dpToPxSystem(12.0F), 0);
        // With auto-expand off, a lone item in the last row keeps one column's width instead of
        // stretching across the row.
        gridLayoutHelper.setAutoExpand(false);
        goodsAdapter = new HaoDanKuAdapter(this, goodsList, gridLayoutHelper);
        // position indexes goodsList, the same list the adapter shows, and the item id is sent as
        // a string.
        goodsAdapter.setItemClickListener(position -> PageNavigator.openGoodsInfo(this, String.valueOf((goodsList.get(position).getItemid())), 1));
        adapters.add(goodsAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // DelegateAdapter sends each position to the sub-adapter whose layout helper covers it;
        // goodsAdapter is the only one added.
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Refresh resets the cursor so the response replaces the list, while load-more sends
            // the stored cursor so the response appends.
            minId = 1;
            getPresenter().loadCoupons(goodsId, sortType, sortIndex, minId, couponType);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getPresenter().loadCoupons(goodsId, sortType, sortIndex, minId, couponType);
        });
        // autoRefresh fires the refresh listener above, so the first page loads through the same
        // path as a pull.
        refreshLayout.autoRefresh();
    }

    private void initTab() {
        mTabView.highlightTitle().hideCoupon();
        mTabView.setOnFilterChangeListener((title, checkedIndex) -> {
            sortIndex = checkedIndex;
            // Map the tab's sort key to the sort type sent to the server
            switch (title) {
                case "price_asc":
                    sortType = 1;
                    break;
                case "price_des":
                    sortType = 2;
                    break;
                case "total_sales_des":
                    sortType = 4;
                    break;
                case "total_sales_asc":
                    sortType = 7;
                    break;
                // A key not listed here leaves sortType at the previous tab's value.
                case "":
                    sortType = 0;
                    break;
            }
            // Resetting the cursor makes the response replace the current list. A load-more in
            // flight is cancelled by the new request, so its footer is ended here.
            minId = 1;
            refreshLayout.finishLoadMore();
            showLoadingDialog();
            getPresenter().loadCoupons(goodsId, sortType, sortIndex, minId,couponType);
        });
    }

    public void onDataLoaded(HaoDanKuData info) {
        // This local shadows the field; this.goodsList is the list the adapter displays.
        List<HaoDanKuInfo> goodsList = info.getData();
        // Decided by minId when the response arrives; a tab change cancels the request before it,
        // so only the new sort's page comes here.
        if (minId == 1) {
            // The old items are cleared before either notify, so an empty first page also empties
            // the grid before the empty state shows.
            this.goodsList.clear();
            refreshLayout.finishRefresh(true);
            if (goodsList == null || goodsList.size() == 0) {
                goodsAdapter.notifyDataSetChanged();
                progressHelper.showEmpty();
            } else {
                this.goodsList.addAll(goodsList);
                goodsAdapter.notifyDataSetChanged();
                progressHelper.showSuccess();
            }
        } else {
            refreshLayout.finishLoadMore(true);
            if (goodsList == null || goodsList.size() == 0) {
                // An empty later page marks the footer as having no more data, which stops further
                // load-more calls.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                this.goodsList.addAll(goodsList);
                goodsAdapter.notifyDataSetChanged();
            }
        }
        // The cursor is stored on every response, including empty ones. Example: a refresh sends
        // 1, the response carries min_id 21, and the next load-more sends 21 and appends; a
        // response carrying 1 would make the next page replace the list.
        this.minId = info.getMin_id();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        // Only the back button is bound to this handler, so it just closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
