/*
 * Sets up the process when the app starts. onCreate publishes this object and the screen size
 * through static fields and registers the network-state receiver. It then gives XApi the HTTP
 * settings and builds one PresenterContext, which currentUser, mAppConfig and session all point
 * to. It also starts the WeChat, Umeng and Bugly SDKs. ShanYan setup, the full Umeng setup and the
 * AppService start wait until a stored consent flag is true. context is assigned first because
 * later steps, and the request interceptor, read SharedPref through it.
 */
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

import app.crypto.error.ApiException;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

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
    public static PresenterContext mAppConfig;
    public static PresenterContext session;
    public static App getInstance() {
        return instance;
    }

    public static App getApplication() {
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

        // This must come before everything else in onCreate. getAppContext(), the token
        // interceptor and CurrentUser.getToken() all read SharedPref through this static field.
        context = this;

        initAutoSize();
        initScreenMetrics();
        instance = this;

        startNetMonitor();

        initNetwork();

        // All three statics point to the same PresenterContext object. A user or config change
        // made through one of them is seen through the other two.
        currentUser = new PresenterContext(new ServiceHolder(ApiClient.getInstance()), new CurrentUser());
        mAppConfig = currentUser;
        session = currentUser;

        // preInit runs on every launch. The full initUm call only happens after consent, in
        // checkUserPermission below.
        UMManager.INSTANCE.preInit(this);
        checkUserPermission();

        // Registers the WeChat app with Umeng sharing. WxApi is kept in a static field so other
        // screens can call WeChat directly.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        WxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        PlatformConfig.setWXFileProvider("com.solravo.app.fileprovider");

        // Starts Bugly crash reporting. The last argument turns its debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


    }

    private void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig.getInstance().setCustomFragment(true);
    }

    private void checkUserPermission() {
        // The flag defaults to false. On a fresh install nothing is stored, so AppService, ShanYan
        // and Umeng are not started until the flag has been saved as true.
        boolean hadAgree = SharedPref.getInstance(this).getBoolean("show_user_permission_tip",
                false);
        if (hadAgree) {
            Intent intent = new Intent(this, AppService.class);
            intent.putExtra("type", 7);
            startService(intent);
            ShanYanLoginHelper.INSTANCE.initShanYan(this);
        }

        if (hadAgree) {
            // initUm runs only in the main process, and on a new thread so that onCreate does not
            // wait for it.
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

    private void initScreenMetrics() {
        // These are pixel values read once at startup. Nothing in this class updates them later,
        // for example after a rotation.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    private void initStartupHelper() {

        if (!com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            com.squareup.leakcanary.LeakCanary.install(this);
        }
    }

    private void initNetwork() {
        // This provider is registered with XApi before any screen makes a request. configHttps is
        // where the per-request interceptor is added to the OkHttp builder.
        XApi.registerProvider(new NetProvider() {
            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0L;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0L;
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public boolean handleError(ApiException error) {
                return false;
            }

            @Override
            public void configHttps(OkHttpClient.Builder b) {
                b.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // The token is read from SharedPref on every request. A token saved after
                        // login is therefore sent on the next call without rebuilding the client.
                        // When no token is stored, the value is "".
                        String token = SharedPref.getInstance(getAppContext()).getString("token",
                                "");
                        //追加新的请求标头
                        Response response = chain.proceed(chain.request().newBuilder()
                                .header("Authorization", token).header("Platform", "")
                                .build());
                        //拦截返回，一般都不会进行任何处理，直接将我们之前处理过的返回拦截对象返回
                        return response;
                    }
                });
            }
        });

    }

    private void startNetMonitor() {
        NetStateReceiver.Companion.register();
    }



    private void placeholder() {

    }



    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {

    }
}
