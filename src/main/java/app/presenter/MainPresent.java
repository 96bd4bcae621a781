package app.presenter;

import com.solravo.app.MainActivity;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.bean.VersionInfo;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

public class MainPresent extends AppPresenter<MainActivity> {
    public MainPresent(PresenterContext context) {
        super(context);
    }

    /**
     * A failed request makes no call on the activity, so the previous live user info stays in
     * place.
     */
    public void loadUserInfo2(){
        ApiClient.getApi().getLiveUserInfo().a(c().d()).a(j_2.e()).a(j_2.i())
                .a(new b<LiveUserInfo>(d()) {
                    @Override
                    public void b(LiveUserInfo liveUserInfo) {
                        if (MainPresent.this.b()){
                            c().setLiveUserInfo(liveUserInfo);
                        }
                    }

                    @Override
                    public void a(a e) {

                    }
                });
    }
    /**
     * Either outcome calls handleVersionInfo exactly once, provided b() holds.
     */
    public void checkVersion() {
        ApiClient.getApi().getVersionInfo()
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<VersionInfo>(d()) {
                    @Override
                    public void b(VersionInfo versionInfo) {
                        if (MainPresent.this.b()) {
                            c().handleVersionInfo(versionInfo);
                        }
                    }

                    @Override
                    public void a(a e) {
                        // On failure handleVersionInfo receives null, so it must accept null as
                        // "no version information".
                        if (MainPresent.this.b()) {
                            c().handleVersionInfo(null);
                        }
                    }
                });

    }

}
