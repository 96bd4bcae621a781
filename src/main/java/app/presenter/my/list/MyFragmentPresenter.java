/*
 * Loads the data behind MyFragment: user-center info, a credit-card entry and the user's basic
 * info, each passed to a single view callback. Every request is composed with the fragment's
 * lifecycle provider and the RxSchedulers transformers before subscribing. loadUserCenter and
 * refreshUserCenter call the same endpoint and feed the same bindUserInfo callback. The only
 * difference is that refreshUserCenter builds its observer without getErrorConsumer().
 */
package app.presenter.my.list;

import android.widget.Toast;

import com.solravo.app.model.CreditCard;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.my.MyUserCenterInfo;
import com.solravo.app.ui.fragment.my.MyFragment;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class MyFragmentPresenter extends FragmentPresenter<MyFragment> {

    public MyFragmentPresenter(PresenterContext context) {
        super(context);
    }

    public void loadUserCenter() {
        ApiClient.getInstance()
                .getPersonCenter()
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyUserCenterInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(MyUserCenterInfo data) {
                        getView().bindUserInfo(data);
                    }

                    // The observer receives getErrorConsumer() and also overrides onError, which
                    // shows a short generic toast using the fragment's Context.
                    @Override
                    public void onError(ApiException exception) {
                        Toast.makeText(getView().getContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void loadCreditCard() {
        ApiClient.getInstance()
                .getCreditCardUrl()
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CreditCard>(getErrorConsumer()) {

                    @Override
                    public void onSuccess(CreditCard data) {
                        getView().showCreditCard(data);
                    }

                    // A credit-card failure only dismisses the progress indicator and shows no
                    // message.
                    @Override
                    public void onError(ApiException exception) {
                        getView().dismissProgress();
                    }
                });
    }

    public void refreshUserCenter() {
        ApiClient.getInstance()
                .getPersonCenter()
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyUserCenterInfo>() {
                    @Override
                    public void onSuccess(MyUserCenterInfo data) {
                        getView().bindUserInfo(data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        Toast.makeText(getView().getContext(), "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Overrides a FragmentPresenter method; the loaded result goes to onUserInfoLoaded.
     */
    @Override
    public void loadUserInfo() {
        ApiClient.getInstance()
                .getUserInfo()
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<UserInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        getView().onUserInfoLoaded(data);
                    }

                    // onError is empty, so apart from whatever the error consumer does, a failure
                    // leaves the view unchanged.
                    @Override
                    public void onError(ApiException exception) {
                    }
                });
    }
}
