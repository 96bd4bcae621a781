/*
 * Fetches invite-friend data and course share info for NewInviteShareActivity. Both requests are
 * bound to the view's lifecycle, run on the IO scheduler and deliver on the main thread. The two
 * methods handle failure differently: invite data falls back to a null result, while a course
 * share failure ends the screen.
 */
package app.share.presenter;

import com.solravo.app.model.colleage.SubjectShareInfo;
import com.solravo.app.model.my.InviteFriend;
import com.solravo.app.share.ui.NewInviteShareActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.ToastUtils;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class InviteSharePresenter extends AppPresenter<NewInviteShareActivity> {

    public InviteSharePresenter(PresenterContext presenterContext) {
        super(presenterContext);
    }

    public void loadInviteFriends() {
        // The arguments 1 and 100 are fixed. The error consumer is passed to ApiObserver here, but
        // not in loadSubjectShare.
        ApiClient.getService().getInviteSource(1, 100)

                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<InviteFriend>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(InviteFriend data) {
                        InviteSharePresenter.this.getV().showInviteFriend(data);
                    }

                    @Override
                    public void onError(ApiException error) {
                        // The view is still called on error, with null, so showInviteFriend has to
                        // accept a null argument.
                        InviteSharePresenter.this.getV().showInviteFriend(null);
                    }
                });
    }

    public void loadSubjectShare(long id ) {
        ApiClient.getService().getCourseShare(id)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<SubjectShareInfo>() {
                    @Override
                    public void onSuccess(SubjectShareInfo data) {
                        InviteSharePresenter.this.getV().showSubjectShare(data);
                    }

                    @Override
                    public void onError(ApiException error) {
                        // Shows the server's error message, then finishes the activity because
                        // there is nothing to share.
                        ToastUtils.show(error.getErrorMessage());
                        InviteSharePresenter.this.getV().finish();
                    }
                });
    }
}
