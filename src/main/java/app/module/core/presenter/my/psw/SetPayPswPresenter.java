/*
 * Sends the chosen pay password once and reports the result to the fragment. The password is
 * encrypted before the request is built, the reply's code is checked on an I/O thread, and the
 * outcome reaches the fragment on the main thread as toggleNetDialog(true or false).
 */
package app.module.core.presenter.my.psw;

import com.solravo.app.ui.my.psw.SetPayPswFragment;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.crypto.error.ApiException;
import app.crypto.error.RequestResponse;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import app.util.crypto.AESUtils;

/**
 * Sets the pay (withdraw) password; the password leaves the app only RSA-encrypted.
 */
public class SetPayPswPresenter extends FragmentPresenter<SetPayPswFragment> {
    public SetPayPswPresenter(PresenterContext context) {
        super(context);
    }

    /** The view hears the outcome through toggleNetDialog(success). */
    public void setPayPsw(String psw) {
        // bindToLifecycle drops the reply once the view ends; ioRaw subscribes on an I/O thread
        // and turns a code outside ApiException.codes into an ApiException; main delivers on the
        // main thread.
        ApiClient.getInstance()
                .setWithdrawPassword(AESUtils.encryptRsaWithRetry(psw))
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        // The fragment may have detached while the request ran.
                        if (hasV()) {
                            getV().toggleNetDialog(true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (hasV()) {
                            getV().toggleNetDialog(false);
                        }
                    }
                });
    }
}
