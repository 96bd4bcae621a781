/*
 * Handles sign-in through a third-party platform and SMS-code requests for a login screen.
 * loginByThirdParty first runs the platform authorization in WXUtils and, once it yields openId,
 * nickname, avatar and unionid, passes them to the server login; the returned user then decides
 * whether the screen opens phone binding, opens invitation-code entry or finishes login.
 * sendVerifyCode uses the base class's bindPhone and moves to code entry on success.
 */
package app.presenter.account;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.LoginActivity;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.BindPhonePresenter;
import app.base.PresenterContext;
import app.share.WXUtils;

public class LoginPresent extends BindPhonePresenter<LoginActivity> {
    public static final String TAG = "LoginPresent";

    public LoginPresent(PresenterContext context) {
        super(context);
    }

    public void loginByThirdParty(SHARE_MEDIA platform) {
        // login runs only when the authorization callback fires; nothing here reports a cancelled
        // or failed authorization.
        WXUtils.instance.wxAuthorization(getV(), platform, (openId, nickName, headImg, unionid) -> {
            login(openId, nickName, headImg, unionid);
        });
    }

    private void login(String openId, String nickName, String headImg, String unionid) {
        getV().showLoadingDialog();
        ApiClient.getApi().loginWeixin(openId, nickName, headImg, unionid)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<UserInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(UserInfo user) {
                        getV().dismissLoadingDialog();
                        if (user != null && !TextUtils.isEmpty(user.getToken())) {
                            // The token is written to SharedPref under "token" only when present
                            // and before any routing, so a user sent on to phone binding or
                            // invitation entry still has it stored.
                            cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getContext()).put("token", user.getToken());
                        }
                        // A null user or an empty mobile leads to phone binding. Otherwise a
                        // missing parent invitation code goes to openInvitationCode, and a present one
                        // goes to saveUser.
                        if (user == null || TextUtils.isEmpty("" + user.getId()) || TextUtils.isEmpty(user.getMobile())) {
                            getV().openBindingPhone();
                        } else if (TextUtils.isEmpty(user.getParent_invitation_code())) {
                            getV().openInvitationCode();
                        } else {
                            getV().onLoginSuccess(user);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().dismissLoadingDialog();

                        cn.droidlover.xdroidmvp.log.XLog.d(TAG, "error ：" + "||code:" + e.getCode() + "||msg:" + e.getErrorMessage());
                    }
                });
    }

    public void sendVerifyCode(String mobile) {
        bindPhone(mobile)
                .subscribe(new ApiObserver<BingPhoneBean>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(BingPhoneBean smsBean) {
                        // The code-entry screen opens before the loading dialog is dismissed.
                        getV().openInputCodeCheck();
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only error code 2003 shows a message to the user; every error dismisses
                        // the dialog and logs the code and message under TAG.
                        if (e.getCode() == 2003) {
                            getV().showError("发送失败");
                        }
                        getV().dismissLoadingDialog();
                        cn.droidlover.xdroidmvp.log.XLog.d(TAG, "error ：" + "||code:" + e.getCode() + "||msg:" + e.getErrorMessage());
                    }
                });
    }
}
