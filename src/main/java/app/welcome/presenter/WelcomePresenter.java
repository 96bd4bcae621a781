/*
 * Drives the welcome screen. It first asks for system info, then either opens a system info screen
 * or falls back to loading the ad banner. When system info is missing, blank or fails to load, the
 * flow continues with loadBannerAndIcons. If the banner also fails, the view's countdown toward
 * MainActivity starts. Results arrive on the main thread and are tied to the view's lifecycle.
 */
package app.welcome.presenter;

import android.text.TextUtils;

import com.solravo.app.MainActivity;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.config.SystemInfo;
import com.solravo.app.ui.welcome.WelcomeActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.LoopLogger;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class WelcomePresenter extends AppPresenter<WelcomeActivity> {

    public WelcomePresenter(PresenterContext presenterContext) {
        super(presenterContext);
    }

    public void loadSystemInfo() {
        ApiClient.getService().getSystemInfo(1)

                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<SystemInfo>() {
                    @Override
                    public void onSuccess(SystemInfo systemInfo) {

                        // If the view has detached, a successful response does nothing further,
                        // not even the banner fallback.
                        if (WelcomePresenter.this.hasV()) {
                            WelcomePresenter.this.getV().dismissLoadingDialog();
                            LoopLogger.log("SystemInfo Success: " + systemInfo);
                            // Logs whether each of time, title and vice title is empty, for
                            // example "true  false   true".
                            if (systemInfo != null) LoopLogger.log(""+TextUtils.isEmpty(systemInfo.getTime()) + "  "+
                                    TextUtils.isEmpty( systemInfo.getTitle()) + "   "+
                                    TextUtils.isEmpty( systemInfo.getVice_title()));
                            // Falls back to banners only when the info is null or all three fields
                            // are empty. For example, an empty time and vice title with a
                            // non-empty title still opens the system info screen.
                            if (systemInfo == null ||
                                    (TextUtils.isEmpty(systemInfo.getTime()) &&
                                            TextUtils.isEmpty( systemInfo.getTitle())&&
                                            TextUtils.isEmpty( systemInfo.getVice_title()))) {
                                loadBannerAndIcons();
                            } else {
                                WelcomePresenter.this.getV().openSystemInfoActivity(systemInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        if (WelcomePresenter.this.hasV()) {
                            LoopLogger.log("SystemInfo Error:" + error.getCode() + "  " + error.getErrorMessage());
                        }
                        // Unlike the success path, the banner fallback runs on error whether or
                        // not the view is still attached; only the log depends on that.
                        loadBannerAndIcons();
                    }
                });

    }
    public void loadBannerAndIcons( ) {

        ApiClient.getService().getAdvertBanner()
                .compose(getV().bindToLifecycle())

                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<BannerAndIconInfo>( ) {
                    @Override
                    public void onSuccess(BannerAndIconInfo data) {
                        WelcomePresenter.this.getV().showAd(data);
                    }

                    @Override
                    public void onError(ApiException error) {
                        // Any banner failure starts a countdown of 3 toward MainActivity instead
                        // of showing an ad.
                        WelcomePresenter.this.getV().startCountDown(3,MainActivity.class);
                    }
                });
    }


}
