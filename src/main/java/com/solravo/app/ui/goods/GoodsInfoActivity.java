/*
 * Shows one product's detail screen: a vlayout list of carousel header, title, description images,
 * second title and a two-column recommendation grid, filled after GoodsInfoPresenter loads the
 * product by the entry type given in the intent. The public methods setGoodsDetail, showRecommend,
 * showFreeGoodsCoupon and setNewFlagVisible take the loaded results, fill the lists the adapters
 * share, and pick a bottom bar from good_type and product_type. pageType drives loading, sharing
 * and event handling, and the type the loaded product resolves to can replace it. The loaded
 * GoodsDetail is kept across instance-state saves under BUNDLE_KEY.
 */
package com.solravo.app.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.ui.anyview.goodsinfo.bottom.BaoPinBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.FindCouponBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.GiftBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.StarStoreBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.TaoBaoBottomBar;
import com.solravo.app.ui.anyview.goodsinfo.bottom.YouPinBottomBar;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.dialog.VipTipDialog;
import app.ui.dialog.FreeGoodsCouponDialog;
import app.goods.adapter.GoodsImageAdapter;
import app.goods.adapter.GoodsInfoHeaderAdapter;
import app.goods.adapter.GoodsAdapter;
import app.goods.adapter.GoodsTitleAdapter;
import app.presenter.goods.GoodsInfoPresenter;
import app.util.UserPrefs;
import app.util.ToastUtils;
import app.util.OrderStatusHelper;
import app.util.LoginUtils;
import app.util.PageNavigator;
import app.util.TrackUtil;
import app.util.DensityUtils;

import cn.droidlover.xdroidmvp.router.Router;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

//商品详情
public class GoodsInfoActivity extends BaseActivity<GoodsInfoPresenter> {
    /**
     * Key under which goodsDetail is saved, and then read back in both initData and
     * onRestoreInstanceState.
     */
    public static final String BUNDLE_KEY = "goods_info_act";
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_mk_share)
    public ImageView mShopCar;
    @BindView(R.id.view_new_flag)
    public View mNewFlag;
    @BindView(R.id.fl_bottom_bar)
    public FrameLayout mBottomContainer;

    /**
     * Section adapters in display order: index 0 header, 1 first title, 2 description images, 3
     * second title, 4 recommendations. setGoodsDetail and showRecommend cast indices 1 and 3 to
     * GoodsTitleAdapter, so the setup order in setupRecyclerView must stay as it is.
     */
    public List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    public GoodsInfoHeaderAdapter headerAdapter;//轮播图adapter
    public GoodsImageAdapter imageAdapter;//商品详情图片adapter
    public GoodsAdapter goodsAdapter;//商品推荐图片adapter
    public VipTipDialog vipTipDialog;
    public FreeGoodsCouponDialog freeGoodsCouponDialog;

    public BaseBottomBar bottomBar;

    public String goodsId;
    public String extraId;
    public int extraCount;
    /**
     * Null until setGoodsDetail runs or state is restored; setupBottomBar and the type 21 bar
     * listener both read it.
     */
    public GoodsDetail goodsDetail = null;
    /**
     * After setGoodsDetail it holds just the one current product.
     */
    public List<GoodsDetail> goodsList = new ArrayList<>();//商品详情实体，只用来header展示，
    public List<String> descList = new ArrayList<>();//商品介绍，用GoodsImageAdapter展示
    public List<GoodsDetail> recommendList = new ArrayList<>();//推荐商品
    /**
     * Defaults to 1 when the intent has no type; setGoodsDetail may overwrite it with the resolved
     * type.
     */
    public int pageType;//进入此页面的类型
    /**
     * Passed to loadGoodsDetail; loadData switches it to "2" for entry types 2, 3, 4, 5, 7 and -2.
     */
    public String mode = "1";
    public int flag = 0;
    /**
     * Reported when the header share button is tapped; stays empty unless setShareEvent maps a
     * resolved type of 1, 2 or 3.
     */
    public String trackEvent = "";
    /**
     * Handle of the delayed load timer, disposed in onDestroy so the timer cannot call the
     * presenter after the activity is gone.
     */
    private Disposable loadDisposable;

    @Override
    public GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter(App.currentUser);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus the loading dialog is closed, including one opened by
        // loadData or a bar listener.
        if (hasFocus){
            dismissLoadingDialog();
        }
    }

    @Override
    public void onDestroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the loaded product, possibly null, so a recreated activity reads it back under the
        // same key.
        outState.putSerializable(BUNDLE_KEY, goodsDetail);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        goodsDetail = (GoodsDetail) savedInstanceState.getSerializable(BUNDLE_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            goodsDetail = (GoodsDetail) savedInstanceState.getSerializable(BUNDLE_KEY);
        }
        //提取 goodsId 和进入类型
        goodsId = getIntent().getStringExtra("id");
        pageType = getIntent().getIntExtra("type", 1);
        // Type 21 ids carry two parts joined by "&": for "123&456", goodsId becomes "123" and
        // extraId "456". This entry also builds its bottom bar here, before any product has
        // loaded.
        if (pageType == 21) {
            String[] split = goodsId.split("&");
            goodsId = split[0];
            extraId = split[1];
            bottomBar = new FindCouponBottomBar(this, App.currentUser.isLogin());
            bottomBar.setListener((needLogin, isShopCar, isdeal) -> {
                // needLogin true asks the presenter to check free-goods buying; the call reads
                // goodsDetail, so it relies on the product having loaded.
                if (needLogin) {
                    showLoadingDialog();
                    getPresenter().checkFreeGoodsBuy(goodsId, String.valueOf(goodsDetail.getNum_iid()));
                }
            });
        }

        // The adapters must exist before loadData, because the loaded results go into their lists.
        setupRecyclerView();
        loadData();
    }

    /**
     * 按进入类型加载商品详情
     */
    private void loadData() {
        showLoadingDialog();
        // Type 1 loads at once with mode "1", and type 21 loads by code with both id parts. Types
        // 2, 5, -2, 4 and 7 set mode "2" and fall through into case 3, where they take the else
        // branch. Type 3 also loads the cart count when logged in. These loads run after a 600 ms
        // timer. Any other type matches no case and starts no load.
        switch (pageType) {
            case 1:
                getPresenter().loadGoodsDetail(goodsId, mode);
                break;
            case 21:
                getPresenter().loadGoodsDetailByCode(goodsId, extraId);
                break;
            case 2:
            case 5:
            case -2:
            case 4:
            case 7:
                mode = "2";
            case 3:
                if (pageType == 3) {
                    mode = "2";
                    loadDisposable = Observable.timer(600L, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                        getPresenter().loadGoodsDetail(goodsId, mode);
                        if (App.currentUser.isLogin()) {
                            getPresenter().loadCartCount(1);
                        }
                    });
                } else {
                    loadDisposable = Observable.timer(600L, TimeUnit.MILLISECONDS).subscribe(aLong -> getPresenter().loadGoodsDetail(goodsId, mode));
                }

                break;
        }

    }

    /**
     * 分享按钮点击
     */
    private void onShareClick() {
        // Types 2, 3 and 4 break out and launch GoodsShareActivity. Type 1 opens PageNavigator's
        // share page when the role id is above 0; with role 0 it breaks out and also launches
        // GoodsShareActivity. Every other type only shows the VIP tip and returns.
        switch (pageType) {
            case 2:
            case 3:
            case 4:
                break;
            case 1:
                if (UserPrefs.getRoleId() > 0) {
                    PageNavigator.openGoodsShare(this, goodsId, pageType);
                    return;
                }
                break;
            default:
                showVipTip();
                return;
        }
        Router.newIntent(this).to(GoodsShareActivity.class).putString("id", goodsId).putInt("type", pageType).launch();
    }

    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        // NEW_TASK lets callers start this page from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.iv_mk_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mk_share:
                //进入购物车
                if (App.currentUser.isLogin()) {
                    ShopCarActivity.start(this);
                } else {
                    LoginUtils.instance.toLogin(this);
                }
                break;
        }
    }

    private void showVipTip() {
        // Built once on first use; its icon opens main tab 1 and closes this page.
        if (vipTipDialog == null) {
            vipTipDialog = new VipTipDialog(this);
            vipTipDialog.setIconClickListener(v -> {
                PageNavigator.openMainTab(this, 1);
                finish();
            });
        }
        vipTipDialog.show();
    }

    /**
     * 设置adapters
     */
    private void setupRecyclerView() {
        // Clearing first keeps a repeat call from stacking a second set of sections.
        adapters.clear();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);

        // A private pool caps the spare views kept per view type: types 1 and 2 keep one each,
        // types 3 and 7 keep ten each.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(7, 10);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);

        setupHeaderAdapter();
        setupFirstTitle();
        setupImageAdapter();
        setupSecondTitle();
        setupGoodsAdapter();

        delegateAdapter.setAdapters(adapters);
    }

    /**
     * 设置轮播图 adapter
     */
    private void setupHeaderAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        headerAdapter = new GoodsInfoHeaderAdapter(this, goodsList, linearLayoutHelper);
        adapters.add(headerAdapter);
        // Coupon taps open the given url for logged-in users; guests are sent to login.
        headerAdapter.setCouponClickListener(url -> {
            if (App.currentUser.isLogin()) {
                PageNavigator.openTaobaoUrl(url);
            } else {
                LoginUtils.instance.toLogin(this);
            }
        });
        // Share taps report trackEvent with the role id and region agent before opening the share
        // page.
        headerAdapter.setShareClickListener(() -> {
            if (App.currentUser.isLogin()) {
                TrackUtil.reportEventWithLevel(trackEvent, UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                PageNavigator.openGoodsShare(this, goodsId, pageType);
            } else {
                LoginUtils.instance.toLogin(this);
            }
        });
    }


    /**
     * 商品详情adapter
     */
    private void setupImageAdapter() {
        imageAdapter = new GoodsImageAdapter(this, descList);
        adapters.add(imageAdapter);
    }

    /**
     * 商品推荐adapter
     */
    private void setupGoodsAdapter() {
        // Two columns with 5 dp gaps and 5 dp left and right margins; with auto expand off, a lone
        // last item is not stretched across its row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setVGap(DensityUtils.dp2px(5.0F));
        gridLayoutHelper.setHGap(DensityUtils.dp2px(5.0F));
        gridLayoutHelper.setMargin(DensityUtils.dp2px(5.0F), 0, DensityUtils.dp2px(5.0F), 0);
        gridLayoutHelper.setAutoExpand(false);

        goodsAdapter = new GoodsAdapter(this, gridLayoutHelper, recommendList);
        adapters.add(goodsAdapter);
        goodsAdapter.setItemClickListener(pos -> {
            //点击跳转到商品详情
            goodsId = String.valueOf(recommendList.get(pos).getNum_iid());
            PageNavigator.openGoodsInfo(this, goodsId, 1);
            finish();
        });

    }

    /**
     * 第一个标题
     */
    private void setupFirstTitle() {
        // Starts with an empty title; setGoodsDetail sets it through adapters.get(1).
        GoodsTitleAdapter titleAdapter = new GoodsTitleAdapter(this, "");
        adapters.add(titleAdapter);
    }

    /**
     * 第二标题
     */
    private void setupSecondTitle() {
        // Starts empty; showRecommend sets it through adapters.get(3).
        GoodsTitleAdapter titleAdapter = new GoodsTitleAdapter(this, "");
        adapters.add(titleAdapter);
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // Only pages entered as type 3 refresh the cart count on a cart-change event, while a
        // login success closes the page whatever its type.
        if (pageType == 3) {//热销进入的才刷新
            if ("notify_shop_car_data".equals(message.getEventType())) {//刷新购物车
                getPresenter().loadCartCount(1);
            }
        }
        if ("Login_success".equals(message.getEventType())){
            finish();
        }
    }

    public void showErrorAndFinish(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            ToastUtils.showToast(hint);
        }
        finish();
    }

    //根据传过来的结果重新设置界面,并且这里还会设置分享统计和类型
    public void setGoodsDetail(GoodsDetail res) {
        // A null result shows a generic error toast and closes the page.
        if (res == null) {
            showErrorAndFinish("未知错误，请重试");
            return;
        }
        goodsDetail = res;

        // A result of -1 keeps the entry type; any other value replaces pageType and picks the
        // share event name.
        int resolveType = OrderStatusHelper.resolveType(res.getGood_type(), res.getProduct_type(), pageType);
        if (resolveType != -1) {
            pageType = resolveType;
            setShareEvent(resolveType);
        }
        headerAdapter.setGoodsType(pageType);

        //更新轮播图
        goodsList.clear();
        // The header shows a single item, so the list is cleared and refilled with this result.
        goodsList.add(res);
        headerAdapter.notifyDataSetChanged();

        // With description images, the first title reads "商品详情" and the images are appended to
        // descList; with none, the title is left empty.
        if (res == null || res.getDesc().size() == 0) {
            ((GoodsTitleAdapter) adapters.get(1)).setTitle("");
        } else {
            ((GoodsTitleAdapter) adapters.get(1)).setTitle("商品详情");
            descList.addAll(res.getDesc());
            imageAdapter.notifyDataSetChanged();
        }
        // The bar is picked only now because it depends on the loaded good_type and product_type.
        setupBottomBar();
        if (bottomBar != null) {
            bottomBar.setGoodsDetail(res);
        }
        dismissLoadingDialog();
    }

    //推荐商品
    public void showRecommend(List<GoodsDetail> res) {
        // An empty or null list blanks the second title and leaves the recommendations as they
        // were; otherwise the list is replaced and the title becomes "猜你喜欢".
        if (res == null || res.size() == 0) {
            ((GoodsTitleAdapter) adapters.get(3)).setTitle("");
        } else {
            ((GoodsTitleAdapter) adapters.get(3)).setTitle("猜你喜欢");
            recommendList.clear();
            recommendList.addAll(res);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    private void setupBottomBar() {
        // good_type 1 gets the TaoBao bar, and 2 picks a bar by product_type. Any other value
        // leaves bottomBar as it was, so for type 21 the FindCouponBottomBar built in initData is
        // the one added.
        if (goodsDetail.getGood_type() == 1) {
            bottomBar = new TaoBaoBottomBar(this, App.currentUser.isLogin());
            // needLogin true adds the product to favorites, false removes it.
            bottomBar.setListener((needLogin, isShopCar, isdeal) -> {
                if (needLogin) {
                    getPresenter().addFavorite(goodsId);
                } else {
                    getPresenter().removeFavorite(goodsId);
                }
            });
        } else {
            if (goodsDetail.getGood_type() == 2) {
                // product_type 0 and 1 get the gift bar, 2 the BaoPin bar, 3 YouPin and 5
                // StarStore; 4 and other values keep the current bar.
                switch (goodsDetail.getProduct_type()) {
                    case 0:
                    case 1:
                        bottomBar = new GiftBottomBar(this, App.currentUser.isLogin());
                        break;
                    case 2:
                        // Only the BaoPin case shows the cart icon, and its listener shows loading
                        // and adds the product to the cart by num_iid.
                        mShopCar.setVisibility(View.VISIBLE);
                        bottomBar = new BaoPinBottomBar(this, App.currentUser.isLogin());
                        bottomBar.setListener((needLogin, isShopCar, isdeal) -> {
                            if (isShopCar) {
                                showLoadingDialog();
                                getPresenter().addToCart(goodsDetail.getNum_iid());
                            }
                        });
                        break;
                    case 3:
                        bottomBar = new YouPinBottomBar(this, App.currentUser.isLogin());
                        break;
                    case 5:
                        bottomBar = new StarStoreBottomBar(this, App.currentUser.isLogin());
                        break;
                }
            }
        }
        if (bottomBar != null) {
            mBottomContainer.addView(bottomBar);
        }
    }

    /**
     * 格式化分享统计字段
     */
    private void setShareEvent(int pageType) {
        // The parameter shadows the field; types other than 1, 2 and 3 leave trackEvent unchanged.
        switch (pageType) {
            case 1:
                trackEvent = "taobaoProductDetailPageShareClick";
                break;
            case 2:
                trackEvent = "giftProductDetailPageShareClick";
                break;
            case 3:
                trackEvent = "hotProductDetailPageShareClick";
                break;
        }
    }

    //展示免费商品购买信息弹窗
    public void showFreeGoodsCoupon(FreeGoodsBuyInfo bean) {
        // The dialog and its buy info are set only when first created, so later calls show the
        // same dialog, whose button opens that first send_url.
        if (freeGoodsCouponDialog == null) {
            freeGoodsCouponDialog = new FreeGoodsCouponDialog(this);
            freeGoodsCouponDialog.setBuyInfo(bean);
            freeGoodsCouponDialog.setClickListener(v -> {
                openUrl(bean.getSend_url());
            });
        }
        freeGoodsCouponDialog.show();
    }

    public void openUrl(String url) {
        PageNavigator.openTaobaoUrl(url);
    }

    /**
     * 修改购物车新标记的显示
     */
    public void setNewFlagVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden flag takes no space.
        mNewFlag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


}
