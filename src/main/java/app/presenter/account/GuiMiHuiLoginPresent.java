/*
 * Sends an activation code to the server and shows the returned details in a confirmation dialog
 * on the activity. An unsupported network makes it return without a request and without any
 * message to the user.
 */
package app.presenter.account;

import com.solravo.app.model.bean.GuiMIHuiBean;
import com.solravo.app.ui.account.GuiMIHuiLoginActivity;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.BindPhonePresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

public class GuiMiHuiLoginPresent extends BindPhonePresenter<GuiMIHuiLoginActivity> {
    public GuiMiHuiLoginPresent(PresenterContext context) {
        super(context);
    }

    public void loginWithGuiMi(String activationCode) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }

        ApiClient.getApi().getGuiMiCode(activationCode)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GuiMIHuiBean>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(GuiMIHuiBean t) {
                        // This callback uses the view without checking hasV() first, unlike the
                        // guarded callbacks in the other presenters.
                        getV().showConfirmDialog(t);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
