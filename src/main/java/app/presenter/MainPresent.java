/*
 * Fetches the live-user record and the app version for the main screen and hands each result to
 * the activity. Both requests are built the same way: the API call is composed with the view's
 * lifecycle binding, then RxSchedulers.io() and RxSchedulers.main(), and is subscribed with an
 * ApiObserver that also receives the shared error consumer.
 */
package app.presenter;

import com.solravo.app.MainActivity;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.bean.VersionInfo;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

public class MainPresent extends AppPresenter<MainActivity> {
    public MainPresent(PresenterContext context) {
        super(context);
    }

    public void loadLiveUserInfo(){
        // The chain calls getV().bindToLifecycle() while it is being built, so a view is needed at
        // call time; only the callbacks check hasV().
        ApiClient.getApi().getLiveUser().compose(getV().bindToLifecycle()).compose(RxSchedulers.io()).compose(RxSchedulers.main())
                .subscribe(new ApiObserver<LiveUserInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(LiveUserInfo liveUserInfo) {
                        if (MainPresent.this.hasV()){
                            getV().setLiveUserInfo(liveUserInfo);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
    /**
     * Either outcome calls handleVersionInfo exactly once, provided hasV() holds.
     */
    public void checkVersion() {
        ApiClient.getApi().getAppVersion()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<VersionInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(VersionInfo versionInfo) {
                        if (MainPresent.this.hasV()) {
                            getV().handleVersionInfo(versionInfo);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (MainPresent.this.hasV()) {
                            // Passing null lets the activity handle a failed check through the
                            // same method as a successful one.
                            getV().handleVersionInfo(null);
                        }
                    }
                });

    }

}
