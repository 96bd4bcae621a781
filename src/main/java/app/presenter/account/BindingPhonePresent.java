/*
 * Requests an SMS code for binding a mobile number through the bindPhone observable of the
 * BindPhonePresenter base class, and on success moves the activity to the code-entry step. It
 * checks neither the network type nor hasV() before the call or in its callbacks.
 */
package app.presenter.account;

import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.ui.account.BindingPhoneActivity;

import app.crypto.error.ApiException;
import app.net.ApiObserver;

import app.base.BindPhonePresenter;
import app.base.PresenterContext;

public class BindingPhonePresent extends BindPhonePresenter<BindingPhoneActivity> {
    public static final String TAG="BindingPhonePresent";
    public BindingPhonePresent(PresenterContext context) {
        super(context);
    }

    /**
     * Subscribes to bindPhone from the base presenter. Success calls openCodeCheck, and failure
     * only logs the error message under TAG.
     */
    public void requestBindSmsCode(String mobile) {
        bindPhone(mobile).subscribe(new ApiObserver<BingPhoneBean>(getErrorConsumer()) {
            @Override
            public void onSuccess(BingPhoneBean bingPhoneBean) {
                getV().openCodeCheck();
            }

            @Override
            public void onError(ApiException e) {
                cn.droidlover.xdroidmvp.log.XLog.d(TAG,"error:"+e.getMessage());
            }
        });
    }

}
