/*
 * Shows one goods item's details in a RecyclerView built from vlayout sub-adapters, with share and
 * buy actions at the bottom. initData reads the goods id and type from the intent, builds the list
 * and, after a 600 ms delay, asks the presenter for the detail. onGoodsDetailLoaded then fills the
 * goodsList and descriptions lists that were handed to the sub-adapters, and sets the share and
 * rebate views. goodsDetail is kept across instance-state saves and is what the buy button passes
 * on. The bottom buttons require login, and a login success event closes the page.
 */
package com.solravo.app.ui.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.presenter.goods.BaoPinGoodsPresenter;
import app.goods.adapter.GoodsAdapter;
import app.goods.adapter.GoodsDetailAdapter;
import app.goods.adapter.GoodsImageAdapter;
import app.goods.adapter.GoodsTitleAdapter;
import app.ui.dialog.FreeGoodsCouponDialog;
import app.ui.dialog.VipTipDialog;
import app.util.DensityUtils;
import app.util.LoginUtils;
import app.util.PageNavigator;
import app.util.SpanUtils;
import app.util.ToastUtils;
import app.util.TrackUtil;
import app.util.UserPrefs;

import cn.droidlover.xdroidmvp.router.Router;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

@Deprecated
public class BaoPinGoodsInfoActivity extends BaseActivity<BaoPinGoodsPresenter> {

    @BindView(R.id.item_bottom_collection)
    public SelectView mSelectView;
    @BindView(R.id.item_bottom_btn_tv_2)
    public TextView mBuyTv;
    @BindView(R.id.item_bottom_btn_lingQuan)
    public TextView fanyongTv;
    @BindView(R.id.item_bottom_btn_fanyong)
    public TextView ShareFanyongTv;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.item_goods_collection)
    public View collectionView;

    @BindView(R.id.free_buy_ll)
    public LinearLayout lorreTecLl;

    @BindView(R.id.item_bottom_btn_tv_1)
    public TextView shareFlagTv;

    @BindView(R.id.free_buy)
    public TextView mLorreTecTv;

    public static final String KEY_GOODS_INFO = "goods_info_act";

    public GoodsDetailAdapter goodsInfoAdapter;
    public GoodsImageAdapter descriptionAdapter;
    public GoodsAdapter recommendAdapter;
    /**
     * Holds the sub-adapters in display order. setupRecyclerView fills it, and onGoodsDetailLoaded
     * relies on index 1 being the title adapter.
     */
    public List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    public GoodsDetail goodsDetail = null;
    public String goodsId;
    public int goodsType;
    public List<GoodsDetail> goodsList = new ArrayList<>();
    public List<String> descriptions = new ArrayList<>();
    public List<GoodsDetail> recommendList = new ArrayList<>();
    /**
     * Sent with each detail request. switchToBuyMode sets it to "2" before the first load.
     */
    public String purchaseStatus = "1";

    public int productType;

    public VipTipDialog couponDialog;

    /**
     * Holds the delayed detail request so that onDestroy can cancel it.
     */
    private Disposable detailTimerDisposable;


    /**
     * 初始化商品描述适配器
     * 创建并添加商品描述适配器到列表中
     */
    private void initDescriptionAdapter() {
        descriptionAdapter = new GoodsImageAdapter(this, descriptions);
        adapters.add(descriptionAdapter);
    }

    /**
     * 初始化商品信息适配器
     * 创建并设置商品信息适配器，添加分享点击监听器
     */
    private void initGoodsInfoAdapter() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // goodsList is empty at this point. It gets its one entry in onGoodsDetailLoaded, which
        // then notifies this adapter.
        goodsInfoAdapter = new GoodsDetailAdapter(this, goodsList, linearLayoutHelper, goodsType);
        goodsInfoAdapter.setSaleMode(goodsType);
        adapters.add(goodsInfoAdapter);
        //分享
        goodsInfoAdapter.setShareClickListener(() -> {
            // Sharing from the detail card is ignored for logged-out users. shareEventName stays
            // empty until the first detail response sets it.
            if (App.currentUser.isLoggedIn()) {
                TrackUtil.reportEventWithLevel(shareEventName,
                        UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                PageNavigator.openGoodsShare(this, goodsId, goodsType);
            }
        });
    }

    /**
     * 初始化推荐商品适配器
     * 创建并设置推荐商品网格适配器，添加商品点击监听器
     */
    private void initRecommendAdapter() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setVGap(DensityUtils.dp2px(5.0F));
        gridLayoutHelper.setHGap(DensityUtils.dp2px(5.0F));
        gridLayoutHelper.setMargin(DensityUtils.dp2px(5.0F), 0, DensityUtils.dp2px(5.0F), 0);
        gridLayoutHelper.setAutoExpand(false);
        recommendAdapter = new GoodsAdapter(this, gridLayoutHelper, recommendList);
        adapters.add(recommendAdapter);

        recommendAdapter.setItemClickListener(position -> {
            // Updates goodsId, opens the tapped recommendation as a new detail page with type 1,
            // and closes this one.
            GoodsDetail detail = recommendList.get(position);
            goodsId = String.valueOf(detail.getNum_iid());
            PageNavigator.openGoodsInfo(this, goodsId, 1);
            finish();
        });
    }

    /**
     * 初始化标题头部适配器
     */
    private void initTitleHeaderAdapter() {
        GoodsTitleAdapter goodsTitleAdapter = new GoodsTitleAdapter(this, "");
        adapters.add(goodsTitleAdapter);
    }

    /**
     * 初始化底部适配器
     */
    private void initFooterAdapter() {
        GoodsTitleAdapter goodsTitleAdapter = new GoodsTitleAdapter(this, "");
        adapters.add(goodsTitleAdapter);
    }

    /**
     * 设置RecyclerView
     * 配置层管理器、适配器池和各种数据适配器
     */
    private void setupRecyclerView() {
        // Clearing first keeps the index order fixed if this method runs again: goods info at 0,
        // the title adapter at 1, descriptions at 2.
        adapters.clear();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Caps the pool at one recycled view each for view types 1 and 2, and ten each for types 3
        // and 7.
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(7, 10);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(delegateAdapter);
        initGoodsInfoAdapter();
        initFooterAdapter();
        initDescriptionAdapter();

        // The list is handed over only after all three sub-adapters have been added.
        delegateAdapter.setAdapters(adapters);
    }

    private void switchToBuyMode() {
        showLoadingDialog();
        mBuyTv.setText("立即购买");
        purchaseStatus = "2";
        collectionView.setVisibility(View.GONE);
        // After 600 ms the detail is requested with the current goodsId and purchaseStatus.
        // Observable.timer with no scheduler argument fires on RxJava's computation scheduler, not
        // on the main thread.
        detailTimerDisposable = Observable.timer(600L, TimeUnit.MILLISECONDS).subscribe(tick -> {
            getPresenter().loadGoodsDetail(goodsId, purchaseStatus);
        });
    }

    public String shareEventName = "";
    public String purchaseEventName = "";

    /**
     * 设置分享和购买的埋点事件名称
     *
     * @param goodsType   商品类型
     * @param productType 商品品类
     */
    private void setShareEvents(int goodsType, int productType) {
        // Both names are fixed, whatever type and category the detail reports.
        shareEventName = "hotProductDetailPageShareClick";
        purchaseEventName = "hotProductDetailPagePurchaseClick";
    }

    //分享按钮点击事件
    private void onShareClick() {
        // Type 1 users with a role id above 0 go through PageNavigator. Type 1 without a role, and
        // types 2 to 4, start GoodsShareActivity with the id and type. Any other type shows the
        // tip dialog instead.
        switch (goodsType) {
            case 1:
                int roleId = UserPrefs.getRoleId();
                if (roleId > 0) {
                    PageNavigator.openGoodsShare(this, goodsId, goodsType);
                } else {
                    Router.newIntent(this)
                            .to(GoodsShareActivity.class)
                            .putString("id", goodsId)
                            .putInt("type", goodsType)
                            .launch();
                }
                break;
            case 2:
            case 3:
            case 4:
                Router.newIntent(this)
                        .to(GoodsShareActivity.class)
                        .putString("id", goodsId)
                        .putInt("type", goodsType)
                        .launch();
                break;
            default:
                showCouponDialog();
                break;

        }
    }

    public FreeGoodsCouponDialog shareDialog;

    /**
     * 显示提示弹窗
     */
    private void showCouponDialog() {
        // The dialog is built once and reused. Its icon opens main tab 1 and closes this page.
        if (couponDialog == null) {
            couponDialog = new VipTipDialog(this);
            couponDialog.setIconClickListener(view -> {
                PageNavigator.openMainTab(this, 1);
                finish();
            });
        }
        couponDialog.show();
    }

    public String pendingShareType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A restored instance takes its last goodsDetail from the bundle. The value is replaced
        // when the new detail load returns.
        if (savedInstanceState != null) {
            goodsDetail = (GoodsDetail) savedInstanceState.getSerializable(KEY_GOODS_INFO);
        }
        goodsId = getIntent().getStringExtra("id");
        // Without a type extra, the page treats the goods as type 1.
        goodsType = getIntent().getIntExtra("type", 1);
        // The list must be set up before the delayed load can reach onGoodsDetailLoaded, which
        // indexes into adapters.
        setupRecyclerView();

        switchToBuyMode();
    }

    @OnClick({R.id.item_bottom_btn_right, R.id.item_bottom_btn_left, R.id.free_buy})
    public void onClick(View view) {
        // Every bound button first requires login. A logged-out tap opens one-key login and does
        // nothing else.
        if (!App.currentUser.isLoggedIn()) {
            LoginUtils.instance.toOneKeyLogin(this);
            return;
        }
        switch (view.getId()) {
            case R.id.item_bottom_btn_left:
                TrackUtil.reportEventWithLevel(shareEventName,
                        UserPrefs.getRoleId(), UserPrefs.getRegionAgent());
                PageNavigator.openGoodsShare(this, goodsId, goodsType);
                break;
            case R.id.item_bottom_btn_right:
                // Passes the last loaded goodsDetail, which is null if no detail has arrived yet.
                Router.newIntent(this)
                        .to(BuyGoodsActivity.class)
                        .putSerializable("key", goodsDetail)
                        .putInt("type", goodsType)
                        .launch();
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only with a non-null bundle, so the key is read directly.
        goodsDetail = (GoodsDetail) savedInstanceState.getSerializable(KEY_GOODS_INFO);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // GoodsDetail must be Serializable. It is read back under the same key in initData and
        // onRestoreInstanceState.
        outState.putSerializable(KEY_GOODS_INFO, goodsDetail);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Cancels the delayed request if it has not fired yet, so it cannot reach the presenter
        // after the page is destroyed.
        if (detailTimerDisposable != null) {
            detailTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_info;
    }

    /**
     * 创建商品详情页Presenter
     */
    @Override
    public BaoPinGoodsPresenter createPresenter() {
        return new BaoPinGoodsPresenter(App.currentUser);
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // A login success closes this page. Other events go only to the base class.
        if ("Login_success".equals(message.getEventType())) {
            finish();
        }
    }

    public void onGoodsDetailLoaded(GoodsDetail detail) {
        // The loading dialog opened in switchToBuyMode is closed first, on success and on failure
        // alike.
        dismissLoadingDialog();
        // A null detail shows the error toast and closes the page.
        if (detail == null) {
            showErrorAndFinish("未知错误，请重试");
            return;
        }
        this.goodsDetail = detail;
        // After these two steps, goodsList holds just this detail.
        goodsList.clear();
        goodsList.add(detail);
        goodsInfoAdapter.notifyDataSetChanged();
        setShareEvents(detail.getGood_type(), detail.getProduct_type());

        // adapters.get(1) is the title adapter added by initFooterAdapter, so this cast depends on
        // setupRecyclerView's add order. With no description entries, the title is blanked.
        if (detail == null || detail.getDesc().size() == 0) {
            ((GoodsTitleAdapter) adapters.get(1)).setTitle("");
        } else {
            ((GoodsTitleAdapter) adapters.get(1)).setTitle("商品详情");
            // Description entries are appended to the list that was handed to descriptionAdapter.
            descriptions.addAll(detail.getDesc());
            descriptionAdapter.notifyDataSetChanged();
        }
        if (App.currentUser.isLoggedIn()) {
            // The rebate label is handled only for type 3. It shows, with the amount after the
            // fixed prefix, for role ids of 4 and up when getGet_money is non-zero. Logged-in
            // users with other types keep the label's current visibility.
            if (goodsType == 3) {
                if (UserPrefs.getRoleId() >= 4) {
                    if (SpanUtils.isZeroValue(detail.getGet_money())) {
                        ShareFanyongTv.setVisibility(View.GONE);
                    } else {
                        ShareFanyongTv.setText("返佣：¥" + detail.getGet_money());
                        ShareFanyongTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    ShareFanyongTv.setVisibility(View.GONE);
                }
            }
        } else {
            // Logged-out users see neither label.
            ShareFanyongTv.setVisibility(View.GONE);
            fanyongTv.setVisibility(View.GONE);
        }
    }

    public static void reserved() {
    }

    @Deprecated
    public void onLorreTecInfoLoaded(FreeGoodsBuyInfo info) {
    }

    public void onRecommendsLoaded(List<GoodsDetail> list) {
    }

    @Deprecated
    public void onMessageReceived(String message) {
    }

    public void showErrorAndFinish(String message) {
        // An empty or null message closes the page without showing a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
        finish();
    }

}
