/*
 * Collects and submits a withdrawal amount. initData sets up the amount field and subscribes to
 * its text changes. Each edit is checked against a floor of 2, the last loaded balance and
 * minWithdrawLimit, and the submit button is enabled only when all three pass. Submitting stores
 * the trimmed text in inputMoney and asks the presenter for the service fee. onServiceFeeLoaded
 * then shows the password dialog either directly or after a fee confirmation. Completing the
 * password sends inputMoney and the password to withdraw. remainMoney is shared state:
 * showRemainMoney writes it, and the validation and the "all" button read it.
 */
package com.solravo.app.ui.my.remain.submit;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.my.MyServicePrecent;
import com.solravo.app.widget.EditTextAndDel;
import com.solravo.app.widget.PasswordView;

import app.base.BaseFragment2;
import common.core.app.presenter.my.remain.submit.RemainPresenter;
import app.ui.MessageDialog;
import app.ui.dialog.PasswordInputDialog;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.filter.DecimalFilter;

import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 收益提现
 */

public class RemainFragment extends BaseFragment2<RemainPresenter> {


    /**
     * Null until showRemainMoney first runs.
     */
    public String remainMoney;
    /**
     * Captured at submit time; the password listener sends this value, not whatever the field
     * holds later.
     */
    public String inputMoney;
    @BindView(R.id.et_money)
    public EditTextAndDel mEditTextAndDel;
    public PasswordInputDialog passwordDialog;

    @BindView(R.id.tv_tip)
    public TextView mTipTv;
    @BindView(R.id.submit_all)
    public TextView mSubmitAllTv;
    @BindView(R.id.btn_submit)
    public Button mButton;

    /**
     * Used as the upper bound in the text check and shown in its error message.
     */
    public int minWithdrawLimit = 5000;//微信范围限额，提现最大额度

    @Override
    public int getLayoutId() {
        return R.layout.fm_remain;
    }


    @OnClick({R.id.submit_all, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_all:
                // Setting the text fires the text-change subscriber, so the full balance is
                // validated like typed input.
                mEditTextAndDel.getEditText().setText(remainMoney);
                break;
            case R.id.btn_submit:
                // The fee check is made for the trimmed amount. The same string is kept in
                // inputMoney for the later withdraw call.
                inputMoney = mEditTextAndDel.getEditText().getText().toString().trim();
                getP().checkServiceFee(inputMoney);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEditTextAndDel.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEditTextAndDel.setEditFilters(new InputFilter[]{new DecimalFilter()});
        mEditTextAndDel.setCursorColor(R.drawable.cursor);
        mEditTextAndDel.setTypeface(AppUtils.getDinTypeface());
        mEditTextAndDel.setClearButtonSize(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F));
        // The raw input type asks for a numeric keyboard with a decimal point, while DecimalFilter
        // limits what may be entered.
        mEditTextAndDel.getEditText().setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // validate the amount on every change and enable the submit button only for valid input
        RxTextView.textChanges(mEditTextAndDel.getEditText()).subscribe(charSequence -> {
                // An empty field restores the balance tip and disables submitting, without showing
                // an error.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    showRemainMoney(remainMoney);
                    mButton.setEnabled(false);
                    return;
                }

                String str = charSequence.toString();
                // Checks run in order, and the first failure sets the message. For example, with a
                // balance of "100", input "150" passes the floor of 2 and then fails the balance
                // check.
                if (!AppUtils.isGreaterOrEqual(str, "2")) {
                    showError("提现金额必须大于2元");
                    mButton.setEnabled(false);
                    return;
                }
                if (!AppUtils.isGreaterOrEqual(remainMoney, str)) {
                    showError("提现金额超过可提现余额");
                    mButton.setEnabled(false);
                    return;
                }
                if (!AppUtils.isGreaterOrEqual(String.valueOf(minWithdrawLimit), str)) {
                    showError("微信零钱提现每日每次限额¥" + minWithdrawLimit);
                    mButton.setEnabled(false);
                    return;
                }
                // All checks passed. showRemainMoney clears any earlier error styling and shows
                // the "all" link again.
                showRemainMoney(remainMoney);
                mButton.setEnabled(true);

        });
        // The balance is requested only after the subscriber is attached.
        getP().getRemainMoney();
    }


    @Override
    public RemainPresenter newP() {
        return new RemainPresenter(App.currentUser);
    }


    public void showRemainInfo(MyRemainMoneyInfo moneyInfo) {
        showRemainMoney(moneyInfo.getMoney());
    }


    /**
     * Writes the shown amount into the remainMoney field, which later checks compare against. It
     * dismisses any progress indicator and undoes the red text and hidden link left by showError.
     */
    public void showRemainMoney(String remainMoney) {
        dismissProgress();
        if (mSubmitAllTv.getVisibility() != View.VISIBLE)
            mSubmitAllTv.setVisibility(View.VISIBLE);
        this.remainMoney = remainMoney;
        mTipTv.setText("可提现余额 ¥" + remainMoney + "，");
        mTipTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_444444));
    }

    /**
     * Only the tip and the "all" link change here; the caller disables the button.
     */
    public void showError(String msg) {
        mSubmitAllTv.setVisibility(View.GONE);
        mTipTv.setTextColor(ResourceUtils.getColor(R.color.color_FA0C07));
        mTipTv.setText(msg);
    }

    public void onServiceFeeLoaded(MyServicePrecent precent) {
        // A zero fee percentage skips the confirmation and goes straight to the password.
        if (SpanUtils.isZeroValue(precent.getPrecent())) {
            showPasswordDialog();
            return;
        }
        // The message shows the fee percentage and the net amount received, both taken from the
        // fee object.
        String content = "提现需收取平台运营管理费用" + precent.getPrecent() + "%，本次实际到账金额" + precent.getLeft() + "元";

        showConfirmDialog(ResourceUtils.getString(R.string.my_tip), content, ResourceUtils.getString(R.string.my_sure_get), "取消", new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showPasswordDialog();
            }

            @Override
            public boolean cancel() {
                return false;
            }
        });

    }

    public void showPasswordDialog() {
        // The dialog and its listener are created once and reused, so later submits show the same
        // instance.
        if (passwordDialog == null) {
            passwordDialog = new PasswordInputDialog(context);
            passwordDialog.setInputListener(new PasswordView.TextChangedListener() {
                @Override
                public void onTextChanged(CharSequence text) {

                }

                @Override
                public void onInputComplete(CharSequence password) {
                    // Shows progress before the withdraw request, which uses the amount stored at
                    // submit time.
                    showProgress();
                    getP().withdraw(inputMoney, password.toString());
                }
            });
        }

        passwordDialog.show();
    }

    /**
     * Cancelling the password closes the whole host activity, not just the dialog.
     */
    public void onPasswordCancel() {
        dismissProgress();
        context.finish();
    }

    /**
     * Hides the dialog, then switches the host to the result fragment at index 1. This needs the
     * host to be a RemainActivity.
     */
    public void onPasswordConfirmed() {
        dismissProgress();
        passwordDialog.dismiss();
        ((RemainActivity) context).showFragment(1);

    }

    /**
     * The result is always shown in the dialog. On failure the dialog is dismissed and the balance
     * is reloaded; on success it stays open.
     */
    public void onWithdrawResult(boolean withdrawResult, String msg) {
        passwordDialog.showError(withdrawResult, msg);
        if (!withdrawResult) {
            passwordDialog.dismiss();
            getP().getRemainMoney();
        }
    }
}
