/*
 * First step of the pay-password flow: shows the mobile number from UserPrefs and lets the user
 * request a code with the countdown button. It submits the code once PasswordView_1 reports a
 * complete entry. The presenter reports back through startCountDown after a code is sent and
 * through showPswInput after the code is accepted, and showPswInput moves SetPayPswActivity to
 * index 1. Both callbacks close the progress dialog opened before each request.
 */
package com.solravo.app.ui.my.psw;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.widget.DownTimeButton;
import com.solravo.app.widget.PasswordView_1;

import app.base.BaseFragment2;
import app.module.core.presenter.my.psw.VerifyCodePresenter;
import app.util.AppUtils;
import app.util.KeyboardScrollHelper;
import app.util.UserPrefs;

/**
 * @desc  : 验证码输入
 */
public class VerifyCodeFragment extends BaseFragment2<VerifyCodePresenter> {

    @BindView(R.id.fm_verify_code_show_tel)
    public TextView mTel;
    @BindView(R.id.fm_verify_code_down_time)
    public DownTimeButton mTimeButton;
    @BindView(R.id.psw)
    public PasswordView_1 mPasswordView;
    @BindView(R.id.parent_view)
    public LinearLayout parentView;

    @OnClick(R.id.fm_verify_code_down_time)
    public void onClick(View view) {
        if (R.id.fm_verify_code_down_time == view.getId()) {
            // 避免重复点击
            if (AppUtils.isDoubleClick()) {
                return;
            }
            showProgress();
            getPresenter().sendCode();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        KeyboardScrollHelper.bindKeyboardScroll(parentView, mPasswordView);
        mTel.setText("验证码发送至" + UserPrefs.getMobile());
        mPasswordView.initInput();
        mPasswordView.setTextSize(45);
        mPasswordView.setTextChangedListener(new PasswordView_1.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {

            }

            @Override
            public void onInputComplete(CharSequence text) {
                // 调用验证接口
                showProgress();
                // Each complete entry sends one verify request, and the entry is not cleared here.
                getPresenter().verifyCode(text.toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled when the fragment is destroyed. The null check covers the
        // field being null once the view binding has been cleared.
        if (null != mTimeButton) {
            mTimeButton.cancelCountdown();
        }
        super.onDestroy();
    }

    @Override
    public VerifyCodePresenter createPresenter() {
        return new VerifyCodePresenter(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_verify_code;
    }

    public void startCountDown() {
        dismissProgress();
        mTimeButton.startCountdown();
    }

    public void showPswInput() {
        dismissProgress();
        ((SetPayPswActivity) context).switchFragment(1);
    }
}
