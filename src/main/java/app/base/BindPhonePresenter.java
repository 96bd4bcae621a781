package app.base;

import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.BingPhoneBean;

import k.c.a.j.j_2;

import app.api.ApiClient;

import n.a.l_2;

public class BindPhonePresenter<V extends BaseActivity> extends AppPresenter<V> {

    public BindPhonePresenter(PresenterContext pc) {
        super(pc);
    }

    /**
     * Calls sendSmsCode with the phone and returns the chained result; nothing is consumed here,
     * so the caller decides when it runs.
     */
    public l_2<BingPhoneBean> bindPhone(String phone) {
        return ApiClient.getApiService().sendSmsCode(phone)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i());
    }
}
