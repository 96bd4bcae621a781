package app.share.presenter;

import com.solravo.app.model.colleage.SubjectShareInfo;
import com.solravo.app.model.my.InviteFriend;
import com.solravo.app.share.ui.NewInviteShareActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.ToastUtils;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

public class InviteSharePresenter extends AppPresenter<NewInviteShareActivity> {

    public InviteSharePresenter(PresenterContext presenterContext) {
        super(presenterContext);
    }

    public void loadInviteFriends() {
        ApiClient.getService().getInviteFriend(1, 100)

                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<InviteFriend>(getErrorConsumer()) {
                    @Override
                    public void b(InviteFriend data) {
                        InviteSharePresenter.this.c().showInviteFriend(data);
                    }

                    @Override
                    public void a(a error) {
                        InviteSharePresenter.this.c().showInviteFriend((InviteFriend) null);
                    }
                });
    }

    public void loadSubjectShare(long id ) {
        ApiClient.getService().getSubjectShareInfo(id)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<SubjectShareInfo>() {
                    @Override
                    public void b(SubjectShareInfo data) {
                        InviteSharePresenter.this.c().showSubjectShareInfo(data);
                    }

                    @Override
                    public void a(a error) {
                        ToastUtils.show(error.b());
                        InviteSharePresenter.this.c().finish();
                    }
                });
    }
}
