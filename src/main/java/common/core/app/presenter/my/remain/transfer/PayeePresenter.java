/*
 * Looks up a user's basic profile by mobile number off the main thread and passes it to
 * InputTelFragment.showPayee on the main thread, but only if the fragment is still attached.
 */
package common.core.app.presenter.my.remain.transfer;

import com.solravo.app.model.my.PayeeInfo;
import com.solravo.app.ui.my.remain.transfer.InputTelFragment;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

/**
 * Looks up the user a transfer goes to, by phone number.
 */
public class PayeePresenter extends FragmentPresenter<InputTelFragment> {
    public PayeePresenter(PresenterContext context) {
        super(context);
    }

    public void getPayeeInfo(String mobile) {
        ApiClient.getInstance()
                .getUserBaseInfo(mobile)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<PayeeInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(PayeeInfo payee) {
                        if (hasV()) {
                            getV().showPayee(payee);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
