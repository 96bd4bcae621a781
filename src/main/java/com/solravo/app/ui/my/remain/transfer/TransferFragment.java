/*
 * Lets the user send money to a payee: an amount is typed, checked against the withdrawable
 * balance, confirmed in a dialog, then authorised with a password before the presenter carries out
 * the transfer. The payee is read from the fragment arguments, and the balance is fetched by the
 * presenter and stored in remainMoney through showBalance. A text-change subscription uses that
 * stored balance to decide the tip text and whether the submit button is enabled. The presenter
 * reports back through showRemainMoney, onPasswordResult, showTransferSuccess and
 * showTransferFailure, and the last two move the host TransferActivity to page 2 or page 0.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import app.base.BaseFragment2;
import com.core.app.present.my.remain.transfer.TransferPresenter;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.LoopLogger;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.ToastUtils;
import app.filter.DecimalFilter;
import app.ui.dialog.PasswordInputDialog;
import app.ui.dialog.TransferDialog;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.my.PayeeInfo;
import de.hdodenhof.circleimageview.CircleImageView;
import com.solravo.app.widget.EditTextAndDel;
import com.solravo.app.widget.PasswordView;

public class TransferFragment extends BaseFragment2<TransferPresenter> {


    @BindView(R.id.user_head_iv)
    public CircleImageView mCircleImageView;
    @BindView(R.id.user_name)
    public TextView mUserNameTv;
    @BindView(R.id.user_account)
    public TextView mUserAccount;
    @BindView(R.id.submit_all)
    public TextView mSubmitAllTv;
    @BindView(R.id.tv_tip)
    public TextView mTipTv;
    @BindView(R.id.et_money)
    public EditTextAndDel mEditTextAndDel;


    @Override
    public int getLayoutId() {
        return R.layout.fm_transfer_money;
    }

    public TransferDialog transferConfirmDialog;
    public PasswordInputDialog passwordDialog;
    @BindView(R.id.nvv_btn)
    public Button mButton;
    public String inputMoney;//输入的转账金额
    public String remainMoney;//可提现金额
    public PayeeInfo payeeInfo;
    @BindView(R.id.subtitle)
    public TextView mSubtitle;

    @Override
    public void initData(Bundle savedInstanceState) {
        mSubmitAllTv.setVisibility(View.GONE);
        mSubtitle.setText("转账金额");
        mEditTextAndDel.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEditTextAndDel.setEditFilters(new InputFilter[]{new DecimalFilter()});
        mEditTextAndDel.setCursorColor(R.drawable.cursor);
        mEditTextAndDel.setTypeface(AppUtils.getDinTypeface());
        mEditTextAndDel.setClearButtonSize(DensityUtils.dp2px(16), DensityUtils.dp2px(16));
        // Setting the raw input type to number class plus decimal flag asks for a numeric keyboard
        // that also offers a decimal point, while the filter set above still governs what the
        // field accepts.
        mEditTextAndDel.getEditText().setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // RxTextView emits the current text as soon as the subscription starts, so the empty field
        // at start takes the first branch and the button begins disabled.
        RxTextView.textChanges(mEditTextAndDel.getEditText()).subscribe(input -> {
            if (TextUtils.isEmpty(input.toString())) {
                showBalance(remainMoney);
                mButton.setEnabled(false);
            } else {
                String inputString = input.toString();
                // An amount equal to the balance passes, because the check is greater-or-equal
                // with remainMoney first: for a balance of 100.00, an input of 100 enables the
                // button and 100.01 shows the error.
                if (AppUtils.isGreaterOrEqual(remainMoney, inputString)) {
                    showBalance(remainMoney);
                    mButton.setEnabled(true);
                } else {
                    showError("转账金额超过可提现余额");
                    mButton.setEnabled(false);
                }
            }


        });
        // The load starts only after the listener is in place, so a later text change is checked
        // against the balance that arrives.
        getPresenter().loadRemainMoney();
    }

    /**
     * Stores the balance that the text listener compares against and puts the tip back to the
     * normal colour after an error; it also ends the progress indicator, since the presenter's
     * balance result arrives here.
     */
    public void showBalance(String remainMoney) {
        dismissProgress();
        this.remainMoney = remainMoney;
        mTipTv.setText("可提现余额 ¥" + remainMoney);
        mTipTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_444444));
    }

    /**
     * Only the tip changes here; remainMoney is left as it was, so deleting characters until the
     * amount fits brings the balance text back.
     */
    public void showError(String msg) {
        mSubmitAllTv.setVisibility(View.GONE);
        mTipTv.setTextColor(ResourceUtils.getColor(R.color.color_FA0C07));
        mTipTv.setText(msg);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The payee is read again from the "data" argument on every resume; onClick, the confirm
        // dialog and the transfer call all use this field.
        payeeInfo = getArguments().getParcelable("data");
        LoopLogger.info("结果: " + payeeInfo);
        ImageLoader2.getInstance().loadImage(context, payeeInfo.getHeadimgurl(), mCircleImageView);
        mUserNameTv.setText(payeeInfo.getNickname());
        mUserAccount.setText(payeeInfo.getMobile());
    }

    @Override
    public TransferPresenter createPresenter() {
        return new TransferPresenter(App.currentUser);
    }

    @OnClick({R.id.nvv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nvv_btn:
                // The trimmed text is kept in inputMoney and also put on the payee, so the confirm
                // dialog shows it and the password step later sends the same value.
                inputMoney = mEditTextAndDel.getEditText().getText().toString().trim();
                if (SpanUtils.isZeroValue(inputMoney)) {
                    ToastUtils.showToast("转账金额不能为0");
                    return;
                }
                payeeInfo.setMoney(inputMoney);
                showConfirmDialog();
                break;
        }
    }


    public void showConfirmDialog() {
        // Both dialogs are built once and reused, and their listeners are attached only on
        // creation; setPayee runs on every show so the dialog reflects the latest amount.
        if (transferConfirmDialog == null) {
            transferConfirmDialog = new TransferDialog(context);
            transferConfirmDialog.setOnTransferListener(() -> {
                showPasswordDialog();
            });
        }
        transferConfirmDialog.setPayee(payeeInfo);
        transferConfirmDialog.show();
    }

    public void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new PasswordInputDialog(context);
            passwordDialog.setInputListener(new PasswordView.TextChangedListener() {
                @Override
                public void onTextChanged(CharSequence content) {

                }

                @Override
                public void onInputComplete(CharSequence psd) {
                    // Once the password is fully entered, the transfer is sent with the payee id,
                    // the amount fixed at click time and the password.
                    getPresenter().transfer(payeeInfo.getId(), inputMoney, psd.toString());
                }
            });
        }
        passwordDialog.show();
    }


    /**
     * On failure the dialog closes and the balance is reloaded; on success it stays open here, and
     * showTransferSuccess closes it.
     */
    public void onPasswordResult(boolean success, String msg) {
        passwordDialog.showError(success, msg);
        if (!success) {
            passwordDialog.dismiss();
            getPresenter().loadRemainMoney();
        }
    }

    public void showRemainMoney(MyRemainMoneyInfo remainMoneyInfo) {
        showBalance(remainMoneyInfo.getMoney());
    }

    public void showTransferFailure() {
        dismissProgress();
        if (passwordDialog != null)
            passwordDialog.dismiss();
        if (mEditTextAndDel != null) {
            // Clearing the field fires the text listener, which disables the button and shows the
            // balance again before the host returns to page 0.
            mEditTextAndDel.getEditText().setText("");
        }
        ((TransferActivity) context).setPage(0);
    }

    public void showTransferSuccess() {
        dismissProgress();
        passwordDialog.dismiss();
        ((TransferActivity) context).setPage(2);
    }
}
