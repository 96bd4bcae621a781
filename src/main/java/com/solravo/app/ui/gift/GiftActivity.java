/*
 * Shows a paged list of gift goods under a header that holds a sort and category tab strip; once
 * the list is scrolled far enough, the strip is pinned under the title bar. The filter state
 * (sortField, page, typeId, sortType) lives in fields and is passed to every presenter loadGoods
 * call, and the presenter answers through onGoodsLoaded and onGiftTypesLoaded. initData must build
 * the list first, because inflating the header sets the backdropImage and sortTabView that later
 * steps use. A response for page 1 replaces the adapter data and later pages append to it. The one
 * sortTabView instance is moved between headerContainer and mContainView by the scroll listener
 * and by the first-page reload.
 */
package com.solravo.app.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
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

import app.presenter.gift.GiftActivityPresenter;
import app.ui.GridSpacingDecoration2;
import app.util.DensityUtils;
import app.util.UserPrefs;

import com.gyf.immersionbar.ImmersionBar;

public class GiftActivity extends BaseActivity<GiftActivityPresenter> {

    @BindView(R.id.act_gift_rcy)
    public RecyclerView mRecyclerView;

    @BindView(R.id.titleBar)
    public RelativeLayout titleBarParent;

    @BindView(R.id.back)
    public ImageView back;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.fm_gift_1_titleBar)
    public LinearLayout titlebarLl;

    @BindView(R.id.fm_gift_1_ll)
    public LinearLayout mContainView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    // 排序标签栏
    public TabView sortTabView;
    // 头部容器
    public LinearLayout headerContainer;
    // 状态条高度
    public int statusBarHeight;

    // 当前排序类型
    public String sortField = "";
    // 当前页码
    public int page = 1;
    // 当前礼品分类ID
    public long typeId = 0L;
    // 当前排序方式
    public int sortType = 0;

    // 滚动距离
    public double scrollDistance = 0.0;

    // 礼品分类列表
    public List<GiftType> giftTypes;

    // 头部背景图
    public ImageView backdropImage;
    // 列表适配器
    public NewGiftAdapter adapter;

    // 标识当前Fragment类型
    public static final String GIFT_FRAGMENT_TAG = "gift_fragment";

    /**
     * 启动礼品页
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GiftActivity.class);
        context.startActivity(intent);
    }

    /**
     * 保留方法
     */
    private void reserved() {
        // 预留
    }

    /**
     * 创建Presenter
     * @return GiftActivityPresenter实例
     */
    @Override
    public GiftActivityPresenter createPresenter() {
        // Passes App.currentUser, as read at the moment the activity creates its presenter.
        return new GiftActivityPresenter(App.currentUser);
    }

    /**
     * 获取状态条高度
     */
    private void readStatusBarHeight() {
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * 获取布局ID
     * @return 布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fm_gift_1;
    }

    /**
     * 初始化视图
     * @param bundle Bundle参数
     */
    @Override
    public void initData(Bundle bundle) {
        // 返回按钮点击事件
        back.setOnClickListener(v -> finish());

        // 获取状态条高度
        readStatusBarHeight();

        // 初始化RecyclerView
        initRecyclerView();

        // 根据用户角色设置背景图和标题
        if (UserPrefs.getRoleId() >= 7) {
            // backdropImage exists only after initRecyclerView has inflated the header, so this
            // branch must stay below that call. Role ids of 7 and up get the other backdrop and
            // title text.
            backdropImage.setImageResource(R.drawable.gift_hy_bg_copy);
            titleTv.setText("品牌直供 品质严选");
        } else {
            backdropImage.setImageResource(R.drawable.gift_hy_bg);
            titleTv.setText("马上享受更多优惠");
        }

        // 初始化排序标签
        initSortTabs();

        // 初始化刷新控件
        initRefresh();

        // 加载商品数据
        getPresenter().loadGoods(sortField, page, typeId, sortType);
        // 加载礼品分类
        getPresenter().loadGiftTypes(1);
    }

    /**
     * 初始化排序TabView
     */
    private void initSortTabs() {
        // Configures the TabView that initRecyclerView took from the inflated header. This must
        // run after that call, or sortTabView is still null.
        sortTabView.withDescSuffix("_des")
                .withAscSuffix("_asc")
                .withPriceKey("sale_price")
                .withSalesKey("volume")
                .showSortView()
                .highlightTitle();

        // 排序变化监听
        sortTabView.setOnFilterChangeListener((sortValue, filterId) -> {
            // A new sort restarts at page 1, so onGoodsLoaded replaces the list rather than
            // appending to it. typeId and sortType keep their values.
            sortField = sortValue;
            page = 1;
            getPresenter().loadGoods(sortValue, page, typeId, sortType);
        });

        // 分类点击监听
        sortTabView.setOnSortClickListener(type -> {
            // The chosen category id stays in typeId, so later refreshes, load-more requests and
            // login events keep this category filter.
            showLoadingDialog();
            page = 1;
            typeId = type.getId();
            getPresenter().loadGoods(sortField, page, typeId, sortType);
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 布局管理器
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10.0F), false));

        // 初始化适配器
        adapter = new NewGiftAdapter(null, GIFT_FRAGMENT_TAG);
        // 设置头布局
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_gift_header, null);
        // The header is inflated without a parent. The first child of its header container must be
        // a TabView, or the cast below throws.
        headerContainer = headerView.findViewById(R.id.item_gift_header_ll);
        backdropImage = headerView.findViewById(R.id.backdrop);
        sortTabView = (TabView) headerContainer.getChildAt(0);
        sortTabView.setDividerVisible(false);
        // This sortTabView is the instance the scroll listener later moves out of headerContainer
        // into mContainView and back again.
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);

        // Item点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so the field is reached
            // through GiftActivity.this. The goods id is sent as a string, with "2" as the second
            // argument.
            GiftGoods goods = GiftActivity.this.adapter.getData().get(position);
            NewGoodsInfoActivity.Companion.start(GiftActivity.this, String.valueOf(goods.getId()), "2");
        });

        // 计算滚动阈值
        final int scrollThreshold = DensityUtils.dp2px(147.0F);
        // 滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollDistance sums every dy since onGoodsLoaded last zeroed it for page 1, so
                // it tracks the list's pixel offset from the top.
                scrollDistance += dy;

                if (dy > 0) {
                    // Scrolling down to the 147dp threshold pins the tab. At a density of 3 that
                    // threshold is 441px, so once the sum reaches 441 the tab leaves the header. A
                    // view can have only one parent, so the header is emptied before addView. The
                    // empty-container check stops the tab from being moved a second time.
                    if (scrollDistance >= scrollThreshold && mContainView.getChildCount() == 0) {
                        headerContainer.removeAllViews();
                        mContainView.addView(sortTabView);
                        mContainView.setBackgroundResource(R.color.color_white);
                    }
                }

                if (dy < 0) {
                    // Scrolling back up to or below the threshold returns the pinned tab to the
                    // header. This happens only while the header is empty, which means the tab is
                    // currently in mContainView.
                    if (scrollDistance <= scrollThreshold && headerContainer.getChildCount() == 0) {
                        View firstChild = mContainView.getChildAt(0);
                        mContainView.removeAllViews();
                        headerContainer.addView(firstChild);
                        mContainView.setBackgroundResource(R.color.color_tran);
                    }
                }
            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1 with the current filters and also reloads the
            // category list.
            page = 1;
            getPresenter().loadGoods(sortField, page, typeId, sortType);
            getPresenter().loadGiftTypes(1);
        });

        // 上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is advanced before the request, so onGoodsLoaded sees a page above 1 and
            // appends. page stays advanced even when that page comes back empty.
            page++;
            getPresenter().loadGoods(sortField, page, typeId, sortType);
        });
    }

    /**
     * 结束刷新和加载更多
     */
    public void stopRefreshing() {
        // Ends both the refresh and the load-more animation, whichever of them is running.
        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.finishRefresh(true);
    }

    /**
     * 为颜色添加透明度
     * @param colorValue 颜色值
     * @param alpha 透明度
     * @return 带透明度的颜色
     */
    private int withAlpha(String colorValue, double alpha) {
        // Only values above 1 are clamped. alpha is then rounded to two decimals and scaled to
        // 0-255. For "#FF0000" and 0.5: 0.5 × 255 = 127.5, which rounds to 128, or hex "80", and
        // inserting it after the '#' gives "#80FF0000". colorValue must start with '#' followed by
        // RRGGBB for the result to parse as #AARRGGBB.
        double clampedAlpha = alpha > 1.0 ? 1.0d : alpha;
        clampedAlpha = new BigDecimal(clampedAlpha).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String hexString = Integer.toHexString((int) Math.round(clampedAlpha * 255.0d)).toUpperCase();
        if (hexString.length() == 1) {
            // A single hex digit, such as "A" for 10, is padded to "0A" so the alpha always takes
            // exactly two digits.
            hexString = "0" + hexString;
        }

        return Color.parseColor(new StringBuilder(colorValue).insert(1, hexString).toString());
    }

    /**
     * 加载商品回调
     * @param goodsList 商品列表
     */
    public void onGoodsLoaded(GiftGoodsList goodsList) {
        // getList() is read before the adapter check, so goodsList and its inner list must not be
        // null.
        List<GiftGoods> goods = goodsList.getList().getData();

        if (adapter == null) {
            return;
        }

        // page holds the field's current value, so a response counts as a first page whenever page
        // was reset to 1 before it arrived.
        if (page == 1) {
            scrollDistance = 0;
            // On a first page, the list scrolls to the top and a pinned tab is moved
            // back into the header.
            mRecyclerView.scrollToPosition(0);
            // 标题栏设为透明
            titlebarLl.setBackgroundResource(R.color.color_tran);
            // An empty headerContainer means the tab is pinned in mContainView. It is moved back
            // because the list was just scrolled to the top.
            if (headerContainer.getChildCount() == 0) {
                View firstChild = mContainView.getChildAt(0);
                mContainView.removeAllViews();
                headerContainer.addView(firstChild);
                mContainView.setBackgroundResource(R.color.color_tran);
                titleTv.setVisibility(View.INVISIBLE);
            }
            adapter.setNewData(goods);
            mRefreshLayout.finishRefresh(true);
            // Clearing the no-more-data state lets load-more run again after an earlier page had
            // reached the end.
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRefreshLayout.finishLoadMore(true);
            // A null or empty later page marks the end of the data and leaves the adapter
            // unchanged.
            if (goods == null || goods.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(goods);
            }
        }
    }

    /**
     * 礼品分类加载完成
     * @param types 分类列表
     */
    public void onGiftTypesLoaded(List<GiftType> types) {
        // A null list is ignored. Otherwise an entry with id 0 is inserted at the front of the
        // received list itself. Id 0 matches typeId's starting value, so picking that entry
        // restores the initial category request.
        if (types != null) {
            giftTypes = types;
            giftTypes.add(0, new GiftType(0L, "全部", true));
            sortTabView.setGiftTypes(giftTypes);
        }
    }

    /**
     * 接收事件通知
     * @param eventMessage 事件消息
     */
    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);

        // Logout and login both reload page 1 with the current filters. Any other event only
        // reaches the base class.
        if ("Login_out".equals(eventMessage.getEventType()) ||
                "Login_success".equals(eventMessage.getEventType())) {
            page = 1;
            getPresenter().loadGoods(sortField, page, typeId, sortType);
        }
    }
}
