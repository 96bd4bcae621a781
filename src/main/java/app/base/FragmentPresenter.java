package app.base;

import com.solravo.app.model.bean.UserInfo;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;

/**
 * The presenterContext field here is separate from context in BasePresenter and is not set by this
 * constructor.
 */
public abstract class FragmentPresenter<T extends BaseFragment2> extends BasePresenter<T> {

    public PresenterContext presenterContext;

    public FragmentPresenter(PresenterContext pc) {
        super(pc);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Business Request
    // ///////////////////////////////////////////////////////////////////////////
    public void loadUserInfo() {
        ApiClient.getApiService().getUserInfo()
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<UserInfo>(this.getErrorConsumer()) {
                    @Override
                    public void b(UserInfo s) {
                        // onUserInfoLoaded treats a null result as logged out and sends the user
                        // to login; the error callback below does nothing.
                        c().onUserInfoLoaded(s);
                    }

                    @Override
                    public void a(a error) {
                    }
                });
    }



}
