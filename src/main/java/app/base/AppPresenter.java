package app.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.config.ConfigInfo;

import java.io.IOException;

import k.c.a.d.e;
import k.c.a.j.a;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.util.LifecycleEvent;

import n.a.b0;
import n.a.f1.b;
import n.a.h0;
import n.a.x0.r_2;

import v.f0;
import v.i0;
import v.k0;
import v.k_2;

public class AppPresenter<T extends BaseActivity> extends BasePresenter<T> {

    /**
     * bindToLifecycle builds its filter from this subject.
     */
    public b<LifecycleEvent> lifecycleSubject = b.X();

    public AppPresenter(PresenterContext pc) {
        super(pc);
    }

    /**
     * The returned transformer filters lifecycleSubject to drop DESTROY and DETACH events.
     */
    public <T> h0<T, T> bindToLifecycle() {
        return upstream -> {
            b0 subject = lifecycleSubject;
            return subject.l(
                    subject.f((r_2<LifecycleEvent>) lifecycleEvent ->
                            (lifecycleEvent != LifecycleEvent.DESTROY && lifecycleEvent != LifecycleEvent.DETACH))
            );
        };
    }


    // ///////////////////////////////////////////////////////////////////////////
    // Business Request
    // ///////////////////////////////////////////////////////////////////////////

    public void loadConfig() {
        ApiClient.getApiService().getConfig()
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<ConfigInfo>(this.getErrorConsumer()) {
                    @Override
                    public void b(ConfigInfo s) {
                        // The fresh config goes onto the current user before the cached copy is
                        // compared below.
                        App.currentUser.config = s;
                        c().dismissLoadingDialog();
                        // Address data is fetched again if no "config" is stored, if
                        // "address-info" is empty, or if the cached address msg differs from the
                        // new one.
                        String str = e.a(App.getContext()).a("config", "");
                        if (!TextUtils.isEmpty(str) ) {
                            ConfigInfo c = JSON.parseObject(str, ConfigInfo.class);
                           if (c != null) {
                               if (TextUtils.isEmpty(e.a(App.getContext()).a("address-info", "")) ||  !c.getAddress().getMsg().equals(s.getAddress().getMsg())) {
                                   fetchAddress(s.getAddress().getValue());
                               }
                           }
                        } else {
                            fetchAddress(s.getAddress().getValue());
                        }
                       // The new config is written only after the comparison, so the check above
                       // always sees the previous copy.
                       String conf = JSON.toJSONString(s);
                       e.a(App.getContext()).b("config", conf);
                    }

                    @Override
                    public void a(a error) {
                        // On error only the loading dialog closes; stored config and address-info
                        // stay as they were.
                        c().dismissLoadingDialog();
                    }
                });
    }

    /**
     * The result goes to the view's updateUserInfo; the overridden error callback does nothing.
     */
    public void loadUserInfo() {
        ApiClient.getApiService().getUserInfo()
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<UserInfo>(this.getErrorConsumer()) {
                    @Override
                    public void b(UserInfo s) {
                        c().updateUserInfo(s);
                    }

                    @Override
                    public void a(a error) {
                    }
                });
    }


    /**
     * 抓取地址信息
     */
    public void fetchAddress(String url) {

        // onFailure is empty, so a failed request leaves the stored address-info unchanged.
        new f0().a(new i0.a().b(url).c().a()).a(new k_2() {
            @Override
            public void onFailure(v.j_2 call, IOException ex) {

            }

            @Override
            public void onResponse(v.j_2 call, k0 response) throws IOException {
                String res = response.e().C();

                // Stored under "address-info", the key loadConfig checks when deciding whether to
                // fetch again.
                e.a(App.getContext()).b("address-info", res);
            }
        });

    }

}
