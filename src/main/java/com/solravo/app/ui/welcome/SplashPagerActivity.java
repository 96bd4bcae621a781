/*
 * Shows three guide images in a ViewPager and, once the user reaches the last page and taps the go
 * button, asks the server for system info to choose the next screen. initData reads an optional
 * push message from the launch intent, stores an "isFirst" preference, builds one full-size
 * ImageView per drawable and wires the page listener and the button click. loadSystemInfo opens
 * SystemInfoActivity when the response has any non-empty time, title or vice title, and otherwise
 * starts MainActivity with the push message; both outcomes finish this activity, while an error
 * leaves it open.
 */
package com.solravo.app.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.config.SystemInfo;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import app.base.AppPresenter;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.home.adapter.ViewPagerAdapter;
import app.util.LoopLogger;

import com.jakewharton.rxbinding3.view.RxView;

public class SplashPagerActivity extends BaseActivity {

    @BindView(R.id.bannerView)
    public ViewPager bannerView;
    @BindView(R.id.btn_go)
    public Button btnGo;

    /**
     * Array order is page order, and guidePages gets exactly one view per entry, so the last entry
     * is the page that reveals the go button.
     */
    public int[] guideImages = {R.drawable.guid_1, R.drawable.guid_2, R.drawable.guid_3};
    public List<View> guidePages;

    /**
     * Read from the launch intent's "push_message" extra and passed on to MainActivity only when
     * it is not empty.
     */
    public String pushMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_pager;
    }

    public void loadSystemInfo() {
        showLoadingDialog();
        // The request is bound to this activity's lifecycle, and its result is delivered on the
        // main thread so the dialog and screen switches happen there.
        ApiClient.getApiService().getSystemInfo(1).compose(bindToLifecycle()).compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<SystemInfo>() {
                    @Override
                    public void onSuccess(SystemInfo data) {
                        dismissLoadingDialog();
                        if (data != null) LoopLogger.info("ss:" + TextUtils.isEmpty(data.getTime()) + "  " + TextUtils.isEmpty(data.getTitle()) + "   " + TextUtils.isEmpty(data.getVice_title()));
                        // Any one non-empty field is enough: for example an empty time and title
                        // with a vice title of "x" still opens the system info screen, while a
                        // null response or all three empty goes to MainActivity.
                        if (data != null && (!TextUtils.isEmpty(data.getTime()) || !TextUtils.isEmpty(data.getTitle()) || !TextUtils.isEmpty(data.getVice_title()))) {
                            openSystemInfoActivity(data);
                        } else {
                            Intent intent = new Intent(SplashPagerActivity.this, MainActivity.class);
                            if (!TextUtils.isEmpty(pushMessage)) intent.putExtra("push_message", pushMessage);
                            startActivity(intent);
                            finish();
                        }
                    }

                    // On error the loading dialog is dismissed and a log line is written. No screen
                    // is opened, so the user stays on the guide pages.
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        LoopLogger.info("SystemInfo Error:"+e.getCode()+"  "+e.getErrorMessage());
                    }
                });
    }

    @Override
    public AppPresenter createPresenter() {
        // No presenter is used here; all work is done directly in this activity.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LoopLogger.info("进入Splash");
        if (getIntent() != null) {
            pushMessage = getIntent().getStringExtra("push_message");
            LoopLogger.info("透传推送消息：" + pushMessage);
        }
        // The flag is written as true every time this screen's data is set up.
        SharedPref.getInstance(App.getContext()).put("isFirst", Boolean.valueOf(true));
        guidePages = new ArrayList<>();
        for (int i : guideImages) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(i);
            guidePages.add(imageView);
        }
        // The adapter receives the list built above, so page count equals guideImages.length.
        bannerView.setAdapter(new ViewPagerAdapter(guidePages));
        bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With three pages the button shows while position is 2; swiping back makes the
                // left-hand position 1, which hides it again.
                if (position == guidePages.size() - 1) {
                    btnGo.setVisibility(View.VISIBLE);
                } else {
                    if (btnGo.getVisibility() == View.VISIBLE) {
                        btnGo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Every click starts its own system info request, each showing the loading dialog.
        RxView.clicks(btnGo).subscribe(w -> {
            loadSystemInfo();
        });
    }

    public void openSystemInfoActivity(SystemInfo data) {
        // Finishing here keeps the guide pages out of the back stack behind the system info
        // screen.
        SystemInfoActivity.Companion.start(SplashPagerActivity.this,data);
        finish();
    }
}
