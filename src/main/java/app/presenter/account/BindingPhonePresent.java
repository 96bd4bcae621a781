package app.presenter.account;

import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.ui.account.BindingPhoneActivity;

import k.c.a.j.a;
import k.c.a.j.b;

import app.base.BindPhonePresenter;
import app.base.PresenterContext;

public class BindingPhonePresent extends BindPhonePresenter<BindingPhoneActivity> {
    public static final String TAG="BindingPhonePresent";
    public BindingPhonePresent(PresenterContext context) {
        super(context);
    }

    /**
     * Subscribes to bindPhone from the base presenter. Success calls initTitleBar, and failure
     * only logs the error message under TAG.
     */
    public void bindPhone2(String mobile) {
        bindPhone(mobile).a(new b<BingPhoneBean>(d()) {
            @Override
            public void b(BingPhoneBean bingPhoneBean) {
                c().initTitleBar();
            }

            @Override
            public void a(a e) {
                k.c.a.h.b.a(TAG,"error:"+e.getMessage());
            }
        });
    }

}
