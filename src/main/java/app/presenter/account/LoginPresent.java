package app.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.LoginActivity;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.BindPhonePresenter;
import app.base.PresenterContext;
import app.share.WXUtils;

public class LoginPresent extends BindPhonePresenter<LoginActivity> {
    public static final String TAG = "LoginPresent";

    public LoginPresent(PresenterContext context) {
        super(context);
    }

    /**
     * Authorizes through WXUtils for the given platform, then logs in with the returned openId,
     * nickname, avatar and unionid.
     */
    public void loginByThirdParty(SHARE_MEDIA platform) {
        WXUtils.instance.wxAuthorization((Context) c(), platform, (openId, nickName, headImg, unionid) -> {
            login(openId, nickName, headImg, unionid);
        });
    }

    private void login(String openId, String nickName, String headImg, String unionid) {
        c().showLoadingDialog();
        ApiClient.getApi().thirdPartyLogin(openId, nickName, headImg, unionid)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<UserInfo>(d()) {
                    @Override
                    public void b(UserInfo user) {
                        c().dismissLoadingDialog();
                        // The token is stored before routing, so it is saved even when the user
                        // still has to bind a phone.
                        if (user != null && !TextUtils.isEmpty(user.getToken())) {
                            k.c.a.d.e.a(App.getContext()).b("token", user.getToken());
                        }
                        // A null user or an empty mobile leads to phone binding. Otherwise a
                        // missing parent invitation code goes to initTitleBar, and a present one
                        // goes to saveUser.
                        if (user == null || TextUtils.isEmpty("" + user.getId()) || TextUtils.isEmpty(user.getMobile())) {
                            c().toBindPhone();
                        } else if (TextUtils.isEmpty(user.getParent_invitation_code())) {
                            c().initTitleBar();
                        } else {
                            c().saveUser(user);
                        }
                    }

                    @Override
                    public void a(a e) {
                        c().dismissLoadingDialog();

                        k.c.a.h.b.a(TAG, "error ：" + "||code:" + e.a() + "||msg:" + e.b());
                    }
                });
    }

    public void sendVerifyCode(String mobile) {
        bindPhone(mobile)
                .a(new b<BingPhoneBean>(d()) {
                    @Override
                    public void b(BingPhoneBean smsBean) {
                        // onCodeSent is called before the dialog is dismissed.
                        c().onCodeSent();
                        c().dismissLoadingDialog();
                    }

                    @Override
                    public void a(a e) {
                        // Only error code 2003 shows "发送失败". Every failure dismisses the dialog
                        // and logs the code and message.
                        if (e.a() == 2003) {
                            c().showError("发送失败");
                        }
                        c().dismissLoadingDialog();
                        k.c.a.h.b.a(TAG, "error ：" + "||code:" + e.a() + "||msg:" + e.b());
                    }
                });
    }
}
