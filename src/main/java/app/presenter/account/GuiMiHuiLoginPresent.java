package app.presenter.account;

import com.solravo.app.model.bean.GuiMIHuiBean;
import com.solravo.app.ui.account.GuiMIHuiLoginActivity;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.BindPhonePresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

public class GuiMiHuiLoginPresent extends BindPhonePresenter<GuiMIHuiLoginActivity> {
    public GuiMiHuiLoginPresent(PresenterContext context) {
        super(context);
    }

    /**
     * Does nothing on an unsupported network. The returned info is shown in a confirm dialog, and
     * a failure makes no call on the activity, so no dialog appears.
     */
    public void loginWithGuiMi(String token) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }

        ApiClient.getApi().getGuiMiHuiInfo(token)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<GuiMIHuiBean>(d()) {
                    @Override
                    public void b(GuiMIHuiBean t) {
                        c().showConfirmDialog(t);
                    }

                    @Override
                    public void a(a e) {

                    }
                });
    }
}
