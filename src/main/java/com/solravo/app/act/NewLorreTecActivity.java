/*
 * Shows one free-order campaign: its goods list, a countdown, a rotating banner of names from the
 * campaign's success list, and share and poster actions. initData reads the campaign id, builds
 * the list with a countdown header and a rules footer, and asks the presenter to load the
 * campaign. showLorreTecData receives the loaded FreeActList, stores it in act, rebuilds the list
 * and restarts both timers. The share actions read act, so they do nothing until data has arrived.
 * countdownDisposable and bannerDisposable each hold at most one running timer, and the code
 * disposes the old one before starting a new one.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lorretec.GoodsItem;
import app.lorretec.NewLorreTecPresenter;
import app.share.ShareHelper;
import app.ui.dialog.ShareDialog;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.LoginUtils;
import app.util.LoopLogger;
import app.util.PageNavigator;
import app.util.QrCodeUtils;
import app.util.ImageUtils;
import app.util.ConfigManager;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewLorreTecActivity extends BaseActivity<NewLorreTecPresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.timer_container)
    public LinearLayout mTimeContainerLl;
    @BindView(R.id.title_bar_ll)
    public LinearLayout mTitleBarLl;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.show_name)
    public TextView showNameTv;


    /**
     * Countdown and rules views sit in the inflated header and footer, not in the activity layout,
     * so initData looks them up by hand rather than binding them.
     */
    public TextView dayTv;
    public TextView secondTv;
    public TextView hourTv;
    public TextView minuteTv;
    public LinearLayout oldTimeContainer;
    public LinearLayout timeLl;
    public TextView ruleTv;

    /**
     * Shows free goods, a title row and personal goods in one list. The other two adapters
     * declared here are never assigned in this class.
     */
    public NewLorreTecAdapter adapter;
    public FreeGoodsAdapter freeGoodsAdapter;
    public PersonalGoodsAdapter personalGoodsAdapter;
    /**
     * Null until the first showLorreTecData call. onClick checks it before opening the share
     * dialog, and the poster and share actions read it.
     */
    public FreeActList act;
    /**
     * Non-null only while a countdown is running. startCountdown does nothing while it is set, so
     * any restart must call cancelCountdown first.
     */
    public Disposable countdownDisposable;
    /**
     * The running success-name banner. showLorreTecData disposes it before starting another, so a
     * refresh never runs two banners.
     */
    private Disposable bannerDisposable;
    public ShareDialog shareDialog;
    /**
     * Rebuilt by createPosterBitmap each time the moments or poster action runs, then shared or
     * saved.
     */
    public Bitmap posterBitmap;

    public String freeId;



    @Override
    public int getLayoutId() {
        return R.layout.act_free_buy_new;
    }

    @Override
    public void initStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public NewLorreTecPresenter createPresenter() {
        return new NewLorreTecPresenter(App.currentUser);
    }


    /**
     * The campaign id travels as the "id" extra read in initData. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start this page.
     */
    public static void start(Context context, String id) {
        Intent view = new Intent(context, NewLorreTecActivity.class);
        view.putExtra("id", id);
        view.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(view);
    }

    @Override
    public void initData(Bundle s) {

        freeId = getIntent().getStringExtra("id");
        //设置背景
        mTitleBarLl.getBackground().setAlpha(0);
        // Pull-to-refresh reloads the same campaign id. showLorreTecData stops the spinner.
        mRefreshLayout.setOnRefreshListener(() -> getPresenter().loadNewFreeActs(freeId));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts empty; showLorreTecData supplies the items.
        adapter = new NewLorreTecAdapter(null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.new_free_buy_header, null, false);
        dayTv = headerView.findViewById(R.id.day);
        minuteTv = headerView.findViewById(R.id.minute);
        hourTv = headerView.findViewById(R.id.hour);
        secondTv = headerView.findViewById(R.id.second);
        oldTimeContainer = headerView.findViewById(R.id.old_time_container);
        timeLl = headerView.findViewById(R.id.time_ll);
        adapter.setHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.new_free_buy_footer, null, false);
        ruleTv = footerView.findViewById(R.id.act_rule);
        adapter.setFooterView(footerView);
        mRecyclerView.setAdapter(adapter);
        // Item clicks need a logged-in user, otherwise one-key login opens. Free goods open with
        // freeId and the product id joined by "&" and code 21, while personal goods open with just
        // the product id and code 1.
        adapter.setOnItemClickListener((quickAdapter, view, i) -> {
            if (App.currentUser.isLogin()) {
                GoodsItem item = adapter.getData().get(i);
                if (GoodsItem.TYPE_FREE_GOODS == item.getItemType()) {
                    PageNavigator.openGoodsInfo(this, freeId+"&"+item.getFreeGoods().getProduct_id(), 21);
                } else if (GoodsItem.TYPE_PERSONAL_GOODS == item.getItemType()) {
                    PageNavigator.openGoodsInfo(this, item.getPersonalGoods().getProduct_id(), 1);
                }
            } else {
                LoginUtils.instance.toOneKeyLogin(this);
            }
        });
        // Only the now_buy button is registered for child clicks, and only on personal-goods rows
        // (see NewLorreTecAdapter), so the item here always has personal goods.
        adapter.setOnItemChildClickListener((quickAdapter, view, i) -> {
            GoodsItem item = adapter.getData().get(i);
            PageNavigator.openGoodsInfo(this, item.getPersonalGoods().getProduct_id(), 1);
        });
        setupScrollListener();
        // The loading view stays up until showLorreTecData hides it.
        showLoading();
        getPresenter().loadNewFreeActs(freeId);
    }

    @OnClick({R.id.back, R.id.share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Sharing needs login, and the dialog opens only once a campaign has loaded.
                if (App.currentUser.isLogin()) {
                    if (act != null) {
                        showShareDialog();
                    }
                } else {
                    LoginUtils.instance.toOneKeyLogin(this);
                }
                break;
        }
    }

    // Past 134dp of scrolling the countdown bar moves from the header into the opaque title bar, and back again.
    private void setupScrollListener() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Adds up dy from every scroll event to give the total offset from the top. It is not
            // reset when the data reloads.
            public int scrollY = 0;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                scrollY += dy;
                // The child-count checks let each move happen once per crossing, not on every
                // scroll event. timeLl must leave one parent before joining the other, because
                // addView throws if a view already has a parent. For example, if dp(134) is 402
                // px, scrollY 403 moves the bar into the title container and scrolling back to 402
                // returns it.
                if (scrollY <= DensityUtils.dp(134) && oldTimeContainer.getChildCount() == 0) {
                    mTimeContainerLl.removeAllViews();
                    oldTimeContainer.addView(timeLl);
                    mTitleBarLl.getBackground().setAlpha(0);

                }
                if (scrollY > DensityUtils.dp(134) && mTimeContainerLl.getChildCount() == 0) {
                    oldTimeContainer.removeAllViews();
                    mTimeContainerLl.addView(timeLl);
                    mTitleBarLl.getBackground().setAlpha(0xff);

                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its tick and completion callbacks no longer touch views or show
        // the end toast. The banner is tied to the lifecycle through bindToLifecycle.
        cancelCountdown();
        super.onDestroy();
    }

    public void showLorreTecData(FreeActList act) {
        hideLoading();
        // Ends the pull-to-refresh spinner, since both the first load and refreshes land here.
        mRefreshLayout.setRefreshing(false);
        this.act = act;
        // The old countdown must be cancelled first. startCountdown ignores the call while
        // countdownDisposable is set, so a refresh would otherwise keep the old end time.
        cancelCountdown();
        startCountdown(act.getDistance_time());
        List<GoodsItem> items = new ArrayList<GoodsItem>();
        for (int i = 0; i < act.getProdunt().size(); i++) {
            items.add(new GoodsItem(GoodsItem.TYPE_FREE_GOODS, act.getProdunt().get(i)));
        }
        // A single title row separates the free goods above from the personal goods below. The
        // adapter relies on this order, with personal goods last, when it rounds the final row.
        items.add(new GoodsItem(GoodsItem.TYPE_HEADER));

        for (int i = 0; i < act.getSpecial_product().size(); i++) {
            items.add(new GoodsItem(GoodsItem.TYPE_PERSONAL_GOODS, act.getSpecial_product().get(i)));
        }
        adapter.setNewData(items);
        ruleTv.setText(act.getDes());
        // Stops the previous banner even when the new data has no success names, so stale names
        // stop rotating.
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
            bannerDisposable = null;
        }
        if (act.getFree_success() != null && act.getFree_success().size() != 0) {
            // Ticks at once and then every 7 s. The name picked is the tick modulo the list size,
            // so with 3 names ticks 0 to 4 show indexes 0, 1, 2, 0, 1. Each name fades in over 500
            // ms, and the same event fades it out 4 s later, leaving the text hidden for about 3 s
            // before the next name.
            bannerDisposable = Observable.interval(0L, 7000L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .map(aLong -> {
                        int index = (int) (aLong % act.getFree_success().size());
                        return act.getFree_success().get(index);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(s -> {
                        if (showNameTv.getVisibility() == View.GONE) {
                            showNameTv.setVisibility(View.VISIBLE);
                        }
                        showNameTv.setText(s + "成功免单");
                        AnimationSet set = new AnimationSet(true);
                        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                        animation.setDuration(500);
                        set.addAnimation(animation);
                        set.setFillAfter(true);
                        showNameTv.startAnimation(set);
                    })
                    .delay(4L, TimeUnit.SECONDS)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            AnimationSet set = new AnimationSet(true);
                            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                            animation.setDuration(500);
                            set.addAnimation(animation);
                            set.setFillAfter(true);
                            showNameTv.startAnimation(set);
                        }
                    }).subscribe();
        }
    }

    private void startCountdown(long leftTime) {
        if (countdownDisposable == null) {
            // take(leftTime + 1) emits ticks 0 through leftTime, so the display counts from
            // leftTime down to 0. For example, leftTime 3 shows 3, 2, 1, 0 and then completes. One
            // second is taken off per one-second tick, so distance_time is used as seconds.
            countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(leftTime + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        LoopLogger.log("S:" + (aLong));
                        updateCountdown(leftTime - aLong);
                    })
                    .doOnComplete(() -> {
                        LoopLogger.log("开始请求");
                        // Cleared on completion so a later showLorreTecData can start a new
                        // countdown.
                        countdownDisposable = null;
                        ToastUtils.show("活动已结束");
                    })
                    .subscribe();
        }
    }

    private void cancelCountdown() {
        // Does nothing if no countdown is running or it has already ended, so it is fine to call
        // before every start and in onDestroy.
        if (countdownDisposable == null
                || countdownDisposable.isDisposed()) {
            return;
        }
        countdownDisposable.dispose();
        countdownDisposable = null;
    }

    private void updateCountdown(long leftTime) {
        // splitDuration is expected to return four strings in day, hour, minute, second order,
        // matching the four header fields.
        String[] times = TimeUtils.splitDuration(leftTime);
        dayTv.setText(times[0]);
        hourTv.setText(times[1]);
        minuteTv.setText(times[2]);
        secondTv.setText(times[3]);
    }

    private void createPosterBitmap() {
        // The poster is inflated off-screen and never shown. It only lives long enough to be drawn
        // into posterBitmap.
        View view = LayoutInflater.from(this).inflate(R.layout.ad_free_buy, null, false);
        TextView date = view.findViewById(R.id.free_date);
        date.setText(act.getStart_time() + "~" + act.getEnd_time());
        TextView inviteCode = view.findViewById(R.id.invite_code);
        inviteCode.setText(UserPrefs.getInvitationCode());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView goodsRecyclerView = view.findViewById(R.id.free_goods);
        goodsRecyclerView.setLayoutManager(layoutManager);
        // At most the first three free goods go on the poster. Using subList(0, 3) when there are
        // more keeps the poster a fixed height.
        FreeGoodsAdapter goodsAdapter = new FreeGoodsAdapter(act.getProdunt().size() > 3 ? act.getProdunt().subList(0, 3) : act.getProdunt());
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsRecyclerView.setNestedScrollingEnabled(false);
        ImageView erweimaView = view.findViewById(R.id.erweima);
        // If there is no invite url (no config stored) or QR encoding fails, the poster is still
        // built, without the code.
        try {
            String inviteUrl = ConfigManager.getInstance().getInviteUrl();
            if (inviteUrl != null) {
                erweimaView.setImageBitmap(QrCodeUtils.createQrBitmap(inviteUrl, getResources().getColor(R.color.color_black)));
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // A view inflated without a parent has no size until it is measured and laid out. Without
        // this step it could not be drawn into a bitmap.
        ImageUtils.layoutView(view);
        posterBitmap = ImageUtils.viewToBitmap(view);

    }

    private void showShareDialog() {
        // The dialog and its listener are created once and reused. The listener reads act and
        // freeId when a button is tapped, so it always uses the latest loaded campaign.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setListener(type -> {
                shareDialog.dismiss();
                switch (type) {
                    case 1:
                        // Builds the shared link from the configured base URL plus the campaign id
                        // and the user's invitation code, so the shared page is tied to this
                        // campaign and this user.
                        ShareHelper.shareWeixinWeb(this, act.getShare_desc(), ConfigManager.getInstance().getReTaoUrl() + "/app/freeorder/?id=" + freeId + "&code=" + UserPrefs.getInvitationCode(), act.getShare_title(), act.getShare_img());
                        break;
                    case 2://朋友圈
                        // Both poster actions first ask for storage permission, and do nothing if
                        // it is denied.
                        AppUtils.requestPermissionsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        // The poster is built in one go on the main thread,
                                        // between showLoading and hideLoading, before it is shared
                                        // or saved.
                                        showLoading();
                                        createPosterBitmap();
                                        hideLoading();
                                        ShareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, this, posterBitmap);
                                    }
                                });
                        break;
                    case 3://生成海报
                        AppUtils.requestPermissionsGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        showLoading();
                                        createPosterBitmap();
                                        hideLoading();
                                        ImageLoader2.getInstance().saveBitmap(this, posterBitmap);
                                        ToastUtils.show("保存成功");
                                    }
                                });
                        break;
                }
            });
        }

        shareDialog.show();
    }
}
