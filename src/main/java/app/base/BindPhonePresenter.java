/*
 * Returns the SMS-code request for a phone number as a Flowable bound to the view's lifecycle and
 * passed through the RxSchedulers io and main transformers. The caller subscribes and handles both
 * result and errors.
 */
package app.base;

import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.BingPhoneBean;

import app.net.RxSchedulers;

import app.api.ApiClient;

import io.reactivex.Flowable;

public class BindPhonePresenter<V extends BaseActivity> extends AppPresenter<V> {

    public BindPhonePresenter(PresenterContext pc) {
        super(pc);
    }

    public Flowable<BingPhoneBean> bindPhone(String phone) {
        return ApiClient.getApiService().sendSmsCode(phone)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main());
    }
}
