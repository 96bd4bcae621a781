// Stand-in for XDroidMvp (no registry serves it): Retrofit instances built with the app's NetProvider.
package cn.droidlover.xdroidmvp.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static final long DEFAULT_TIMEOUT_MILLS = 10_000L;
    private static NetProvider commonProvider;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
        retrofits.clear();
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient(commonProvider))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static OkHttpClient getClient(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long connect = provider == null ? 0 : provider.configConnectTimeoutMills();
        long read = provider == null ? 0 : provider.configReadTimeoutMills();
        builder.connectTimeout(connect > 0 ? connect : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        builder.readTimeout(read > 0 ? read : DEFAULT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        if (provider != null) {
            if (provider.configCookie() != null) builder.cookieJar(provider.configCookie());
            provider.configHttps(builder);
            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) builder.addInterceptor(interceptor);
            }
            RequestHandler handler = provider.configHandler();
            if (handler != null) {
                builder.addInterceptor(chain -> handler.onAfterRequest(
                        chain.proceed(handler.onBeforeRequest(chain.request(), chain)), chain));
            }
            if (provider.configLogEnable()) {
                HttpLoggingInterceptor log = new HttpLoggingInterceptor();
                log.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(log);
            }
        }
        return builder.build();
    }
}
