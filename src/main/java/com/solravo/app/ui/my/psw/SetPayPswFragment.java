/*
 * Second step of the pay-password flow: collects the new password twice in a PasswordView_1 and,
 * when both entries match, asks the presenter to save it. The presenter's outcome arrives through
 * toggleNetDialog. That method refreshes user info on the host activity and, on success, moves
 * SetPayPswActivity to its result fragment at index 2.
 */
package com.solravo.app.ui.my.psw;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.widget.PasswordView_1;

import app.base.BaseFragment2;
import app.module.core.presenter.my.psw.SetPayPswPresenter;
import app.util.KeyboardScrollHelper;

public class SetPayPswFragment extends BaseFragment2<SetPayPswPresenter> {
	@BindView(R.id.fm_input_psw_title)
	public TextView titleTv;
	@BindView(R.id.fm_input_psw_subtitle)
	public TextView subtitleTv;
	@BindView(R.id.fm_input_psw_psw)
	public PasswordView_1 mPasswordView;
	@BindView(R.id.psw_result)
	public TextView resultTv;
	@BindView(R.id.ll)
	public LinearLayout ll;

	/**
	 * True until the first full entry is captured. After that, every completed entry is compared
	 * with firstPsw.
	 */
	public boolean isFirstInput = true; // 是否第一次输入密码
	public String firstPsw;

	@Override
	public SetPayPswPresenter createPresenter() {
		return new SetPayPswPresenter(App.currentUser);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		KeyboardScrollHelper.bindKeyboardScroll(ll, resultTv);
		mPasswordView.setTextChangedListener(new PasswordView_1.TextChangedListener() {
			@Override
			public void onTextChanged(CharSequence text) {
				resultTv.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onInputComplete(CharSequence text) {
				String pwd = text.toString();
				// On the first entry, the code remembers the value, clears the field and changes
				// the title to ask for it again.
				if (isFirstInput) {
					firstPsw = pwd;
					isFirstInput = false;
					mPasswordView.clearText();
					subtitleTv.setVisibility(View.INVISIBLE);
					titleTv.setText("请再次输入");
				} else {
					if (firstPsw.equals(pwd)) {// 两次密码一致
						resultTv.setVisibility(View.INVISIBLE);

						showProgress();
						getPresenter().setPayPsw(pwd);
					} else {
						// A mismatch only shows the error text. The first entry is kept, so the
						// user retries just the confirmation.
						resultTv.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		mPasswordView.requestFocus();
		mPasswordView.setFocusableInTouchMode(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fm_input_pay_psw;
	}

	public void toggleNetDialog(boolean isSuccess) {
		dismissProgress();
		((BaseActivity) context).loadUserInfo();
		if (isSuccess) {
			if (mPasswordView != null) {
				mPasswordView.finishInput();
			}
			((SetPayPswActivity) context).switchFragment(2);
		} else if (mPasswordView != null) {
			// On failure the field is cleared but isFirstInput stays false, so the next entry is
			// compared with the same first password.
			mPasswordView.clearText();
		}
	}
}
