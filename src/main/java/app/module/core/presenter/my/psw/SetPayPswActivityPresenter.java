package app.module.core.presenter.my.psw;

import com.solravo.app.ui.my.psw.SetPayPswActivity;

import app.base.AppPresenter;
import app.base.PresenterContext;

/**
 * Presenter of SetPayPswActivity: the screen only reloads the user (loadUserInfo) once the
 * password is set; the requests are made by its fragments' presenters.
 */
public class SetPayPswActivityPresenter extends AppPresenter<SetPayPswActivity> {
    public SetPayPswActivityPresenter(PresenterContext context) {
        super(context);
    }
}
