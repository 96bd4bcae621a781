/*
 * Shows one free-order activity, opened by id: the countdown, two product lists, the rules text, a
 * rotating name ticker and a share menu. initData sets up the views and asks LorreTecPresenter to
 * load; the presenter answers through showData, which stores freeAct and restarts the countdown
 * and the ticker. Pull-to-refresh repeats the same load, so showData can run many times. freeAct
 * stays null until the first load, and the share actions and the poster read it.
 * countdownDisposable is the only running countdown, and startCountdown only starts a new one when
 * it is null.
 */
package com.solravo.app.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.R;
import com.solravo.app.adapter.act.free.FreeGoodsAdapter;
import com.solravo.app.adapter.act.free.PersonalGoodsAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.home.FreeActList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.lorretec.LorreTecPresenter;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.ImageUtils;
import app.util.LoginUtils;
import app.util.LoopLogger;
import app.util.PageNavigator;
import app.util.QrCodeUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.UserPrefs;
import app.share.ShareHelper;
import app.ui.UniformSpacingDecoration;
import app.ui.dialog.ShareDialog;

import io.reactivex.Observable;

/**
 * Screen for one free-order activity, opened by id. Data arrives through showData from
 * LorreTecPresenter; freeAct stays null until then, and sharing reads it.
 */
public class LorreTecActivity extends BaseActivity<LorreTecPresenter> {
    @BindView(R.id.zero_goods_rcy)
    public RecyclerView mFreeRcy;
    @BindView(R.id.personal_goods_rcy)
    public RecyclerView mPersonalGoodsRcy;
    @BindView(R.id.timer_container)
    public LinearLayout mTimeContainerLl;
    @BindView(R.id.time_ll)
    public LinearLayout mTimeLl;
    @BindView(R.id.scroll_view)
    public NestedScrollView mScrollView;
    @BindView(R.id.old_time_container)
    public LinearLayout mOldContainerLl;
    @BindView(R.id.title_bar_ll)
    public LinearLayout mTitleBarLl;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.day)
    public TextView mDayTv;
    @BindView(R.id.minute)
    public TextView mMinuteTv;
    @BindView(R.id.hour)
    public TextView mHourTv;
    @BindView(R.id.second)
    public TextView mSecondTv;
    public FreeGoodsAdapter goodsAdapter;
    public PersonalGoodsAdapter personalGoodsAdapter;
    /**
     * Latest loaded activity, replaced on each showData; the share listener checks it for null
     * before use.
     */
    public FreeActList freeAct;
    /**
     * Activity id taken from the launching intent; used for every load, goods link and share url.
     */
    public String freeId;
    /**
     * Null means no countdown is running; startCountdown and its completion handler rely on this.
     */
    public Disposable countdownDisposable;
    /**
     * Ticker that cycles the names from the loaded list; disposed before each new showData builds
     * a fresh one.
     */
    private Disposable nameTickerDisposable;
    @BindView(R.id.act_rule)
    public TextView mRuleTv;
    @BindView(R.id.show_name)
    public TextView showNameTv;

    /**
     * Sets the field to null only when it was still live; a countdown that already completed has
     * set it to null itself.
     */
    private void disposeCountdown() {
        if (this.countdownDisposable != null && !this.countdownDisposable.isDisposed()) {
            this.countdownDisposable.dispose();
            this.countdownDisposable = null;
        }
    }

    /**
     * The id extra written here is what initData reads back into freeId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LorreTecActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false).init();

    }

    public void closeScreen() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_free_buy;
    }

    //滚动时切换倒计时栏的位置和标题栏透明度
    private void setupScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int differentY = scrollY - oldScrollY;
                // Scrolling up to within 154dp of the top puts the timer back in its in-page slot
                // and makes the title bar transparent. The child-count check runs the move once,
                // because mTimeLl already has a parent after the first move.
                if (differentY < 0 && scrollY <= DensityUtils.dpToPxSystem(154f) && mOldContainerLl.getChildCount() == 0) {
                    // Detaching mTimeLl from its current parent comes first, since Android will
                    // not add a view that still has a parent.
                    mTimeContainerLl.removeAllViews();
                    mOldContainerLl.addView(mTimeLl);
                    mTitleBarLl.getBackground().setAlpha(0);
                }
                // Scrolling down past 154dp pins the timer into the title-bar container and makes
                // the bar opaque. This is the mirror of the case above.
                if (differentY > 0 && scrollY >= DensityUtils.dpToPxSystem(154f) && mTimeContainerLl.getChildCount() == 0) {
                    mOldContainerLl.removeAllViews();
                    mTimeContainerLl.addView(mTimeLl);
                    mTitleBarLl.getBackground().setAlpha(255);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        freeId = getIntent().getStringExtra("id");
        // Starts transparent to match the in-page timer position before any scroll happens.
        mTitleBarLl.getBackground().setAlpha(0);
        setupScrollListener();
        // A refresh reloads the same id, and showData then turns the spinner off.
        mRefreshLayout.setOnRefreshListener(() -> getPresenter().loadFreeActs(freeId));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // Nested scrolling is off so the NestedScrollView scrolls the whole page and the list does
        // not scroll on its own.
        mFreeRcy.setHasFixedSize(true);
        mFreeRcy.setNestedScrollingEnabled(false);
        // Created with null data; setNewData in showData fills it later.
        goodsAdapter = new FreeGoodsAdapter(null);
        // The goods page gets freeId and the product id joined by "&", with mode 21. The personal
        // list below passes only the product id, with mode 1.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> PageNavigator.openGoodsInfo(LorreTecActivity.this, freeId + "&" + goodsAdapter.getData().get(position).getProduct_id(), 21));
        mFreeRcy.setLayoutManager(manager);
        mFreeRcy.setItemAnimator(new DefaultItemAnimator());
        mFreeRcy.setAdapter(goodsAdapter);
        mFreeRcy.setFocusable(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        personalGoodsAdapter = new PersonalGoodsAdapter(null);
        personalGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            PageNavigator.openGoodsInfo(LorreTecActivity.this, personalGoodsAdapter.getData().get(position).getProduct_id(), 1);
        });
        // Child-view clicks open the same page as whole-item clicks.
        personalGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PageNavigator.openGoodsInfo(LorreTecActivity.this, personalGoodsAdapter.getData().get(position).getProduct_id(), 1);
        });
        mPersonalGoodsRcy.addItemDecoration(new UniformSpacingDecoration(DensityUtils.dpToPxSystem(16f)));
        mPersonalGoodsRcy.setLayoutManager(linearLayoutManager);
        mPersonalGoodsRcy.setItemAnimator(new DefaultItemAnimator());
        mPersonalGoodsRcy.setAdapter(personalGoodsAdapter);
        mPersonalGoodsRcy.setNestedScrollingEnabled(false);

        // The dialog stays up until showData dismisses it.
        showLoadingDialog();
        getPresenter().loadFreeActs(freeId);
    }

    @Override
    public LorreTecPresenter createPresenter() {
        // The presenter is built around the current user object.
        return new LorreTecPresenter(App.currentUser);
    }

    /**
     * Built on first use and reused afterwards, so the listener is registered only once.
     */
    public ShareDialog shareDialog;
    /**
     * The most recent poster image, rebuilt before each share or save.
     */
    public Bitmap shareBitmap;

    /**
     * Inflates a layout that is never attached to the screen, fills it from freeAct, then measures
     * it and draws it into shareBitmap. It runs on the main thread and needs freeAct to be
     * non-null.
     */
    private void buildSharePoster() {
        //生成分享海报
        View view = LayoutInflater.from(this).inflate(R.layout.ad_free_buy, null, false);
        ((TextView) view.findViewById(R.id.free_date)).setText(freeAct.getStart_time() + "~" + freeAct.getEnd_time());
        ((TextView) view.findViewById(R.id.invite_code)).setText(UserPrefs.getInvitationCode());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView goodsRcy = view.findViewById(R.id.free_goods);
        goodsRcy.setLayoutManager(manager);
        // The poster lists at most the first three products; with five products, subList(0, 3)
        // shows items 0 to 2.
        goodsRcy.setAdapter(new FreeGoodsAdapter(freeAct.getProdunt().size() > 3 ? freeAct.getProdunt().subList(0, 3) : freeAct.getProdunt()));
        goodsRcy.setNestedScrollingEnabled(false);


        ImageView qrImageView = view.findViewById(R.id.erweima);
        // With no config stored there is no invite url, and the poster has no QR code.
        try {
            String inviteUrl = ConfigManager.getInstance().getInviteUrl();
            if (inviteUrl != null) {
                qrImageView.setImageBitmap(QrCodeUtils.createQrBitmap(inviteUrl, getResources().getColor(R.color.color_black)));
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // A detached view has no size until it is laid out, so the layout has to happen before it
        // is drawn into a bitmap.
        ImageUtils.layoutView(view);
        shareBitmap = ImageUtils.viewToBitmap(view);
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            // Reads freeAct when the button is pressed, not when the dialog is built, so later
            // refreshes reach the shared content.
            shareDialog.setListener(type -> {
                shareDialog.dismiss();
                if (freeAct == null) return;
                switch (type) {
                    // Type 1 shares a web link made from the configured base url, the activity id
                    // and the user's invitation code.
                    case 1:
                        ShareHelper.shareWeixinWeb(LorreTecActivity.this, freeAct.getShare_desc(),
                                ConfigManager.getInstance().getReTaoUrl() + "/app/freeorder/?id=" + freeId + "&code=" + UserPrefs.getInvitationCode(),
                                freeAct.getShare_title(), freeAct.getShare_img());
                        break;
                    // Type 2 needs storage permission, then builds the poster and shares the image
                    // to WeChat Moments. A denied permission does nothing.
                    case 2:
                        AppUtils.requestPermissionsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // The poster is built synchronously between show and dismiss, so
                                // the dialog covers only that work.
                                if (aBoolean) {
                                    showLoadingDialog();
                                    buildSharePoster();
                                    dismissLoadingDialog();
                                    ShareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, LorreTecActivity.this, shareBitmap);
                                }
                            }
                        });
                        break;
                    // Type 3 runs the same permission check and poster build, then saves the
                    // bitmap instead of sharing it.
                    case 3:
                        AppUtils.requestPermissionsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    showLoadingDialog();
                                    buildSharePoster();
                                    dismissLoadingDialog();
                                    ImageLoader2.getInstance().saveBitmap(LorreTecActivity.this, shareBitmap);
                                    ToastUtils.showToast("保存成功");
                                }
                            }
                        });
                        break;
                }
            });
        }
        shareDialog.show();
    }


    /**
     * splitDuration turns the remaining seconds into four strings, read in the order day, hour,
     * minute, second.
     */
    private void updateCountdown(long time) {
        String[] countdowns = TimeUtils.splitDuration(time);
        mDayTv.setText(countdowns[0]);
        mHourTv.setText(countdowns[1]);
        mMinuteTv.setText(countdowns[2]);
        mSecondTv.setText(countdowns[3]);
    }

    /**
     * Called by the presenter after each load, from initData or from a refresh.
     */
    public void showData(FreeActList freeActList) {
        dismissLoadingDialog();
        mRefreshLayout.setRefreshing(false);
        freeAct = freeActList;
        // Must run before startCountdown, which does nothing while an earlier countdown is still
        // stored.
        disposeCountdown();
        startCountdown(freeActList.getDistance_time());
        goodsAdapter.setNewData(freeActList.getProdunt());
        personalGoodsAdapter.setNewData(freeActList.getSpecial_product());
        mRuleTv.setText(freeActList.getDes());
        if (nameTickerDisposable != null) nameTickerDisposable.dispose();
        // With no success names, the ticker stays off, and the old ticker has already been
        // disposed above.
        if (freeActList.getFree_success() == null || freeActList.getFree_success().size() == 0) return;
        // Fires at once and then every 7 s. The tick number modulo the list size picks the name,
        // so with 3 names ticks 0, 1, 2, 3 show indices 0, 1, 2, 0.
        nameTickerDisposable = Observable.interval(0, 7000, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).map(new Function<Long, String>() {
            @Override
            public String apply(Long aLong) throws Exception {
                int index = (int) (aLong % freeActList.getFree_success().size());
                return freeActList.getFree_success().get(index);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(s -> {
            // The name view shows the first time a name arrives.
            if (showNameTv.getVisibility() == View.GONE) {
                showNameTv.setVisibility(View.VISIBLE);
            }
            showNameTv.setText(s + "成功免单");
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setFillAfter(true);
            showNameTv.startAnimation(animationSet);
        }).delay(4, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // fillAfter keeps the view at zero alpha after the fade ends, until the next
                // fade-in.
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(500);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setFillAfter(true);
                showNameTv.startAnimation(animationSet);
            }
        }).subscribe();

    }

    @OnClick({R.id.back, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Sharing opens only for a logged-in user; other users are sent to one-tap login.
                if (App.currentUser.isLoggedIn()) {
                    showShareDialog();
                } else {
                    LoginUtils.instance.toOneKeyLogin(LorreTecActivity.this);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only the countdown is disposed here; the ticker is bound to the lifecycle through
        // bindToLifecycle.
        disposeCountdown();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Emits once per second for distanceStart + 1 ticks and shows distanceStart minus the tick.
     * With 3 it shows 3, 2, 1, 0 and then completes.
     */
    private void startCountdown(long distanceStart) {
        if (this.countdownDisposable == null) {
            this.countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(distanceStart + 1L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            LoopLogger.info("S:" + aLong);
                            updateCountdown(distanceStart - aLong);
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() {
                            LoopLogger.info("开始请求");
                            countdownDisposable = null;
                            ToastUtils.showToast("活动已结束");
                        }
                    }).subscribe();
        }
    }

}
