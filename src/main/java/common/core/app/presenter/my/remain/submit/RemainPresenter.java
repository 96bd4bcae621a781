/*
 * Issues three server calls for the withdrawal screen and routes each result back to
 * RemainFragment. Every call binds to the view's lifecycle, subscribes on the IO scheduler and
 * delivers on the main thread. Each callback checks hasV first, because the fragment may be
 * detached when the reply arrives. getRemainMoney and checkServiceFee hand the presenter's error
 * consumer to their observers, while withdraw's observer gets none and sorts its own failures so
 * that a wrong password can be told apart.
 */
package common.core.app.presenter.my.remain.submit;

import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.my.MyServicePrecent;
import com.solravo.app.ui.my.remain.submit.RemainFragment;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.ParamEncryptor;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import app.util.crypto.AESUtils;

/**
 * Withdrawal of the balance to WeChat: the balance, the service fee for an amount, and the
 * withdrawal itself (the amount and the pay password go RSA-encrypted).
 */
public class RemainPresenter extends FragmentPresenter<RemainFragment> {
    /** The server's answer to a wrong pay password. */
    public static final int CODE_WRONG_PASSWORD = 4003;

    public RemainPresenter(PresenterContext context) {
        super(context);
    }

    public void getRemainMoney() {
        ApiClient.getInstance()
                .getMoneyAgent()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(MyRemainMoneyInfo info) {
                        if (hasV()) {
                            getV().showRemainInfo(info);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (hasV()) {
                            // A failed balance load only closes the progress indicator here; the
                            // balance view is left as it was.
                            getV().dismissProgress();
                        }
                    }
                });
    }

    public void checkServiceFee(String money) {
        ApiClient.getInstance()
                .getWithdrawServicePercent(money)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyServicePrecent>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(MyServicePrecent precent) {
                        if (hasV()) {
                            getV().onServiceFeeLoaded(precent);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * json carries the amount, json2 the pay password, each RSA-encrypted. A wrong password keeps
     * the password dialog open with the message; any other failure closes it.
     */
    public void withdraw(String money, String password) {
        // Only the amount goes into the map that ParamEncryptor packs as the first argument; the
        // password is encrypted on its own for the second.
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
        ApiClient.getInstance()
                .userWithdraw(ParamEncryptor.INSTANCE.encryptParams(params), AESUtils.encryptRsaWithRetry(password))
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        if (hasV()) {
                            // Success only tells the fragment that the password went through; the
                            // balance is not reloaded here.
                            getV().onPasswordConfirmed();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (!hasV()) {
                            return;
                        }
                        getV().dismissProgress();
                        // The wrong-password code reports true, which keeps the password dialog
                        // open with the server's message, and it skips handleError.
                        if (e.getCode() == CODE_WRONG_PASSWORD) {
                            getV().onWithdrawResult(true, e.getErrorMessage());
                            return;
                        }
                        // Every other failure goes to the general handler first, then reports
                        // false with the same message.
                        getV().handleError(e);
                        getV().onWithdrawResult(false, e.getErrorMessage());
                    }
                });
    }
}
