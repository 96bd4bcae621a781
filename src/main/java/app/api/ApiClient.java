package app.api;

import cn.droidlover.xdroidmvp.net.XApi;
import okhttp3.MediaType;

/**
 * The one access point to {@link ApiService}. The server's address is a setting: the system
 * property "api.base.url", by default the stand-in server on this machine. All accessor names
 * the screens use return the same service.
 */
public class ApiClient {
    public static final String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8790/");
    public static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    public static final ApiService service = XApi.getRetrofit(BASE_URL).create(ApiService.class);
    public static final ApiService instance = service;

    public static ApiService getInstance() {
        return service;
    }

    public static ApiService getService() {
        return service;
    }

    public static ApiService service() {
        return service;
    }

    public static ApiService getApi() {
        return service;
    }

    public static ApiService getApiService() {
        return service;
    }

    public static ApiService getYmService() {
        return service;
    }

    public static ApiService getGoodsApi() {
        return service;
    }

    public static ApiService getRawApi() {
        return service;
    }

    public static ApiService getDownloadService() {
        return service;
    }
}
