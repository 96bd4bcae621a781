/*
 * Login screen that takes a phone number, checks it and the agreement tick box, then asks
 * LoginPresent to send a verification code. It also starts WeChat login through the presenter and
 * links to the agreement pages and another login screen. initData ties an InputButtonWatcher to
 * the phone field and the send button. That watcher is disabled whenever the screen hands off to a
 * follow-up page and is enabled again in onResume. UMShareAPI receives activity results and is
 * released on destroy, and the screen closes itself when a "Login_success" event arrives.
 */
package com.solravo.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import app.presenter.account.LoginPresent;
import app.util.AppUtils;
import app.util.InputButtonWatcher;
import app.util.LoginUtils;
import app.util.PhoneUtils;
import app.util.ToastUtils;
import app.filter.PhoneNumberFilter;
import app.share.WXUtils;
import cn.droidlover.xdroidmvp.router.Router;

public class LoginActivity extends BaseActivity<LoginPresent> {
    @BindView(R.id.tv_phone)
    public EditText evPhone;
    @BindView(R.id.send_code)
    public Button sendCode;
    @BindView(R.id.tv_weichat)
    public TextView tvWeichat;
    @BindView(R.id.tv_protocol)
    public TextView tv_protocol;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.iv_back)
    public ImageView backIv;
    @BindView(R.id.checkView)
    public SelectView checkView;

    /**
     * Set from the watcher only when a send-code tap gets past the empty and format checks;
     * openInputCodeCheck later passes it on as the "phone" extra.
     */
    public String phone;
    public String pendingPhone;
    public InputButtonWatcher inputWatcher;

    /**
     * Static entry point that starts the screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    //邀请码页面
    public void openInvitationCode() {
        Router.newIntent(this).to(InvitationCodeActivity.class).launch();
    }

    //绑定手机号页面
    public void openBindingPhone() {
        // The watcher is stopped before leaving and started again in onResume, so it stays
        // inactive while the other page is on top.
        inputWatcher.disable();
        Router.newIntent(context).to(BindingPhoneActivity.class).launch();
    }

    //输入验证码页面
    public void openInputCodeCheck() {
        inputWatcher.disable();
        // Passes the number captured at the last send-code tap, together with type 1.
        Router.newIntent(context).to(InputCodeCheckActivity.class).putString("phone", phone).putInt("type", 1).launch();
    }

    public void onLoginSuccess(UserInfo info) {
        // Hands the returned user and this activity to the shared LoginUtils instance for the
        // post-login handling.
        LoginUtils.instance.loginHandle(this, info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which needs it to complete the WeChat login started
        // by loginByThirdParty.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops the watcher first, then lets the base class tear down, then releases the
        // UMShareAPI instance obtained for this activity.
        inputWatcher.disable();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public void onResume() {
        super.onResume();
        inputWatcher.enable();
        // Checked again on every resume; once hidden here, the WeChat entry is never made visible
        // again by this class.
        if (!WXUtils.instance.isInstallWX(this)) tvWeichat.setVisibility(View.GONE);
    }

    @OnClick({R.id.privacyAgreementTv,
            R.id.tv_protocol, R.id.send_code, R.id.iv_delete, R.id.tv_weichat, R.id.tv_guimihui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // The text is read through the watcher rather than straight from evPhone.
                phone = inputWatcher.getText();

                // Checks run in this order: empty, format, agreement, then double tap, and each
                // failure returns before the loading dialog. Because the double-tap check comes
                // last, the warnings still show on repeated taps. Example: "123" gives the format
                // warning, and a valid number with the box unticked gives the agreement toast.
                if (TextUtils.isEmpty(phone)) {
                    showWarning(getString(R.string.input_phone_num));
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    showWarning(getString(R.string.error_phone_toast));
                    return;
                }
                if (!checkView.isSelected()){
                    ToastUtils.showCenterToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                if (AppUtils.isDoubleClick()) return;


                showLoadingDialog();
                getPresenter().sendVerifyCode(phone);
                break;
            case R.id.iv_delete:
                evPhone.setText("");
                break;
            case R.id.tv_protocol:
                //用户协议
                Router.newIntent(this).to(WebViewActivity.class).putInt("type", 13).launch();
                break;
            case R.id.privacyAgreementTv:
                //隐私协议
                Router.newIntent(this).to(WebViewActivity.class).putInt("type", 23).launch();
                break;
            case R.id.tv_weichat:
                // WeChat login needs the same agreement tick as the code request, but it skips
                // phone validation and the double-tap check.
                if (!checkView.isSelected()){
                    ToastUtils.showCenterToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                getPresenter().loginByThirdParty(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_guimihui:
                Router.newIntent(this).to(GuiMIHuiLoginActivity.class).launch();
                break;
        }
    }

    @Override
    public LoginPresent createPresenter() {
        // The presenter is built around the shared App.currentUser.
        return new LoginPresent(App.currentUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The watcher links the phone field to the send button and the clear icon. Its minimum
        // length is given the same value, 13, that the input filter caps the field at.
        inputWatcher = new InputButtonWatcher(evPhone, sendCode);
        inputWatcher.setMinLength(13);
        inputWatcher.setClearIcon(iv_delete);
        evPhone.setFilters(new InputFilter[]{new PhoneNumberFilter().setMaxLength(13)});
    }

    /**
     * 处理event event事件
     */
    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // Any other event type is left to the base class handling called above.
        if ("Login_success".equals(eventMessage.getEventType())) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
