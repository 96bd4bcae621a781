/*
 * Collects a phone number, checks it on the device, and asks the presenter to send a binding SMS
 * code; openCodeCheck then moves on to InputCodeCheckActivity. initData reads the "key" and "data"
 * extras and links the number field to the send button and clear icon through an
 * InputButtonWatcher. onResume clears the field and enables the watcher, while openCodeCheck and
 * onDestroy disable it. When type is 9, the phone, type and data are passed on to the code screen;
 * any other type passes type 2 and no data. A "Login_success" event closes this screen.
 */
package com.solravo.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import app.presenter.account.BindingPhonePresent;
import app.util.InputButtonWatcher;
import app.util.PhoneUtils;
import app.util.ToastUtils;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 绑定手机号验证身份
 */
public class BindingPhoneActivity extends BaseActivity<BindingPhonePresent> {

    @BindView(R.id.act_bind_phone_send_code) public Button sendCode;
    @BindView(R.id.tv_phone) public EditText mEditText;
    @BindView(R.id.iv_delete) public ImageView mImageView;
    @BindView(R.id.checkView) public SelectView checkView;

    /**
     * Trimmed number captured on the last send click that got past the empty check; openCodeCheck
     * forwards this value.
     */
    public String phone;
    public InputButtonWatcher inputWatcher;
    /**
     * Read from the "key" extra, or -1 when it is absent; only the value 9 changes what
     * openCodeCheck passes on.
     */
    public int type;
    public String data;

    /**
     * Launches without extras, so type stays -1 and the code screen is later opened with type 2.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * The watcher is disabled before navigating. For example, type 9 with data "X" forwards phone,
     * 9 and "X", while type -1 forwards phone and 2.
     */
    public void openCodeCheck() {
        inputWatcher.disable();
        if(type == 9){
            Router.newIntent(context)
                    .to(InputCodeCheckActivity.class)
                    .putString("phone", phone)
                    .putInt("type", type)
                    .putString("data", data)
                    .launch();
        } else {
            Router.newIntent(context)
                    .to(InputCodeCheckActivity.class)
                    .putString("phone", phone)
                    .putInt("type", 2)
                    .launch();
        }
    }

    @Override public void onDestroy() {
        inputWatcher.disable();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing on every resume means returning from the code screen shows an empty field; the
        // watcher is enabled only after the text is reset.
        mEditText.setText("");
        inputWatcher.enable();
    }

    @OnClick({R.id.act_bind_phone_send_code, R.id.tv_protocol, R.id.privacyAgreementTv, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Empties the field, hides the icon and disables sending together, so an empty field
            // cannot be submitted straight after clearing.
            case R.id.iv_delete:
                mEditText.setText("");
                mImageView.setVisibility(View.GONE);
                sendCode.setEnabled(false);
                break;
            case R.id.act_bind_phone_send_code:
                // Checks run in order: empty, then format, then the agreement box. Only input that
                // passes all three reaches requestBindSmsCode.
                phone = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.input_phone_num));
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的11位手机号吗");
                    return;
                }
                if(!checkView.isSelected()){
                    ToastUtils.showCenterToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                getPresenter().requestBindSmsCode(phone);
                break;
            // Both agreement links open WebViewActivity; the page is chosen only by the int passed
            // as "type" (13 here, 23 below).
            case R.id.tv_protocol://用户协议

                Router.newIntent(this)
                        .to(WebViewActivity.class)
                        .putInt("type", 13)
                        .launch();
                break;
            case R.id.privacyAgreementTv:
                Router.newIntent(this)
                        .to(WebViewActivity.class)
                        .putInt("type", 23)
                        .launch();
                break;
        }
    }

    @Override
    public BindingPhonePresent createPresenter() {
        // The presenter is built around App.currentUser, as it is in the other account screens.
        return new BindingPhonePresent(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("key", -1);
        data = getIntent().getStringExtra("data");
        inputWatcher = new InputButtonWatcher(mEditText, sendCode);
        // A minimum length of 11 matches the 11-digit check run on the send click.
        inputWatcher.setMinLength(11);
        inputWatcher.setClearIcon(mImageView);
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        // Any screen that posts "Login_success" closes this one as well, so it does not stay in
        // the back stack after login.
        if("Login_success".equals(eventMessage.getEventType()))
            finish();
    }
}
