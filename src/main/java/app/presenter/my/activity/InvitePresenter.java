/*
 * Presenter for MyInviteActivity that adds nothing beyond forwarding its context to AppPresenter.
 */
package app.presenter.my.activity;

import com.solravo.app.ui.my.MyInviteActivity;

import app.base.AppPresenter;
import app.base.PresenterContext;

public class InvitePresenter extends AppPresenter<MyInviteActivity> {
    public InvitePresenter(PresenterContext context) {
        super(context);
    }
}
