package app.presenter.account;

import com.solravo.app.model.bean.InvitePeopleInfoBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.InvitationCodeActivity;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.BindPhonePresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

public class InvitationCodePresent extends BindPhonePresenter<InvitationCodeActivity> {
    public InvitationCodePresent(PresenterContext context) {
        super(context);
    }

    /**
     * No request is made on an unsupported network. A failure only dismisses the loading dialog,
     * which this presenter never shows itself.
     */
    public void fetchUserInfo(String shareCode) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.getApi().checkInvitationCode(shareCode)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<UserInfo>(d()) {
                    @Override
                    public void b(UserInfo user) {
                        c().saveUser(user);
                    }

                    @Override
                    public void a(a e) {
                        c().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Follows the same pattern as fetchUserInfo but hands the result to showInvitePeople.
     */
    public void fetchInvitePeople(String shareCode) {

        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }

        ApiClient.getApi().getInvitePeopleInfo(shareCode)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<InvitePeopleInfoBean>(d()) {
                    @Override
                    public void b(InvitePeopleInfoBean bean) {
                        c().showInvitePeople(bean);
                    }

                    @Override
                    public void a(a e) {
                        c().dismissLoadingDialog();
                    }
                });
    }
}
