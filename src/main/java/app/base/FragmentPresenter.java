/*
 * Base presenter for BaseFragment2 views. loadUserInfo fetches user info bound to the fragment's
 * lifecycle and passes the result to onUserInfoLoaded, which either stores the session or
 * redirects to login. The observer receives the inherited error consumer, which forwards failures
 * to the fragment's handleError unless the view is gone. The onError override here adds nothing.
 */
package app.base;

import com.solravo.app.model.bean.UserInfo;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;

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
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<UserInfo>(this.getErrorConsumer()) {
                    @Override
                    public void onSuccess(UserInfo s) {
                        getV().onUserInfoLoaded(s);
                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }



}
