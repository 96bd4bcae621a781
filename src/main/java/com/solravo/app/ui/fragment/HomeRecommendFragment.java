/*
 * Builds a scrolling home feed in one RecyclerView: a vlayout DelegateAdapter stacks section
 * adapters (banner, category grid, icons, hot activities, video clips, chosen activities, timed
 * sale, empty state, recommended goods). initData wires the refresh and load-more handlers, builds
 * every adapter, then asks the presenter to load each section. The public setters such as
 * setGoodsList and setPanicData copy incoming data into the lists the adapters were built on, then
 * notify them. Scrolling tints the parent fragment's top bar, a countdown reloads the timed-sale
 * data when the next session starts, and onEventMessage reloads or navigates on login, logout and
 * entry events.
 */
package com.solravo.app.ui.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.act.NewLorreTecActivity;
import com.solravo.app.base.App;
import com.solravo.app.base.CurrentUser;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.CreditCard;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.bean.BannerAndBgInfo;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.bean.EmptyInfo;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.HomeChosenAct;
import com.solravo.app.model.bean.HomeChosenGoods;
import com.solravo.app.model.bean.HomeVipInfo;
import com.solravo.app.model.bean.HotGoodsInfo;
import com.solravo.app.model.home.LorreTecActInfo;
import com.solravo.app.model.home.HomeHotActData;
import com.solravo.app.model.home.HomeVideo;
import com.solravo.app.model.home.PanicData;
import com.solravo.app.model.home.PanicGoods;
import com.solravo.app.model.home.PanicTime;
import com.solravo.app.model.home.VideoClipInfo;
import com.solravo.app.model.zhongtai.ZhongTaiData;
import com.solravo.app.ui.YouPinGoodsActivity;
import com.solravo.app.ui.list.ThemeGoodsSortListActivity;
import com.solravo.app.ui.meituan.MeiTuanCouponActivity;
import com.solravo.app.ui.yijiayou.OilCardActivity;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.droidlover.xdroidmvp.router.Router;

import kotlin.Unit;

import app.base.BaseFragment2;
import app.base.PresenterContext;
import app.goods.adapter.GoodsTitleAdapter;
import app.home.adapter2.ActivityBannerAdapter;
import app.home.adapter2.BannerAdapter;
import app.home.adapter2.ChosenActAdapter;
import app.home.adapter2.EmptyStateAdapter;
import app.home.adapter2.HomeTabAdapter;
import app.home.adapter2.HomeVideoClipAdapter;
import app.home.adapter2.HomeVipAdapter;
import app.home.adapter2.HotActHeaderAdapter;
import app.home.adapter2.HotGoodsAdapter;
import app.home.adapter2.IconGridAdapter;
import app.home.adapter2.PanicBuyTitleAdapter;
import app.home.adapter2.PanicGoodsAdapter;
import app.home.adapter2.RecommendGoodsAdapter;
import app.presenter.home.HomeRecommendPresenter;
import app.ui.dialog.LorreTecDialog;
import app.ui.dialog.SystemConfigDialog;
import app.ui.dialog.WxShareDialog;
import app.util.LoopLogger;
import app.util.AppUtils;
import app.util.BannerActionHandler;
import app.util.CacheUtils;
import app.util.DensityUtils;
import app.util.DialogManager;
import app.util.LoginUtils;
import app.util.PageNavigator;
import app.util.UserPrefs;

/**
 * Adapters, lists and paging state are plain fields shared between the init methods, the click
 * lambdas and the setters, so a lambda always reads the list contents at click time rather than at
 * build time.
 */
public class HomeRecommendFragment extends BaseFragment2<HomeRecommendPresenter> {
    //是否启用用户状态的检查
    public boolean needUserCheck = true;
    /**
     * The bound views are only valid after the layout is inflated; initData is the first place they
     * are used.
     */
    @BindView(R.id.fm_recommend_smartRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.fl_dialog)
    public FrameLayout mFrameLayout;
    public HotGoodsAdapter hotGoodsAdapter;
    public RecommendGoodsAdapter goodsGridAdapter;
    public BannerAdapter bannerAdapter;

    public WxShareDialog popupHelper;
    public Context appContext;

    /**
     * Pixels of accumulated vertical scroll needed to reach full top bar opacity; the scroll
     * listener divides by it, so it must stay above zero.
     */
    public int scrollThreshold = 300;

    /**
     * Page counter for recommended goods: 1 means the next result replaces the list, and
     * setGoodsList advances it after each non-empty appended page.
     */
    public int pageNum = 1;

    public HomeTabAdapter categoryAdapter;

    /**
     * Order of insertion is the on-screen order of sections, because setAdapters in initAdapters
     * hands this list to the DelegateAdapter as is.
     */
    public List<DelegateAdapter.Adapter> adapters = new LinkedList<DelegateAdapter.Adapter>();


    public List<BannerAndIconInfo> bannerList = new ArrayList<>();
    /**
     * Kept index-aligned with bgImageUrls so banner position i maps to both its click target and
     * its background image.
     */
    public List<BannerAndIconInfo> bannerInfos = new ArrayList<>();
    public List<BannerAndIconInfo> categoryList = new ArrayList<>();
    public List<BannerAndIconInfo> iconList2 = new ArrayList<>();
    public List<BannerAndIconInfo> iconList3 = new ArrayList<>();
    public List<HomeVipInfo> vipInfos = new ArrayList<>();
    public List<GoodsInfo> goodsList = new ArrayList<>();

    public HomeVipAdapter recommendAdapter;
    public List<HotGoodsInfo> hotGoods;
    public List<HomeVideo> videoList = new ArrayList<>();

    public HomeVideoClipAdapter videoAdapter;
    public List<Object> bgImageUrls = new ArrayList<>();
    public List<PanicTime> panicTimes;
    public List<PanicGoods> panicGoods = new ArrayList<>();
    public List<BannerAndIconInfo> iconList = new ArrayList<>();
    public PanicBuyTitleAdapter panicTimeAdapter;
    public PanicGoodsAdapter panicGoodsAdapter;
    /**
     * One shared object: the empty-state adapter holds it, and showPanicSoldOut and setPanicData
     * mutate it in place before notifying.
     */
    public EmptyInfo emptyInfo;
    public EmptyStateAdapter emptyAdapter;
    /**
     * Id of the session last picked in the time tabs; it stays 0 until a tab is selected and is
     * compared with nextHourType in showPanicSoldOut.
     */
    public int panicId;
    public IconGridAdapter iconAdapter;
    /**
     * Banner waiting to be opened; a Login_success event replays it, onPause drops it only while a
     * user is logged in, and logout drops it.
     */
    public BannerAndIconInfo customAdInfo;

    public List<HomeChosenAct> chosenActs = new ArrayList<>();

    public ChosenActAdapter chosenActAdapter;

    /**
     * Id of the last recommended item received, sent with pageNum on the next load; refresh and
     * login/logout reset it to empty.
     */
    public String lastGoodsId = "";
    public boolean showTitleBar = false;

    /**
     * Blends fully transparent with the brand colour by scrollAlpha: 0 leaves the bar clear, 0.5
     * gives the colour at half strength, 1 gives it solid.
     */
    public void refreshTopBar() {
        float alpha = scrollAlpha;
        int color = ContextCompat.getColor(activity, R.color.color_FF035B);
        int currentColor = ColorUtils.blendARGB(Color.TRANSPARENT, color, alpha);
        parentFragment.top_search_ll.setBackgroundColor(currentColor);
    }


    /**
     * Always held in 0 to 1 by the scroll listener before refreshTopBar reads it.
     */
    public float scrollAlpha = 0;


    /**
     * Installs the shared view pool before any section adapter is built, since several
     * constructors receive mRecyclerView.getRecycledViewPool() and would otherwise get a different
     * pool.
     */
    private void initAdapters() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(activity);
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        // 设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要调整此参数，免得出现复用不过来创建 View 的情况）
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Limits are per item type; a limit of 0 means views of that type are never kept for reuse
        // and are recreated each time they scroll in.
        recycledViewPool.setMaxRecycledViews(0, 0);
        recycledViewPool.setMaxRecycledViews(1, 5);
        recycledViewPool.setMaxRecycledViews(2, 0);
        recycledViewPool.setMaxRecycledViews(3, 5);
        recycledViewPool.setMaxRecycledViews(4, 0);
        recycledViewPool.setMaxRecycledViews(5, 10);
        recycledViewPool.setMaxRecycledViews(8, 5);
        recycledViewPool.setMaxRecycledViews(9, 5);
        recycledViewPool.setMaxRecycledViews(10, 1);
        recycledViewPool.setMaxRecycledViews(11, 1);
        recycledViewPool.setMaxRecycledViews(12, 5);
        recycledViewPool.setMaxRecycledViews(13, 5);
        recycledViewPool.setMaxRecycledViews(14, 6);
        recycledViewPool.setMaxRecycledViews(15, 1);
        mRecyclerView.setRecycledViewPool(recycledViewPool);

        // Banner Adapter
        initBannerAdapter();
        //初始化分类
        initCategoryAdapter();
        //初始化icon
        initIconAdapter();

        initHotActAdapters();

        initVideoAdapter();
        //初始化精选活动
        initChosenActAdapter();
        //初始化抢购
        initPanicAdapters();

        initEmptyAdapter();


        //初始化为你推荐
        initRecommendAdapters();


        // Passing true keeps each section's own item types, which are the numbers the pool limits
        // above are keyed by.
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    private void initBannerAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        bannerAdapter = new BannerAdapter(activity, linearLayoutHelper, null);


        adapters.add(bannerAdapter);

        // The callback position indexes bannerInfos, which setBannerInfos fills in the same order
        // it passes to the adapter.
        bannerAdapter.setBannerListener((position) -> {
            jumpToBanner(bannerInfos.get(position));
        });

    }

    /**
     * Index -1 marks the trailing footer row that setHotGoods appends; any other index is a real
     * goods row in hotGoods.
     */
    private void initHotGoodsAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        hotGoodsAdapter = new HotGoodsAdapter(activity, linearLayoutHelper, mRecyclerView.getRecycledViewPool(), (index, showAll) -> {
            // The footer opens the full hot goods list only when the adapter reports showAll as
            // true; otherwise the tap does nothing.
            if (index == -1) {
                if (showAll)

                    Router.newIntent(activity)
                            .putString("data", "爆品专区")
                            .putInt("type", 3).to(YouPinGoodsActivity.class).launch();

            } else {
                HotGoodsInfo info = hotGoods.get(index);

                PageNavigator.openGoodsInfo((MainActivity) activity, String.valueOf(info.getId()), 3);
            }

        });
        adapters.add(hotGoodsAdapter);
    }

    private void initRecommendAdapters() {
        GoodsTitleAdapter goodsTitleAdapter = new GoodsTitleAdapter(activity, "为您推荐");
        adapters.add(goodsTitleAdapter);

        // Two-column grid with 9dp gaps and 12dp side margins; auto-expand is off so a final odd
        // item keeps half the width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setVGap(DensityUtils.dpToPx(9));
        gridLayoutHelper.setHGap(DensityUtils.dpToPx(9));
        gridLayoutHelper.setMargin(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
        gridLayoutHelper.setAutoExpand(false);

        goodsGridAdapter = new RecommendGoodsAdapter(activity,
                gridLayoutHelper, goodsList);


        adapters.add(goodsGridAdapter);


        // isShop chooses between the share page and the detail page for the same goods id, both
        // with source 1.
        goodsGridAdapter.setOnItemClickListener((position, isShop) -> {

            GoodsInfo goodsInfo = goodsList.get(position);

            if (isShop) {
                PageNavigator.openGoodsShare((MainActivity) activity, goodsInfo.getId(), 1);
            } else {
                PageNavigator.openGoodsInfo((MainActivity) activity, goodsInfo.getId(), 1);
            }
        });

    }

    private void initCategoryAdapter() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);

        categoryAdapter = new HomeTabAdapter(activity, gridLayoutHelper, categoryList);

        adapters.add(categoryAdapter);

        categoryAdapter.setClickListener((index) -> {

            jumpToBanner(categoryList.get(index));
        });

    }

    private void initChosenActAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        // A header tap opens the themed list with the activity's type and id as strings; a goods
        // tap needs index other than -1.
        chosenActAdapter = new ChosenActAdapter(activity, linearLayoutHelper, chosenActs, mRecyclerView.getRecycledViewPool(), (position, index, isHeader) -> {
            HomeChosenAct chosenAct = chosenActs.get(position);

            if (isHeader) {
                ThemeGoodsSortListActivity.Companion.start(activity, chosenAct.getType() + "", chosenAct.getId() + "");
                return;
            }

            if (index != -1) {
                HomeChosenGoods homeChosenGoods = chosenAct.getList().get(index);
                // Goods of type 1 are opened with source 1 and every other type with source 3.
                PageNavigator.openGoodsInfo(activity, homeChosenGoods.getProductId() + "", homeChosenGoods.getType() == 1 ? 1 : 3);
            }

        });
        adapters.add(chosenActAdapter);
    }

    private void initVideoAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Puts a 10dp gap between rows of the video section.
        linearLayoutHelper.setDividerHeight(DensityUtils.dpToPx(10));

        videoAdapter = new HomeVideoClipAdapter(activity, linearLayoutHelper, videoList, mRecyclerView.getRecycledViewPool());

        adapters.add(videoAdapter);
    }

    @Override
    public HomeRecommendPresenter createPresenter() {
        return new HomeRecommendPresenter(App.currentUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needUserCheck)
            checkUserState();
    }

    /**
     * Dropping the pending banner only while logged in means a banner tapped by a logged-out user
     * survives the trip to the login screen and is replayed by Login_success.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (App.currentUser.isLoggedIn())
            customAdInfo = null;
    }

    private void checkUserState() {
        PresenterContext session = App.currentUser;
        if (session != null) {
            CurrentUser user = session.user;
            if (user != null && user.userInfo == null) {
            }
        }
    }

    /**
     * totalDy is the running scroll offset summed from every dy delta, so it is only as accurate
     * as the deltas and is never reset by a refresh.
     */
    private void bindScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With scrollThreshold 300: totalDy 150 gives alpha 0.5, totalDy 450 gives alpha
                // 1, and any negative total is clamped to 0.
                totalDy += dy;
                if (totalDy <= scrollThreshold) {
                    scrollAlpha = (float) totalDy / scrollThreshold;
                    if (scrollAlpha < 0)
                        scrollAlpha = 0;
                } else {
                    scrollAlpha = 1;
                }
                refreshTopBar();
                // On a 2400-pixel-tall screen the title bar flag turns on once the total passes
                // 1200 and off again when it falls back.
                showTitleBar = totalDy > App.screenHeight / 2;
                ((MainActivity) activity).updateHomeIcon(showTitleBar);
            }
        });
    }

    public boolean panicRefresh = false;

    public Disposable countdownDisposable = null;

    /**
     * Runs at most one countdown at a time; a new one starts only after the old one completes or
     * refresh/destroy set the field back to null.
     */
    private void startCountdown(long countdown) {
        if (countdownDisposable == null) {
            // Emits at 0, 1, …, countdown seconds and then completes, so a gap of 60 completes
            // about 60 seconds later; a gap of 0 or -1 completes at once.
            countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(countdown + 1L).observeOn(Schedulers.io())
                    .doOnNext(s -> {

                    }).doOnComplete(() -> mRecyclerView.post(() -> {
                        // The completion runs off the main thread, so it posts to the
                        // RecyclerView; setting panicRefresh first makes setPanicData reselect the
                        // current session when the reload arrives.
                        panicRefresh = true;
                        countdownDisposable = null;
                        getPresenter().loadPanicData(0);
                    })).subscribe();
        }
    }

    /**
     * Disposing here stops a pending countdown from posting a reload after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
        super.onDestroy();
    }

    public void setCategoryList(List<BannerAndIconInfo> categoryList) {
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Packs all clips into one HomeVideo row: 3 clips give one row holding three type-23 entries
     * and one trailing type-22 entry; null or empty input clears the section.
     */
    public void setVideoList(List<VideoClipInfo> videoClipInfoList) {

        videoList.clear();

        if (videoClipInfoList == null || videoClipInfoList.size() == 0) {
            videoAdapter.notifyDataSetChanged();
            return;
        }

        HomeVideo homeVideo = new HomeVideo();
        List<ViewType> data = new ArrayList<>();
        videoList.add(homeVideo);

        homeVideo.setData(data);

        for (VideoClipInfo info : videoClipInfoList) {
            ViewType viewType = new ViewType(23, info);
            data.add(viewType);
        }
        data.add(new ViewType(22, null));

        videoAdapter.notifyDataSetChanged();
    }

    public int nextHourType;

    private void initPanicAdapters() {

        // The same list object is handed to the tab adapter and read by the select listener, so
        // they always agree on which id sits at each index.
        panicTimes = getPresenter().buildPanicTimes(1);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

        panicTimeAdapter = new PanicBuyTitleAdapter(activity, 0, linearLayoutHelper, mRecyclerView.getRecycledViewPool(), panicTimes);

        // The listener receives a tab index, converts it to that session's id and loads that
        // session's goods.
        panicTimeAdapter.setOnSelectListener(newId -> {
            panicId = panicTimes.get(newId).getId();
            getPresenter().loadPanicData(panicId);
        });

        adapters.add(panicTimeAdapter);

        LinearLayoutHelper détailsLayout = new LinearLayoutHelper();


        panicGoodsAdapter = new PanicGoodsAdapter(activity, détailsLayout, panicGoods);

        // itemid is a position in panicGoods, read at click time; the buy flag is not used.
        panicGoodsAdapter.setOnItemClickListener((itemid, buy) -> {

            PageNavigator.openGoodsInfo((MainActivity) activity, panicGoods.get(itemid).getItemid(), 1);
        });

        adapters.add(panicGoodsAdapter);
    }

    private void initEmptyAdapter() {
        emptyInfo = new EmptyInfo();
        emptyInfo.setSize(0);

        emptyAdapter = new EmptyStateAdapter(activity, emptyInfo);

        adapters.add(emptyAdapter);
    }

    /**
     * Shows one empty-state row and clears the goods. Example: current session 14 makes
     * nextHourType 15; panicId 16 gives 14 < 16 and the "being prepared" message, while panicId 14
     * gives the taken-down message.
     */
    public void showPanicSoldOut() {
        emptyInfo.setSize(1);
        if (nextHourType - 1 < panicId) {
            emptyInfo.setIvResId(R.drawable.default_empty_1);
            emptyInfo.setContent_1("该场次商品正在准备中");
            emptyInfo.setContent_2("请稍后再来…");
        } else {
            emptyInfo.setIvResId(R.drawable.default_empty);
            emptyInfo.setContent_1("商品已下架");
            emptyInfo.setContent_2("");
        }

        emptyAdapter.setItemCount(1);
        emptyAdapter.notifyDataSetChanged();
        panicGoods.clear();
        panicGoodsAdapter.notifyDataSetChanged();
    }

    private void initIconAdapter() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);


        iconAdapter = new IconGridAdapter(activity,
                gridLayoutHelper, iconList);

        adapters.add(iconAdapter);


        iconAdapter.setOnIconClickListener((index) -> {
            jumpToBanner(iconList.get(index));
            return Unit.INSTANCE;
        });
    }

    private void initHotActAdapters() {
        // Adds 12dp above the header so it is spaced from the icon section before it.
        MarginLayoutHelper hotActHeaderHelper = new LinearLayoutHelper();
        hotActHeaderHelper.setMargin(0, DensityUtils.dpToPx(12), 0, 0);
        hotActHeaderAdapter = new HotActHeaderAdapter(activity, hotActHeaderHelper, null,
                (item) -> {
                    // Copies the fields the banner handler needs into a BannerAndIconInfo so
                    // header taps go through the same path as banner and icon taps.
                    BannerAndIconInfo info = new BannerAndIconInfo();

                    info.setTitle(item.getTitle());
                    info.setType(item.getType());
                    info.setValue(item.getValue());
                    info.setValue_id(item.getValue_id());

                    BannerActionHandler.INSTANCE.onBannerIconClick(activity, info);
                    return Unit.INSTANCE;
                });

        adapters.add(hotActHeaderAdapter);


        GridLayoutHelper hotActGoodsLayoutHelper = new GridLayoutHelper(2);
        hotActGoodsLayoutHelper.setAutoExpand(false);

        hotActGoodsAdapter = new ActivityBannerAdapter(activity, hotActGoodsLayoutHelper, null);

        hotActGoodsAdapter.setOnItemClickListener((info) -> {
            BannerActionHandler.INSTANCE.onBannerIconClick(activity, info);
        });

        adapters.add(hotActGoodsAdapter);
    }

    public HotActHeaderAdapter hotActHeaderAdapter;
    public ActivityBannerAdapter hotActGoodsAdapter;

    public void setHotActData(HomeHotActData data) {
        LoopLogger.info("data:  " + data + "    " + (data != null));

        // Any status other than exactly "Y", or a null payload, hides both the header and the
        // grid.
        if (data == null || TextUtils.isEmpty(data.getStatus()) || !(data.getStatus().equals("Y"))) {
            hotActHeaderAdapter.setData(null);
            hotActGoodsAdapter.setItems(null);
            return;
        }


        // Every item takes the section's background colour before the grid receives the list.
        for (BannerAndIconInfo info : data.getLists()) {
            info.setBgcolor(data.getBgcolor());
            info.setValue_id(info.getValue_id());
        }

        // The header row is shown only when the payload has an image address; the grid is shown
        // either way.
        hotActHeaderAdapter.setData(!TextUtils.isEmpty(data.getImageUrl()) ? data : null);

        hotActGoodsAdapter.setItems(data.getLists());

    }

    public void openOilCard() {
        dismissProgress();

        OilCardActivity.Companion.start(activity, "get_free_oil_card");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }




    public BannerAndBgInfo bannerInfo;

    /**
     * Rebuilds bgImageUrls from scratch so both lists have the same length and order, then hands
     * them to the banner adapter together.
     */
    public void setBannerInfos(ArrayList<BannerAndIconInfo> bannerInfos) {
        this.bannerInfos.clear();
        bgImageUrls.clear();
        this.bannerInfos.addAll(bannerInfos);

        for (int i = 0; i < this.bannerInfos.size(); i++) {
            bgImageUrls.add(bannerInfos.get(i).getBg_image_url());
        }

        bannerAdapter.setBannerData(new BannerAndBgInfo((ArrayList<BannerAndIconInfo>) this.bannerInfos, bgImageUrls));
    }

    public void setIconList(List<BannerAndIconInfo> iconList) {
        this.iconList.clear();
        this.iconList.addAll(iconList);
        iconAdapter.notifyDataSetChanged();
    }

    /**
     * Marks each item with type 7 and appends one type-6 footer to the caller's own list, so 5
     * goods become 6 rows; null or empty input is passed through unchanged.
     */
    public void setHotGoods(List<HotGoodsInfo> hotGoodsList) {
        if (hotGoodsList != null && hotGoodsList.size() > 0) {
            for (HotGoodsInfo info : hotGoodsList) {
                info.setViewType(7);
            }
            hotGoodsList.add(new HotGoodsInfo(6));
        }
        this.hotGoods = hotGoodsList;
        hotGoodsAdapter.setGoods(hotGoodsList);
    }

    /**
     * Null is ignored and leaves the current activities on screen, while an empty list clears
     * them.
     */
    public void setChosenActs(List<HomeChosenAct> chosenActList) {
        if (chosenActList == null)
            return;
        chosenActs.clear();
        chosenActs.addAll(chosenActList);
        chosenActAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing unless getLimit is true. nextHourType is stored one past the current session so
     * showPanicSoldOut can compare with it later.
     */
    public void setPanicData(PanicData panicData) {
        if (panicData.getLimit()) {
            nextHourType = panicData.getHour_type_now() + 1;

            // Counts down the seconds between the server's time and the next session;
            // startCountdown ignores this while a countdown is already running.
            startCountdown(panicData.getNext_time() - panicData.getTime());



            // First data after the adapter was created: the tab row is switched on and the current
            // session selected. After a refresh or a countdown reload the selection moves to the
            // current session again and panicRefresh is cleared.
            if (panicTimeAdapter.getItemCount() == 0) {
                getPresenter().buildPanicTimes(panicData.getHour_type_now());
                panicTimeAdapter.setCount(1);
                panicTimeAdapter.setSelectedIndex(panicData.getHour_type_now());
                panicTimeAdapter.notifyDataSetChanged();
            } else if (panicRefresh) {
                getPresenter().buildPanicTimes(panicData.getHour_type_now());
                panicTimeAdapter.setSelectedIndex(panicData.getHour_type_now());
                panicTimeAdapter.setNeedsRefresh(true);
                panicTimeAdapter.notifyDataSetChanged();
                panicRefresh = false;
            } else {
                // Loads triggered by a tab tap fall here, so the user's chosen tab is kept.
                panicTimeAdapter.setNeedsRefresh(false);
            }

            // Goods are tappable only when the shown session has already started, i.e. current
            // session 14 with shown session 12 or 14, not 16.
            panicGoodsAdapter.setClickable(panicData.getHour_type_now() >= panicData.getHour_type() );

            panicGoods.clear();
            if (panicData.getData() != null) {
                panicGoods.addAll(panicData.getData());
            }

            panicGoodsAdapter.notifyDataSetChanged();

            // Any goods hide the empty row; no goods show it with the "being prepared" message for
            // a future session or the sold-out message otherwise.
            if (panicData.getData()!=null && panicData.getData().size()!=0) {
                emptyAdapter.setItemCount(0);
                emptyAdapter.notifyDataSetChanged();
            } else{
                emptyInfo.setSize(1);
                if (panicData.getHour_type_now() < panicData.getHour_type()) {
                    emptyInfo.setIvResId(R.drawable.default_empty_1);
                    emptyInfo.setContent_1("该场次商品正在准备中");
                    emptyInfo.setContent_2("请稍后再来…");
                } else {
                    emptyInfo.setIvResId(R.drawable.default_empty);
                    emptyInfo.setContent_1("商品已抢光");
                }

                emptyAdapter.setItemCount(1);
                emptyAdapter.notifyDataSetChanged();
            }
        }
    }

    public void stopRefreshing() {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    /**
     * lastGoodsId tracks the last item of each non-empty result. With pageNum 1 the list is
     * cleared and the refresh spinner stopped; on later pages an empty result ends load-more for
     * good.
     */
    public void setGoodsList(List<GoodsInfo> goodsInfoList, boolean loadMore) {

        if (goodsInfoList != null && goodsInfoList.size() > 0) {
            lastGoodsId = goodsInfoList.get(goodsInfoList.size() - 1).getId();
        }

        if (pageNum == 1) {
            goodsList.clear();
            mRefreshLayout.finishRefresh(true);
        } else if (goodsInfoList != null && goodsInfoList.size() != 0) {
            mRefreshLayout.finishLoadMore(loadMore);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Rows are added only when loadMore is true. Example: page 1 returns 20 items, so the list
        // holds 20 and pageNum becomes 2, which the next load-more request sends.
        if (loadMore) {
            if (goodsInfoList != null && goodsInfoList.size() != 0) {
                pageNum++;
                goodsList.addAll(goodsInfoList);
            }

            goodsGridAdapter.notifyDataSetChanged();
        }
    }

    public LorreTecDialog lorreTecDialog;

    /**
     * Null data still registers with the dialog manager for the same slot, passing null instead of
     * a dialog.
     */
    public void showLorreTecDialog(LorreTecActInfo data) {
        if (data == null) {

            DialogManager.Companion.getMInstance().addManager(DialogManager.Companion.getMInstance().getFREEORDER(), null);
            return;
        }

        // The dialog is built once. Each call sets its data and click target anew.
        if (lorreTecDialog == null) {
            lorreTecDialog = new LorreTecDialog(activity);
        }
        lorreTecDialog.setData(data);

        lorreTecDialog.setOnGoClickListener((v) -> {
            NewLorreTecActivity.start(activity, data.getId());
            lorreTecDialog.dismiss();
        });

        // The dialog is queued with the manager rather than shown directly.
        DialogManager.Companion.getMInstance().addManager(DialogManager.Companion.getMInstance().getFREEORDER(), lorreTecDialog);
    }

    private void jumpToBanner(BannerAndIconInfo info) {
        BannerActionHandler.INSTANCE.onBannerIconClick((MainActivity) activity, info);
    }

    /**
     * parentFragment is set before the scroll listener is added because refreshTopBar reads it on
     * the first scroll event, and adapters are built before requestHomeData so that incoming data
     * finds them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().loadRecommendGoods(pageNum, lastGoodsId);
        });

        // Refresh resets paging, cancels any running countdown so the next setPanicData can start
        // a fresh one, and sets panicRefresh so the session tabs snap back to the current session.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            lastGoodsId = "";
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            countdownDisposable = null;
            panicRefresh = true;
            getPresenter().loadHomeActData();
            getPresenter().loadHotActs();
            getPresenter().loadIconArea();
            getPresenter().loadVideoClips();
            getPresenter().loadRecommendGoods(pageNum, lastGoodsId);
            getPresenter().loadPanicData(0);
        });

        parentFragment = (HomeFragment)getParentFragment();

        bindScrollListener();


        initAdapters();

        requestHomeData();
    }

    public HomeFragment parentFragment;

    /**
     * The initial load; unlike the refresh handler it also loads the LorreTec activity and the
     * system popup.
     */
    private void requestHomeData() {

        getPresenter().loadHomeActData();
        getPresenter().loadIconArea();
        getPresenter().loadHotActs();
        getPresenter().loadRecommendGoods(pageNum, lastGoodsId);
        getPresenter().loadPanicData(0);
        getPresenter().loadLorreTecAct();
        getPresenter().loadSystemPopup();
        getPresenter().loadVideoClips();
    }

    public void showOilCardDialog() {
        PackageInfo pInfo = AppUtils.getAppPackageInfo();
        String timeTag = pInfo.versionName;

        BannerAndIconInfo iconInfo = new BannerAndIconInfo();
        // The app's version name is appended as a query string to both image addresses.
        iconInfo.setBg_image_url("https://cdn.mall.example/static/tc@3x.png?" + timeTag);
        iconInfo.setImage_url("https://cdn.mall.example/static/tc@3x.png?" + timeTag);

        // The dialog and its listener are created once; later calls only swap the image info and
        // show it again.
        if (oilCardDialog == null) {
            oilCardDialog = new SystemConfigDialog(activity);
            oilCardDialog.setGoImageResource(R.drawable.icon_free_oil_card);

            oilCardDialog.setGoClickListener(view -> {
                // A logged-in user already flagged with isOil "1" goes straight to the oil card
                // page. Any other logged-in user goes through claimFreeOilCard, which ends in
                // openOilCard or onOilCardError.
                if (App.currentUser.isLoggedIn()) {
                    oilCardDialog.dismiss();
                    if ("1".equals(UserPrefs.getCachedUserInfo().getIsOil())) {
                        OilCardActivity.Companion.start(activity, "");
                        return;
                    }

                    showProgress();
                    getPresenter().claimFreeOilCard();
                } else {
                    LoginUtils.instance.toOneKeyLogin((MainActivity) activity);
                }
            });
        }

        oilCardDialog.setBannerInfo(iconInfo);
        oilCardDialog.show();
    }

    public SystemConfigDialog oilCardDialog;
    public SystemConfigDialog bannerDialog;

    /**
     * The dialog is queued unless info is null, or show_type is 2 and CacheUtils reports it as
     * already shown; in those cases null is registered for the slot instead.
     */
    public void showBannerDialog(BannerAndIconInfo info) {

        if (info != null && (info.getShow_type() != 2 || !CacheUtils.instance.showed("configDialogType", info))) {
            if (bannerDialog == null) {
                bannerDialog = new SystemConfigDialog(activity);

                bannerDialog.setBgClickListener((v) -> {
                    customAdInfo = info;
                    jumpToBanner(info);

                    bannerDialog.dismiss();
                });
            }

            bannerDialog.setBannerInfo(info);

            DialogManager.Companion.getMInstance().addManager(DialogManager.Companion.getMInstance().getSYSTEMDIALOG(), bannerDialog);
            return;
        }

        DialogManager.Companion.getMInstance().addManager(DialogManager.Companion.getMInstance().getSYSTEMDIALOG(), null);
    }

    /**
     * The text argument is not read; this reload includes the LorreTec activity but not the system
     * popup.
     */
    private void resetAndReload(String text) {
        getPresenter().loadHomeActData();
        getPresenter().loadIconArea();
        getPresenter().loadHotActs();
        getPresenter().loadRecommendGoods(pageNum, lastGoodsId);
        getPresenter().loadPanicData(0);
        getPresenter().loadLorreTecAct();
        getPresenter().loadVideoClips();
    }

    /**
     * Same reload without the LorreTec activity; the id argument is not read.
     */
    private void reloadHomeData(int homeDataId) {
        getPresenter().loadHomeActData();
        getPresenter().loadIconArea();
        getPresenter().loadHotActs();
        getPresenter().loadRecommendGoods(pageNum, lastGoodsId);
        getPresenter().loadPanicData(0);
        getPresenter().loadVideoClips();
    }

    /**
     * Each event type is tested with its own if, and only some branches return, so the order of
     * the tests matters when adding new ones.
     */
    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);

        if ("Login_success".equals(eventMessage.getEventType())) {
            DialogManager.Companion.getMInstance().addShowFlag(DialogManager.Companion.getMInstance().getFREEORDER());
            pageNum = 1;
            lastGoodsId = "";
            // Paging is reset before reloading so the recommended list is replaced rather than
            // appended.
            resetAndReload("");
            if (oilCardDialog != null && oilCardDialog.isShowing()) {
                if ("1".equals(UserPrefs.getCachedUserInfo().getIsOil())) {
                    oilCardDialog.dismiss();
                    OilCardActivity.Companion.start(activity, "");
                }
            }

            // Replays a banner the user tapped before logging in, as kept in customAdInfo.
            if (customAdInfo != null) {
                jumpToBanner(customAdInfo);
            }
        }

        if ("Login_out".equals(eventMessage.getEventType())) {
            customAdInfo = null;
            pageNum = 1;
            lastGoodsId = "";
            reloadHomeData(0);
        }

        if ("show_dialog".equals(eventMessage.getEventType())) {
            DialogManager.Companion.getMInstance().show();
        }

        if ("home_scroll_top".equals(eventMessage.getEventType())) {
            mRecyclerView.smoothScrollToPosition(0);
        }

        // The message is parsed as JSON into a BannerAndIconInfo, kept as pending and opened at
        // once, so it can be replayed after a login.
        if ("custom_ad_msg".equals(eventMessage.getEventType())) {
            customAdInfo = JSON.parseObject(eventMessage.getMsg(), BannerAndIconInfo.class);
            jumpToBanner(customAdInfo);
        }

        // A logged-in user already flagged with isOil "1" goes straight to the oil card page;
        // everyone else sees the free oil card dialog.
        if ("handle_oil_card_data".equals(eventMessage.getEventType())) {
            if (App.currentUser.isLoggedIn() && "1".equals(UserPrefs.getCachedUserInfo().getIsOil())) {
                OilCardActivity.Companion.start(activity, "");
                return;
            }

            showOilCardDialog();
        }

        if ("handle_meituan_data".equals(eventMessage.getEventType())) {
            if (App.currentUser.isLoggedIn()) {
                MeiTuanCouponActivity.Companion.start(activity);
                return;
            }

            LoginUtils.instance.toOneKeyLogin((MainActivity) activity);
        }

        // Logged-in users get a progress indicator and a presenter request that ends in
        // onZhongTaiData; others are sent to login.
        if ("handle_zhongtai_data".equals(eventMessage.getEventType())) {
            if (App.currentUser.isLoggedIn()) {
                showProgress();
                getPresenter().loadZhongTai();
                return;
            }

            LoginUtils.instance.toOneKeyLogin((MainActivity) activity);
        }

        if ("handle_credit_card_data".equals(eventMessage.getEventType())) {
            if (App.currentUser.isLoggedIn()) {
                showProgress();
                getPresenter().loadCreditCard();
                return;
            }

            LoginUtils.instance.toOneKeyLogin(activity);
        }
    }

    public void onZhongTaiData(ZhongTaiData data) {
        dismissProgress();
        WebViewActivity.startWebView(activity, data.getUrl());
    }

    /**
     * Dismisses the progress shown by the credit card event, then opens the web view with type 27
     * only when a URL is present.
     */
    public void onCreditCardData(CreditCard data) {
        dismissProgress();
        if (!TextUtils.isEmpty(data.getUrl())) {
            WebViewActivity.startWebViewWithType(activity, data.getUrl(), 27);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    public void initState(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Error 401 sends the user to login, 501 opens the oil card page, and any other code only
     * hides the progress indicator.
     */
    public void onOilCardError(int errorCode) {
        dismissProgress();
        if (errorCode == 401) {
            LoginUtils.instance.toOneKeyLogin((MainActivity) activity);
        } else if (errorCode == 501) {
            OilCardActivity.Companion.start(activity, "");
        }
    }

    public static final String EXTRA_TEXT = "extra_text";


}
