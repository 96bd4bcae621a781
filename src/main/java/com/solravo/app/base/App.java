package com.solravo.app.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.api.ApiClient;
import app.base.PresenterContext;
import app.base.ServiceHolder;
import app.push.UMManager;
import app.util.ShanYanLoginHelper;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.solravo.app.broadcastreceiver.NetStateReceiver;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.service.AppService;

import java.io.IOException;

import k.c.a.d.e;
import k.c.a.j.h_2;
import k.c.a.j.i_2;
import k.c.a.j.j_2;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import v.c0;
import v.f0;
import v.k0;
import v.s_2;

public class App extends Application {

    public static App instance;
    public static Context context;
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    public static UserInfo userInfo;

    public static IWXAPI WxApi;


    public static Context getAppContext() {
        return context;
    }
    public static PresenterContext currentUser;
    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static LiveUserInfo liveUserInfo;
    public static String cachedToken;

    @Override
    public Resources getResources() {
        return super.getResources();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getAppContext() and getContext() already return this object for every
        // step below, including the request interceptor that reads the token through it.
        context = this;

        initAutoSize();
        initScreenMetrics();
        // Assigned after the AutoSize and screen metric setup, so getInstance() still returns null
        // while those two steps run.
        instance = this;

        startNetMonitor();

        initNetwork();

        // Must exist before any BaseActivity starts, because loading, saving and restoring user
        // info go through App.currentUser without a null check.
        currentUser = new PresenterContext(new ServiceHolder(ApiClient.getInstance()), new CurrentUser());

        UMManager.INSTANCE.preInit(this);
        checkUserPermission();

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        WxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        PlatformConfig.setWXFileProvider("com.solravo.app.fileprovider");

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


    }

    private void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig.getInstance().setCustomFragment(true);
    }

    private void checkUserPermission() {
        // The stored flag defaults to false, so on a first launch the service start, ShanYan setup
        // and UM init below are all skipped until the flag has been saved as true.
        boolean hadAgree = e.a(this).a("show_user_permission_tip",
                false);
        if (hadAgree) {
            Intent intent = new Intent(this, AppService.class);
            intent.putExtra("type", 7);
            startService(intent);
            ShanYanLoginHelper.INSTANCE.initShanYan(this);
        }

        if (hadAgree) {
            // UM is initialised only in the main process, and on a new thread so it does not hold
            // up onCreate.
            if (UMManager.INSTANCE.isMainProcess(this)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UMManager.INSTANCE.initUm();
                    }
                }).start();
            }
        }
    }

    /**
     * Read once at startup; these static fields are not refreshed on rotation or other
     * configuration changes.
     */
    private void initScreenMetrics() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    private void initStartupHelper() {

        if (!l.p.a.a.a((Context) this)) {
            l.p.a.a.a(this);
        }
    }

    private void initNetwork() {
        j_2.b(new h_2() {
            @Override
            public boolean f() {
                return false;
            }

            @Override
            public boolean g() {
                return true;
            }

            @Override
            public long a() {
                return 0L;
            }

            @Override
            public c0[] e() {
                return new c0[0];
            }

            @Override
            public i_2 d() {
                return null;
            }

            @Override
            public long c() {
                return 0L;
            }

            @Override
            public s_2 b() {
                return null;
            }

            @Override
            public boolean a(k.c.a.j.a error) {
                return false;
            }

            @Override
            public void a(f0.b b) {
                // The token is read from preferences on every request, so a newly saved "token" is
                // used by the next call without rebuilding the client. When none is stored, the
                // default "" is sent as the Authorization value.
                b.a(new c0() {
                    @Override
                    public k0 intercept(c0.a chain) throws IOException {
                        String token = e.a(getAppContext()).a("token",
                                "");
                        //追加新的请求标头
                        k0 response = chain.a(chain.S().f()
                                .b("Authorization", token).b("Platform", "")
                                .a());
                        //拦截返回，一般都不会进行任何处理，直接将我们之前处理过的返回拦截对象返回
                        return response;
                    }
                });
            }
        });

    }

    /**
     * Called only for its side effect; the returned instance is discarded.
     */
    private void startNetMonitor() {
        NetStateReceiver.Companion.getInstanceLazy();
    }



    private void placeholder() {

    }



    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {

    }
}
