/*
 * Second step after a phone number is entered: shows where the code was sent, runs a resend
 * countdown and submits the typed SMS code. initData reads the phone, type and data extras, starts
 * the countdown and enables a watcher that links the code field to the login button.
 * updateCountdown and resetCountdownText switch the resend label between a disabled counter and an
 * enabled resend link. On login, type 2 uses the stored open_id, type 9 activates a card with
 * data, phone and code, and every other type logs in with an empty open_id.
 */
package com.solravo.app.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GuiMiResult;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import app.presenter.account.InputCodeCheckPresent;
import app.util.InputButtonWatcher;
import app.util.LoginUtils;
import app.util.ToastUtils;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

public class InputCodeCheckActivity extends BaseActivity<InputCodeCheckPresent> {
    @BindView(R.id.tv_check_phone) public TextView tvCheckPhone;
    @BindView(R.id.et_check_code) public EditText etCheckCode;
    @BindView(R.id.code_time) public TextView codeTime;
    @BindView(R.id.login) public Button login;

    public String phone;
    /**
     * -1 when the "type" extra is absent, which falls into the default login branch.
     */
    public int type;
    public InputButtonWatcher inputWatcher;
    public String data;


    @Override public void onDestroy() {
        // Stops the countdown and disables the watcher before the base teardown runs.
        getPresenter().cancelCountdown();
        inputWatcher.disable();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        inputWatcher.enable();
    }

    @OnClick({R.id.code_time, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_time://倒计时结束
                // Clicking the label restarts the countdown and sends the code again; this is only
                // possible while the label is enabled, which resetCountdownText turns on and
                // updateCountdown turns off.
                getPresenter().startCountdown();
                getPresenter().sendSmsCode(phone);
                break;
            case R.id.login://登录
                // Stays empty unless type is 2, so the default branch logs in with an empty
                // open_id.
                String open_id = "";
                switch (type) {
                    case 2:
                        // Reads "open_id" from SharedPref and falls back to "" when it was never
                        // stored.
                        open_id = SharedPref.getInstance(App.getContext()).getString("open_id", "");
                        submitCode(open_id);
                        break;
                    case 9:
                        String code = etCheckCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showToast(getString(R.string.input_check_code_hint));
                            return;
                        }
                        // Type 9 checks the code inline because it calls activateGuiMiCard instead
                        // of loginWithCode.
                        getPresenter().activateGuiMiCard(data, phone, code);
                        break;
                    default:
                        submitCode(open_id);
                        break;
                }
                break;

        }
    }

    /**
     * Trims the code, shows a toast and stops if it is empty, and otherwise logs in with the code,
     * the phone and the given open_id.
     */
    private void submitCode(String open_id) {
        String code = etCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_check_code_hint));
            return;
        }
        getPresenter().loginWithCode(code, phone, open_id);
    }


    @Override
    public InputCodeCheckPresent createPresenter() {
        return new InputCodeCheckPresent(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_check_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", -1);
        data = getIntent().getStringExtra("data");
        // The label is the localized prefix followed by the phone from the extra, or by "null" if
        // it was not passed.
        tvCheckPhone.setText(getString(R.string.yi_send_phone) + phone);
        getPresenter().startCountdown();
        inputWatcher = new InputButtonWatcher(etCheckCode, login);
        // The login button needs at least 4 characters of code before the watcher enables it.
        inputWatcher.setMinLength(4);
        inputWatcher.enable();
    }

    /**
     * 登录成功
     */
    public void saveUser(UserInfo cacheUser) {
        // Login handling after success is handed entirely to LoginUtils.
        LoginUtils.INSTANCE.loginHandle(this, cacheUser);
    }

    public void resetCountdownText() {
        codeTime.setText("重新发送");
        codeTime.setEnabled(true);
    }


    /**
     * Disables the watcher before moving to the invitation code screen.
     */
    public void openInvitationCodeEntry() {
        inputWatcher.disable();
        Router.newIntent(context)
                .to(InvitationCodeActivity.class)
                .launch();
    }

    public void updateCountdown(int countDown) {
        // For example, countDown 42 shows "42" followed by the hint text, and the label stays
        // disabled so it cannot resend.
        codeTime.setText(countDown + getString(R.string.send_code_time_hint));
        codeTime.setEnabled(false);
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        if("Login_success".equals(eventMessage.getEventType()))
            finish();
    }

    public void handleLoginResult(GuiMiResult result) {
        // Unwraps the user from the result and saves it through the same path as a normal login.
        saveUser(result.getUser());
    }
}
