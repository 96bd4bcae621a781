// Stand-in for XDroidMvp (no registry serves it): what the app configures on the HTTP client.
package cn.droidlover.xdroidmvp.net;

import app.crypto.error.ApiException;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {
    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    boolean handleError(ApiException error);

    boolean dispatchProgressEnable();
}
