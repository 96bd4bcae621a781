/*
 * Binds an invitation code to the current account and looks up the owner of a share code, passing
 * each result to the invitation screen. Both requests return silently on an unsupported network
 * and otherwise follow the shared pattern of lifecycle binding plus RxSchedulers.io() and main().
 * Neither success callback checks hasV(), and neither method shows the loading dialog that its
 * error path dismisses.
 */
package app.presenter.account;

import com.solravo.app.model.bean.InvitePeopleInfoBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.InvitationCodeActivity;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.BindPhonePresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

public class InvitationCodePresent extends BindPhonePresenter<InvitationCodeActivity> {
    public InvitationCodePresent(PresenterContext context) {
        super(context);
    }

    public void bindInviteCode(String invitationCode) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        ApiClient.getApi().bindInvite(invitationCode)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<UserInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(UserInfo user) {
                        // The returned user goes straight to saveUser; no token is stored by this
                        // presenter.
                        getV().saveUser(user);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Follows the same pattern as bindInviteCode but hands the result to showInvitePeople.
     */
    public void fetchInvitePeople(String shareCode) {

        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }

        ApiClient.getApi().verifyInvite(shareCode)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<InvitePeopleInfoBean>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(InvitePeopleInfoBean bean) {
                        getV().showInvitePeople(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().dismissLoadingDialog();
                    }
                });
    }
}
