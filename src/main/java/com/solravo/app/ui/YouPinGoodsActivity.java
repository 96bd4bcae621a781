/*
 * Lists gift goods of one kind in a paged, refreshable list with sort keys and category tabs.
 * initData turns the intent's giftType into the requestType sent to the presenter and, for
 * giftType 3 only, adds a floating shop-car button. Every goods request goes through loadGifts
 * with the shared fields sortKey, pageNum, sortTypeId and requestType, and the page comes back
 * through onGoodsLoaded. Categories arrive separately through onGiftTypesLoaded, and the cart
 * badge is refreshed in onStart.
 */
package com.solravo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.gift.YouPinAdapter;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity;
import com.solravo.app.widget.TabView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.YouPinGoodsPresent;
import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import app.ui.state.LoadStateManager;
import app.util.DensityUtils;
import app.util.LoginUtils;
import app.util.PageNavigator;

public class YouPinGoodsActivity extends BaseActivity<YouPinGoodsPresent> {

    public static final String YOU_PIN_GOODS_TAG = "you_pin_goods_act";

    @BindView(R.id.tabView)
    public TabView mTabView;
    @BindView(R.id.title)
    public TextView mTitleTv;
    @BindView(R.id.fl)
    public FrameLayout mFrameLayout;


    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Page sent with loadGifts: reset to 1 by refresh, filter and sort changes, and incremented
     * before each load-more.
     */
    public int pageNum = 1;
    public YouPinAdapter adapter;
    public List<GiftGoods> goodsList;
    /**
     * Sort key taken from the tab filter listener; empty until one fires.
     */
    public String sortKey = "";
    public int giftType;
    /**
     * Id of the selected category; 0 matches the entry that onGiftTypesLoaded puts first.
     */
    public long sortTypeId = 0L;
    /**
     * Set from giftType in initData; a giftType other than 3 or 5 leaves it at 3.
     */
    public int requestType = 3;
    public List<GiftType> giftTypes;
    /**
     * Set only when giftType is 3, so setShopCarVisible depends on that case.
     */
    public View shopCarBadge;

    public static void start(Context context, String title, int giftType) {
        Intent intent = new Intent(context, YouPinGoodsActivity.class);
        intent.putExtra("data", title);
        intent.putExtra("type", giftType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public YouPinGoodsPresent createPresenter() {
        return new YouPinGoodsPresent(App.currentUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressHelper = new LoadStateManager.StateLayoutBuilder(this)
                .addState(new LayoutResState(R.layout.fm_rcy))
                .addState(new LiveEmptyState().setMessage("暂无商品"))
                .build();
        refreshLayout = progressHelper.getLoadLayout().findViewById(R.id.refreshLayout);
        recyclerView = progressHelper.getLoadLayout().findViewById(R.id.rcy);
        mFrameLayout.addView(progressHelper.getLoadLayout());
        mTitleTv.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("data");
        // Defaults to 4 when the extra is absent.
        giftType = getIntent().getIntExtra("type", 4);
        switch (giftType) {
            case 4:
                requestType = 3;
                break;
            case 5:
                requestType = 4;
                break;
            case 3:
                requestType = 2;
                // Floating shop car button in the bottom right corner
                View view = LayoutInflater.from(context).inflate(R.layout.icon_shop_car, null);
                shopCarBadge = view.findViewById(R.id.tv_badge);
                view.setOnClickListener(v -> {
                    // A user who is not logged in is sent to one-key login instead of the cart.
                    if (App.currentUser.isLogin()) {
                        ShopCarActivity.start(YouPinGoodsActivity.this);
                    } else {
                        LoginUtils.instance.toOneKeyLogin(YouPinGoodsActivity.this);
                    }
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPxSystem(48.0F), DensityUtils.dpToPxSystem(48.0F));
                params.bottomMargin = DensityUtils.dpToPxSystem(12.0F);
                params.rightMargin = DensityUtils.dpToPxSystem(12.0F);
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                mFrameLayout.addView(view, params);
                break;
        }
        mTitleTv.setText(title);
        initTab();
        initAdapter();
        initRefresh();
        // Only the categories are requested here; the first goods page comes from autoRefresh in
        // initRefresh.
        getPresenter().loadGiftTypes(requestType);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        goodsList = new ArrayList<>();
        // giftType is passed to the adapter and again to openGoodsInfo on click.
        adapter = new YouPinAdapter(goodsList, giftType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            //打开宝贝详情页
            PageNavigator.openGoodsInfo(this, String.valueOf(adapter.getData().get(position).getId()), giftType);
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            getPresenter().loadGifts(sortKey, pageNum, sortTypeId, requestType);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Incrementing first makes onGoodsLoaded see a page above 1 and append.
            pageNum++;
            getPresenter().loadGifts(sortKey, pageNum, sortTypeId, requestType);
        });
        refreshLayout.autoRefresh();
    }

    private void initTab() {
        mTabView.withDescSuffix("_des").withAscSuffix("_asc").withPriceKey("sale_price").withSalesKey("volume").showSortView().highlightTitle();
        // A filter change reloads page 1 without the loading dialog that a sort click shows.
        mTabView.setOnFilterChangeListener((key, index) -> {
            sortKey = key;
            pageNum = 1;
            getPresenter().loadGifts(sortKey, pageNum, sortTypeId, requestType);
        });
        mTabView.setOnSortClickListener(type -> {
            pageNum = 1;
            // type is a GiftType; its id becomes sortTypeId.
            sortTypeId = type.getId();
            showLoadingDialog();
            getPresenter().loadGifts(sortKey, pageNum, sortTypeId, requestType);
        });
    }

    /**
     * Ends both indicators, whichever one is active.
     */
    public void finishLoading() {
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    public void setShopCarVisible(boolean hasProduct) {
        shopCarBadge.setVisibility(hasProduct ? View.VISIBLE : View.GONE);
    }

    public void onGoodsLoaded(GiftGoodsList goodsList) {
        List<GiftGoods> goods = goodsList.getList().getData();
        // pageNum decides between replace and append. Example: after two load-mores it is 3, so
        // the page is appended.
        if (this.pageNum == 1) {
            if (goods == null || goods.size() == 0) {
                // An empty first page shows the empty state, and the adapter keeps its previous
                // items behind it.
                progressHelper.showEmpty();
            } else {
                progressHelper.showSuccess();
                adapter.setNewData(goods);
            }
            refreshLayout.finishRefresh(true);
            // Clears the no-more-data flag left by an earlier empty page, so load-more works again
            // after a refresh.
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore(true);
            if (goods == null || goods.size() == 0) {
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
                // An empty later page shows a toast and stops load-more until a refresh clears the
                // flag.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(goods);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_youpin_goods;
    }

    public void onGiftTypesLoaded(List<GiftType> giftTypes) {
        // A null list leaves the tabs unchanged; otherwise an entry with id 0 is inserted at index
        // 0 of the received list itself.
        if (giftTypes != null) {
            this.giftTypes = giftTypes;
            this.giftTypes.add(0, new GiftType(0L, "全部", true));
            mTabView.setGiftTypes(this.giftTypes);
        }
    }

    public void closeScreen() {
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs on return from the cart or login screens, so the cart is requested
        // each time this screen becomes visible.
        if (giftType == 3 && App.currentUser.isLogin()) {
            getPresenter().loadShopCart(1);
        }
    }
}
