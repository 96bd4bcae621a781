/*
 * Shows a paged list of gift goods under a header that holds a backdrop image and a TabView for
 * sorting and choosing a category. Query state lives in sortKey, pageNo, categoryId and
 * filterType, and every load passes all four to the presenter. Filter changes, category choices,
 * refreshes and login events reset pageNo to 1, while load-more raises it. onGoodsLoaded and
 * onGiftTypesLoaded take the results: page 1 replaces the list and later pages append. A scroll
 * listener moves the single TabView between the list header and the fixed title bar, tracking
 * distance in scrollOffset.
 */
package com.solravo.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.gift.NewGiftAdapter;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.ScrollLinearLayoutManager;
import com.solravo.app.widget.TabView;

import java.math.BigDecimal;
import java.util.List;

import app.base.BaseFragment2;
import app.presenter.gift.GiftFragmentPresenter;
import app.ui.GridSpacingDecoration2;
import app.util.DensityUtils;
import app.util.UserPrefs;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 礼品
 */
public class GiftFragment extends BaseFragment2<GiftFragmentPresenter> {

    public static final String FRAGMENT_TAG = "gift_fragment";

    @BindView(R.id.act_gift_rcy)
    public RecyclerView mRecyclerView;

    public static LinearLayout getHeaderContainer(GiftFragment giftFragment) {
        return giftFragment.headerContainer;
    }

    /**
     * backdropView, headerContainer and tabView are not bound by ButterKnife; initRecyclerView
     * takes them from the inflated header, so they are null until it runs.
     */
    public ImageView backdropView;

    public LinearLayout headerContainer;

    @BindView(R.id.fm_gift_1_titleBar)
    public LinearLayout titlebarLl;

    @BindView(R.id.fm_gift_1_title)
    public TextView titleTv;

    @BindView(R.id.fm_gift_1_ll)
    public LinearLayout mContainView;

    @BindView(R.id.bg_replace_view)
    public View mView;

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    public NewGiftAdapter adapter;

    /**
     * The one TabView instance; it sits either in headerContainer or in mContainView, since a view
     * has a single parent.
     */
    public TabView tabView;

    public int columnCount;

    public String sortKey = "";

    /**
     * Pages start at 1; page 1 results replace the list, higher pages are appended.
     */
    public int pageNo = 1;

    /**
     * 0 means all categories, matching the id of the entry onGiftTypesLoaded puts first.
     */
    public long categoryId = 0;

    public int filterType = 0;

    public int headerHeight;

    public List<GiftType> giftTypes;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initRecyclerView creates backdropView and tabView, which the role check
        // and initSortTabs below use.
        initHeaderHeight();
        initRecyclerView();
        // Role ids of 7 and above get the other backdrop and title text.
        if (UserPrefs.getRoleId() >= 7) {
            backdropView.setImageResource(R.drawable.gift_hy_bg_copy);
            titleTv.setText("品牌直供 品质严选");
        } else {
            backdropView.setImageResource(R.drawable.gift_hy_bg);
            titleTv.setText("马上享受更多优惠");
        }

        initSortTabs();
        initRefresh();
        // Goods and gift types are requested separately; loadGiftTypes(1) is repeated on
        // pull-to-refresh.
        getP().loadGoods(sortKey, pageNo, categoryId, filterType);
        getP().loadGiftTypes(1);

    }

    private void updateHeaderHeight() {
        // The cast requires mView's parent to be a LinearLayout; any other parent type would throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
        layoutParams.height = headerHeight;
        mView.setLayoutParams(layoutParams);
        mView.setVisibility(View.VISIBLE);
    }

    /**
     * The spacer mView is sized to the status bar height when the device reports one; otherwise it is hidden
     * with GONE.
     */
    private void initHeaderHeight() {
        if (ImmersionBar.getStatusBarHeight(context) > 0) {
            // For example, a reported height of 63 px makes the spacer 63 px tall and visible.
            headerHeight = ImmersionBar.getStatusBarHeight(context);
            updateHeaderHeight();
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(context, ScrollLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10.0F), false));
        // The adapter starts without data; onGoodsLoaded supplies it.
        adapter = new NewGiftAdapter(null, FRAGMENT_TAG);
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_gift_header, null);
        headerContainer = headerView.findViewById(R.id.item_gift_header_ll);
        backdropView = headerView.findViewById(R.id.backdrop);
        // The first child of item_gift_header_ll must be the TabView, as this cast assumes.
        tabView = (TabView) headerContainer.getChildAt(0);
        tabView.setDividerVisible(false);
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
        // Opens the goods detail screen for the tapped item, passing its id as a string and the
        // fixed value "2".
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GiftGoods item = adapter.getData().get(position);
            NewGoodsInfoActivity.Companion.start(context, String.valueOf(item.getId()), "2");

        });

        // Scroll distance of 147dp, in pixels, after which the tab bar moves into the title bar.
        int  maxDistance = DensityUtils.dp2px(147.0F);

        // 滚动超过头部高度时把分类栏移到顶部标题栏，回滚时移回头部
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset is a running sum of dy rather than a position read from the view,
                // so onGoodsLoaded resets it to 0 when an empty page 1 scrolls the list to the top.
                scrollOffset += dy;

                // Scrolling down past the threshold moves tabView into the title bar once, since
                // the child-count check skips the move when mContainView already holds it. The
                // opaque background is reapplied on each such scroll. With a 441 px threshold,
                // three scrolls of dy 200 reach an offset of 600 and trigger the move.
                if (dy > 0 && scrollOffset >= maxDistance) {
                    if (mContainView.getChildCount() == 0) {
                        titleTv.setVisibility(View.VISIBLE);
                        // tabView has to leave the header first, because addView throws
                        // IllegalStateException for a view that still has a parent.
                        getHeaderContainer(GiftFragment.this).removeAllViews();
                        mContainView.addView(tabView);

                    }
                    titlebarLl.setBackgroundResource(R.color.color_gift_bg);
                }
                // Continuing the example, a scroll of dy -200 from 600 gives 400, which is at or
                // below 441, so the bar turns transparent and tabView returns to the header.
                if (dy < 0 && scrollOffset <= maxDistance) {
                    titlebarLl.setBackgroundResource(R.color.color_tran);
                    if (getHeaderContainer(GiftFragment.this).getChildCount() == 0) {
                        // The child is read before removeAllViews so the same TabView instance is
                        // re-added to the header.
                        View childAt = mContainView.getChildAt(0);
                        mContainView.removeAllViews();
                        getHeaderContainer(GiftFragment.this).addView(childAt);
                        titleTv.setVisibility(View.INVISIBLE);
                    }

                }

            }
        });
    }

    private void initRefresh() {
        // Pull-to-refresh restarts at page 1 and reloads the gift types as well.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            getP().loadGoods(sortKey, pageNo, categoryId, filterType);
            getP().loadGiftTypes(1);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNo is raised before the request, so after the first page the presenter is asked
            // for page 2.
            pageNo++;
            getP().loadGoods(sortKey, pageNo, categoryId, filterType);
        });
    }

    /**
     * Ends both the refresh and the load-more indicators as successful without touching the list.
     */
    public void setRefreshEnabled() {
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
    }

    private void initSortTabs() {
        // Sets the sort keys and suffixes the TabView works with and shows its sort view; the keys
        // it reports come back through the filter listener.
        tabView
                .withDescSuffix("_des")
                .withAscSuffix("_asc")
                .withPriceKey("sale_price")
                .withSalesKey("volume")
                .showSortView()
                .highlightTitle();
        // A new sort key restarts the list from page 1 and keeps the current category.
        tabView.setOnFilterChangeListener((key, index) -> {
            sortKey = key;
            pageNo = 1;
            getP().loadGoods(key, pageNo, categoryId, filterType);
        });
        // Choosing a category shows progress, restarts at page 1 and keeps the sort key; the entry
        // with id 0 clears the category filter.
        tabView.setOnSortClickListener(sortType -> {
            showProgress();
            pageNo = 1;
            categoryId = sortType.getId();
            getP().loadGoods(sortKey, pageNo, categoryId, filterType);
        });
    }

    @Override
    public GiftFragmentPresenter newP() {
        return new GiftFragmentPresenter(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_gift;
    }

    /**
     * On page 1, an empty result scrolls to the top and returns tabView to the header, restoring
     * the unscrolled layout. On later pages, a null or empty result appends nothing and takes the
     * finishLoadMoreWithNoMoreData() branch.
     */
    public void onGoodsLoaded(GiftGoodsList goodsList) {
        List<GiftGoods> list = goodsList.getList().getData();
        // Returns without touching any views when the adapter has not been created yet.
        if (adapter == null) return;
        if (pageNo == 1) {
            if (null == list || 0 == list.size()) {
                scrollOffset = 0;
                mRecyclerView.scrollToPosition(0);
                titlebarLl.setBackgroundResource(R.color.color_tran);
                if (getHeaderContainer(GiftFragment.this).getChildCount() == 0) {
                    View childAt = mContainView.getChildAt(0);
                    mContainView.removeAllViews();
                    getHeaderContainer(GiftFragment.this).addView(childAt);
                    titleTv.setVisibility(View.INVISIBLE);
                }


            }
            adapter.setNewData(list);
            mRefreshLayout.finishRefresh(true);
            // Turns load-more back on, since finishLoadMoreWithNoMoreData on an earlier run of
            // pages may have turned it off.
            mRefreshLayout.setNoMoreData(false);

        } else {
            // The load-more indicator is closed before checking whether this page brought
            // anything.
            mRefreshLayout.finishLoadMore(true);
            if (list != null && list.size() != 0) {
                adapter.addData(list);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void onGiftTypesLoaded(List<GiftType> types) {
        // A null result leaves the previous types and the TabView unchanged.
        if (types != null) {
            giftTypes = types;
            // The received list is stored and modified in place. The prepended entry with id 0
            // lets the user return to all categories.
            giftTypes.add(0, new GiftType(0L, "全部", true));
            tabView.setGiftTypes(giftTypes);


        }
    }

    private int colorWithAlpha(String color, double alpha) {
        if (alpha > 1.0) {
            alpha = 1.0;
        }
        double alphaRounded = new BigDecimal(alpha).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String alphaHex = Integer.toHexString((int) Math.round(alphaRounded * 255.0)).toUpperCase();
        if (alphaHex.length() == 1) {
            alphaHex = "0" + alphaHex;
        }
        int realColor = Color.parseColor(new StringBuffer(color).insert(1, alphaHex).toString());
        return realColor;
    }

    /**
     * Running sum of dy from onScrolled, in pixels, compared with maxDistance to move the tab bar.
     */
    public double scrollOffset = 0;


    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // Login and logout reload page 1 of goods with the current filters; the gift types are not
        // reloaded.
        if ("Login_out".equals(eventMessage.getEventType()) || "Login_success".equals(eventMessage.getEventType())) {
            pageNo = 1;
            getP().loadGoods(sortKey, pageNo, categoryId, filterType);
        }
    }
}
