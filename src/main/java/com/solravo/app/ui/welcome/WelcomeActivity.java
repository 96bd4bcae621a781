/*
 * Launch screen that picks the first destination: a logged-in user triggers the presenter's system
 * info request, a user who already agreed to the privacy dialog gets a countdown to the guide
 * pages, and anyone else sees that consent dialog first. startCountDown drives every timed exit:
 * it ticks each second on the main thread, updates the skip label and on completion calls
 * startActivityAndFinish. startActivityAndFinish disposes the running countdown, forwards push or
 * ad data to the next screen and finishes. showAd either falls back to a countdown to MainActivity
 * or shows the ad image cut to fit above a bottom strip, with its own countdown and skip button.
 */
package com.solravo.app.ui.welcome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.config.SystemInfo;
import com.solravo.app.service.AppService;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.utils.encrypt.StoreJni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;

import app.push.UMManager;
import app.ui.dialog.TipDialog;
import app.util.CacheUtils;
import app.util.DeviceConfigUtils;
import app.util.GradientUtils;
import app.util.ImageUtils;
import app.util.LoopLogger;
import app.util.ResourceUtils;
import app.util.ShanYanLoginHelper;
import app.util.ToastUtils;
import app.util.crypto.KeyManager;
import app.welcome.presenter.WelcomePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Function: open app show this page
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> {
    /**
     * With 3 the countdown emits 3, 2, 1, 0 and completes about three seconds after it starts.
     */
    public static final int COUNTDOWN_SECONDS = 3;


    @BindView(R.id.act_welcome_iv)
    public ImageView mDefaultBgIv;
    @BindView(R.id.adIv)
    public ImageView mAdIv;
    @BindView(R.id.toMain)
    public TextView mToMainTv;

    /**
     * Read from preferences with an empty default; the base class data setup runs only when it is
     * not empty.
     */
    public String token;

    public Disposable countDownDisposable;
    /**
     * onEventMessage re-requests system info on a "net_dialog_dismiss" event only while this is
     * false.
     */
    public boolean autoJump = true;

    public String pushMessage;
    /**
     * Set to the clicked ad serialized as JSON, and sent on in place of any push message.
     */
    public String adJson;

    public TipDialog permissionDialog;//隐私政策弹框

    /**
     * Stops a running countdown so its completion cannot start a second screen after another exit
     * has already been taken.
     */
    private void disposeCountDown() {
        Disposable disposable = countDownDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        // Runs during layout setup so the status bar is already hidden when the welcome layout is
        // shown.
        DeviceConfigUtils.INSTANCE.hideStatusBar(this);
        return R.layout.activity_welcome;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        token = SharedPref.getInstance(this).getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            super.initData(savedInstanceState);
        }
        if (getIntent() != null) {
            pushMessage = getIntent().getStringExtra("push_message");
            LoopLogger.info("透传推送消息：" + pushMessage);
        }
        // Runs on every path before any branch, so the key is set before the presenter's request
        // or the dialog.
        initEncryption();
        if (App.currentUser.isLoggedIn()) {
            getPresenter().loadSystemInfo();
        } else {
            // The flag becomes true only when the user presses the agree button, so the dialog
            // returns on each launch until consent is given.
            if (SharedPref.getInstance(App.getContext()).getBoolean("show_user_permission_tip", false)) {
                startCountDown(COUNTDOWN_SECONDS, SplashPagerActivity.class);
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * 初始化加密 so
     */
    private void initEncryption() {
        // The key comes from a native method and is handed to the shared KeyManager instance.
        KeyManager.getInstance().setKey(StoreJni.rPuK());
    }

    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter(App.currentUser);
    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
        // Other event types are left to the base class handling only.
        if ("net_dialog_dismiss".equals(message.getEventType()) && !autoJump) {
            getPresenter().loadSystemInfo();
        }
    }

    /**
     * 展示用户隐私政策
     */
    private void showPermissionDialog() {
        //弹框
        if (permissionDialog == null) {
            // Created once and reused, so repeated calls only show the same dialog and listeners
            // again.
            permissionDialog = new TipDialog(this);
            permissionDialog.setTitleText(ResourceUtils.getString(R.string.user_permission_tip_title));
            String policyText = ResourceUtils.getString(R.string.user_permission_tip_click_text_1);
            String privacyText = ResourceUtils.getString(R.string.user_permission_tip_click_text_2);
            permissionDialog.setContent(ResourceUtils.getString(R.string.user_permission_tip_content), policyText, privacyText);
            permissionDialog.setCancelText("暂不使用");
            permissionDialog.setSureText("同意");
            // Back and outside touches are disabled so the dialog can only be closed through its
            // two buttons.
            permissionDialog.setBackPressEnabled(false);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setSureClickListener(v -> {
                // Consent is stored before the services start, so the next launch goes straight to
                // the countdown.
                SharedPref.getInstance(App.getContext()).put("show_user_permission_tip", Boolean.valueOf(true));//记录已同意过该弹框
                permissionDialog.dismiss();
                //app初始化
                Intent intent = new Intent(this, AppService.class);
                // The service is started with type 7 as its only extra.
                intent.putExtra("type", 7);
                startService(intent);
                //初始化友盟
                UMManager.INSTANCE.initUm();
                //初始化闪验
                ShanYanLoginHelper.INSTANCE.initShanYan(App.getContext());
                startCountDown(COUNTDOWN_SECONDS, SplashPagerActivity.class);
            });
            permissionDialog.setCancelClickListener(v -> {
                ToastUtils.showCenterToast("需要获得你的同意才能使用星河汇");
                // Declining shows a toast and closes the app screen without storing anything, so
                // the dialog appears again next time.
                finish();
            });
            permissionDialog.setLinkListener(clickedText -> {
                // Links are matched by their exact text against the two strings passed to
                // setContent, so those strings must stay in sync with the content text.
                if (policyText.equals(clickedText)) {
                    // Both links open the same web view screen and differ only in the int passed
                    // as "type", 13 here and 23 below.
                    cn.droidlover.xdroidmvp.router.Router.newIntent(this).to(WebViewActivity.class).putInt("type", 13).launch();
                } else if (privacyText.equals(clickedText)) {
                    cn.droidlover.xdroidmvp.router.Router.newIntent(this).to(WebViewActivity.class).putInt("type", 23).launch();
                }
            });
        }
        permissionDialog.show();
    }

    /**
     * Static entry point so listeners can reach the private startActivityAndFinish.
     */
    public static void openActivity(WelcomeActivity activity, Class cls) {
        activity.startActivityAndFinish(cls);
    }

    private void startActivityAndFinish(Class mainActivity) {
        // Disposing first keeps a manual skip or ad click from being followed by the countdown's
        // own completion.
        disposeCountDown();
        Intent intent = new Intent(WelcomeActivity.this, mainActivity);
        if (!TextUtils.isEmpty(pushMessage)) intent.putExtra("push_message", pushMessage);
        // Both values use the "push_message" key, so when an ad was clicked its JSON replaces any
        // push message.
        if (!TextUtils.isEmpty(adJson)) intent.putExtra("push_message", adJson);
        startActivity(intent);
        finish();
    }

    public void openSystemInfoActivity(SystemInfo info) {
        SystemInfoActivity.Companion.start(this, info);
        finish();
    }

    public void startCountDown(int countdownSeconds,Class mainActivity){
        // interval starts at tick 0, take keeps countdownSeconds + 1 ticks and map turns tick t
        // into countdownSeconds - t, giving remaining seconds down to 0.
        countDownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(aLong -> countdownSeconds - aLong)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    LoopLogger.info("倒计时");
                    if (mToMainTv != null) {
                        // The label is only updated if the view is still bound.
                        mToMainTv.setText("跳过" + aLong + "s");
                    }
                })
                .doOnComplete(() -> startActivityAndFinish(mainActivity))
                .subscribe();
    }

    /**
     * 展示广告
     */
    public void showAd(BannerAndIconInfo info) {
        // Falls back to a plain countdown to MainActivity when there is no ad, no image URL, or a
        // show type of 2 whose "adShowType" entry CacheUtils reports as already shown.
        if (info == null || TextUtils.isEmpty(info.getImage_url()) || (info.getShow_type() == 2 && CacheUtils.instance.showed("adShowType", info))) {
            startCountDown(COUNTDOWN_SECONDS, MainActivity.class);
            return;
        }
        // The click handler is set before loading, so tapping the view while the image loads
        // already opens MainActivity with the ad data.
        mAdIv.setOnClickListener(v -> {
            adJson = JSON.toJSONString(info);
            startActivityAndFinish(MainActivity.class);
        });

        Glide.with(this)
                .asBitmap()
                .load(info.getImage_url())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed image load still leads to MainActivity through the standard
                        // countdown.
                        startCountDown(COUNTDOWN_SECONDS, MainActivity.class);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        LoopLogger.info("原始资源: " + bitmap);
                        LoopLogger.info("屏幕宽高：" + App.screenWidth + "  " + App.screenHeight);
                        LoopLogger.info("原始宽高：" + bitmap.getWidth() + "  " + bitmap.getHeight());
                        int width = App.screenWidth;
                        // A strip of width 120/375 is kept below the ad: a 1080-wide screen gives
                        // 1080 * 120 / 375 = 345, so a 2340-high screen leaves an ad height of
                        // 1995.
                        int height = width * 120 / 375;
                        int adHeight = App.screenHeight - height;//广告图高度
                        LoopLogger.info("广告图宽高：" + adHeight + "  " + height);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAdIv.getLayoutParams();
                        layoutParams.height = adHeight;
                        mAdIv.setLayoutParams(layoutParams);
                        mAdIv.setVisibility(View.VISIBLE);
                        //压缩图片
                        bitmap = ImageUtils.scaleToWidth(bitmap, width);
                        LoopLogger.info("压缩后资源: " + bitmap);
                        LoopLogger.info("压缩后宽高：" + bitmap.getWidth() + "  " + bitmap.getHeight());
                        //裁剪图片
                        bitmap = ImageUtils.cropToHeight(bitmap, bitmap.getHeight() - adHeight);
                        LoopLogger.info("裁剪后资源: " + bitmap);
                        LoopLogger.info("裁剪后宽高：" + bitmap.getWidth() + "  " + bitmap.getHeight());
                        mAdIv.setImageBitmap(bitmap);
                        mToMainTv.setVisibility(View.VISIBLE);
                        mToMainTv.setBackground(GradientUtils.INSTANCE.createSolidDrawable(R.color.color_black_80, 13.0F));
                        // Skipping goes through openActivity, which disposes the countdown before
                        // leaving.
                        mToMainTv.setOnClickListener(v -> openActivity(WelcomeActivity.this, MainActivity.class));
                        // The ad's own show time replaces the fixed three seconds for this
                        // countdown.
                        startCountDown(info.getShow_time(), MainActivity.class);
                    }
                });
    }


}
