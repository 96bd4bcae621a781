package com.core.app.present.my.remain.transfer;

import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.ui.my.remain.transfer.TransferFragment;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.ParamEncryptor;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.crypto.error.ApiException;
import app.crypto.error.RequestResponse;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import app.util.crypto.AESUtils;

/**
 * Transfer of balance to another user: the balance that can be sent, and the transfer itself
 * (payee and amount, and the pay password, go RSA-encrypted).
 */
public class TransferPresenter extends FragmentPresenter<TransferFragment> {
    /** The server's answer to a wrong pay password. */
    public static final int CODE_WRONG_PASSWORD = 4003;

    public TransferPresenter(PresenterContext context) {
        super(context);
    }

    public void loadRemainMoney() {
        ApiClient.getInstance()
                .getMoneyAgent()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(MyRemainMoneyInfo info) {
                        if (hasV()) {
                            getV().showRemainMoney(info);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * json carries the payee's id and the amount, json2 the pay password, each RSA-encrypted. A
     * wrong password keeps the password dialog open with the message; any other failure closes it.
     */
    public void transfer(String payeeId, String money, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", payeeId);
        params.put("money", money);
        ApiClient.getInstance()
                .transferMoney(ParamEncryptor.INSTANCE.encryptParams(params), AESUtils.encryptRsaWithRetry(password))
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        if (hasV()) {
                            getV().showTransferSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (!hasV()) {
                            return;
                        }
                        getV().dismissProgress();
                        if (e.getCode() == CODE_WRONG_PASSWORD) {
                            getV().onPasswordResult(true, e.getErrorMessage());
                            return;
                        }
                        getV().handleError(e);
                        getV().onPasswordResult(false, e.getErrorMessage());
                    }
                });
    }
}
