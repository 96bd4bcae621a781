/*
 * Presenter base for activity views that loads remote config and user info and caches config plus
 * an address payload in shared preferences. Each request is bound to the view's lifecycle, passed
 * through the RxSchedulers io and main transformers, and handled by an ApiObserver given the
 * inherited error consumer. loadConfig compares the new config's address message with the cached
 * config and calls fetchAddress only when no address payload is stored or that message changed.
 * fetchAddress then stores the raw response body under "address-info".
 */
package app.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.config.ConfigInfo;

import java.io.IOException;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.api.ApiClient;
import app.util.LifecycleEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppPresenter<T extends BaseActivity> extends BasePresenter<T> {

    /**
     * As a BehaviorSubject it hands its latest event to each new subscriber, so a stream bound
     * after DESTROY or DETACH was emitted ends at once.
     */
    public BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    public AppPresenter(PresenterContext pc) {
        super(pc);
    }

    /**
     * The returned transformer ends the upstream when lifecycleSubject emits DESTROY or DETACH.
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> {
            // takeUntil disposes the upstream and sends onComplete downstream, not onError.
            return upstream.takeUntil(
                    lifecycleSubject.filter(lifecycleEvent ->
                            (lifecycleEvent == LifecycleEvent.DESTROY || lifecycleEvent == LifecycleEvent.DETACH))
            );
        };
    }


    // ///////////////////////////////////////////////////////////////////////////
    // Business Request
    // ///////////////////////////////////////////////////////////////////////////

    public void loadConfig() {
        // getV() is dereferenced immediately, so the view must be attached when this is called.
        ApiClient.getApiService().getConfig()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<ConfigInfo>(this.getErrorConsumer()) {
                    @Override
                    public void onSuccess(ConfigInfo s) {
                        // The shared user object gets the new config before the cache check, so it
                        // is updated even when no address fetch follows.
                        App.currentUser.config = s;
                        getV().dismissLoadingDialog();
                        // The old cached config is read here, before the new one overwrites it
                        // below, so the comparison sees the previous response.
                        String str = SharedPref.getInstance(App.getContext()).getString("config", "");
                        if (!TextUtils.isEmpty(str) ) {
                            ConfigInfo c = JSON.parseObject(str, ConfigInfo.class);
                           // If the cached JSON parses to null, no address fetch happens. Only an
                           // empty cache takes the else branch.
                           if (c != null) {
                               // Example: cached msg "a" and new msg "b" triggers a fetch. Equal
                               // msgs with a stored address payload skip it. Both configs need a
                               // non-null address and msg here.
                               if (TextUtils.isEmpty(SharedPref.getInstance(App.getContext()).getString("address-info", "")) ||  !c.getAddress().getMsg().equals(s.getAddress().getMsg())) {
                                   fetchAddress(s.getAddress().getValue());
                               }
                           }
                        } else {
                            fetchAddress(s.getAddress().getValue());
                        }
                       // The new config is saved after the comparison, so the next call compares
                       // against this response.
                       String conf = JSON.toJSONString(s);
                       SharedPref.getInstance(App.getContext()).putString("config", conf);
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().dismissLoadingDialog();
                    }
                });
    }

    public void loadUserInfo() {
        ApiClient.getApiService().getUserInfo()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<UserInfo>(this.getErrorConsumer()) {
                    @Override
                    public void onSuccess(UserInfo s) {
                        getV().updateUserInfo(s);
                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }


    /**
     * 抓取地址信息
     */
    public void fetchAddress(String url) {

        // A new OkHttpClient is built on each call. enqueue runs the request on OkHttp's
        // dispatcher thread, so both callbacks run off the main thread. A malformed url makes
        // Request.Builder.url throw.
        new OkHttpClient().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            // Failures are ignored. If nothing was stored yet, "address-info" stays empty and the
            // next loadConfig tries again.
            @Override
            public void onFailure(Call call, IOException ex) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body. The text is kept only for a successful
                // status.
                String res = response.body().string();

                if (response.isSuccessful()) {
                    SharedPref.getInstance(App.getContext()).putString("address-info", res);
                }
            }
        });

    }

}
