/*
 * Backs the two steps of checking the user before a pay password is set: sendCode asks the server
 * to send an SMS code, verifyCode sends back what the user typed. Both use the same chain as
 * SetPayPswPresenter: lifecycle binding, the envelope code check on an I/O thread, then delivery
 * on the main thread. Success moves the view on, a countdown after sending and the password input
 * after verifying, while a failure only dismisses the progress after the error consumer has run.
 */
package app.module.core.presenter.my.psw;

import com.solravo.app.ui.my.psw.VerifyCodeFragment;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.crypto.error.ApiException;
import app.crypto.error.RequestResponse;
import app.net.ApiObserver;
import app.net.RxSchedulers;

/**
 * Sends the pay-password SMS code to the user's phone and checks the code the user typed.
 */
public class VerifyCodePresenter extends FragmentPresenter<VerifyCodeFragment> {
    public VerifyCodePresenter(PresenterContext context) {
        super(context);
    }

    /** On success the view starts its countdown. */
    public void sendCode() {
        // The request carries no phone number or other argument.
        ApiClient.getInstance()
                .sendWithdrawSms()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        if (hasV()) {
                            getV().startCountDown();
                        }
                    }

                    // The countdown does not start, so the user can ask for a new code straight
                    // away.
                    @Override
                    public void onError(ApiException e) {
                        if (hasV()) {
                            getV().dismissProgress();
                        }
                    }
                });
    }

    /** A right code moves the view on to the password input. */
    public void verifyCode(String code) {
        // The code is sent exactly as given, with no trimming or length check.
        ApiClient.getInstance()
                .verifyWithdrawCode(code)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    // The body is not read; an accepted envelope code alone counts as a right
                    // code.
                    @Override
                    public void onSuccess(RequestResponse response) {
                        if (hasV()) {
                            getV().showPswInput();
                        }
                    }

                    // The error consumer handles the error before this, so the view only clears
                    // its progress.
                    @Override
                    public void onError(ApiException e) {
                        if (hasV()) {
                            getV().dismissProgress();
                        }
                    }
                });
    }
}
