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

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

public class WelcomePresenter extends AppPresenter<WelcomeActivity> {

    public WelcomePresenter(PresenterContext presenterContext) {
        super(presenterContext);
    }

    public void loadSystemInfo() {
        ApiClient.getService().getSystemInfo(1)

                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<SystemInfo>() {
                    @Override
                    public void b(SystemInfo systemInfo) {

                        if (WelcomePresenter.this.b()) {
                            WelcomePresenter.this.c().dismissLoading();
                            LoopLogger.log("SystemInfo Success: " + systemInfo);
                            LoopLogger.log(""+TextUtils.isEmpty(systemInfo.getTime()) + "  "+
                                    TextUtils.isEmpty( systemInfo.getTitle()) + "   "+
                                    TextUtils.isEmpty( systemInfo.getVice_title()));
                            if (systemInfo == null ||
                                    (TextUtils.isEmpty(systemInfo.getTime()) &&
                                            TextUtils.isEmpty( systemInfo.getTitle())&&
                                            TextUtils.isEmpty( systemInfo.getVice_title()))) {
                                loadBannerAndIcons();
                            } else {
                                WelcomePresenter.this.c().showSystemInfo(systemInfo);
                            }
                        }
                    }

                    @Override
                    public void a(a error) {
                        if (WelcomePresenter.this.b()) {
                            LoopLogger.log("SystemInfo Error:" + error.a() + "  " + error.b());
                        }
                        loadBannerAndIcons();
                    }
                });

    }
    public void loadBannerAndIcons( ) {

        ApiClient.getService().getBannerAndIconInfo()
                .a(c().d())

                .a(j_2.e())
                .a(j_2.i())
                .a(new b<BannerAndIconInfo>( ) {
                    @Override
                    public void b(BannerAndIconInfo data) {
                        WelcomePresenter.this.c().showBannerAndIconInfo(data);
                    }

                    @Override
                    public void a(a error) {
                        WelcomePresenter.this.c().startCountDown(3,MainActivity.class);
                    }
                });
    }


}
