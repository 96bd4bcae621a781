/*
 * First step of a transfer: takes a payee phone number and checks it locally. It must be
 * non-empty, pass the phone-format check and differ from the user's own mobile, and only then is
 * payee info requested by that number. showPayee accepts the result only if the payee's company id
 * equals the user's. Otherwise it shows a dialog and stays on this page. For an accepted payee it
 * passes the payee to TransferActivity and moves the pager to page 1.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.my.PayeeInfo;
import com.solravo.app.widget.EditTextAndDel;

import app.base.BaseFragment2;
import common.core.app.presenter.my.remain.transfer.PayeePresenter;
import app.ui.dialog.TipDialog;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.KeyboardScrollHelper;
import app.util.PhoneUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.util.UserPrefs;

/**
 * 转账 输入手机号
 */

public class InputTelFragment extends BaseFragment2<PayeePresenter> {

    @BindView(R.id.parent_view)
    public LinearLayout ll;

    /**
     * Set before the company check, so it holds even a payee that was rejected.
     */
    public PayeeInfo payee;

    @BindView(R.id.telInput)
    public EditTextAndDel mEditTextAndDel;

    @BindView(R.id.nextBtn)
    public TextView mNextTv;

    @OnClick({R.id.nextBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextBtn:
                String tel = mEditTextAndDel.getEditText().getText().toString().trim();
                // Only the first failing check shows a toast. The request is sent only when the
                // number passes all three checks.
                if (TextUtils.isEmpty(tel))
                    ToastUtils.showToast("请输入收款人手机号码");
                else if (!PhoneUtils.isPhoneNumber(tel))
                    ToastUtils.showToast(getString(R.string.error_phone_toast));
                else if (tel.equals(UserPrefs.getMobile())) {
                    ToastUtils.showToast("不能向自己账号转账");
                } else
                    getP().getPayeeInfo(tel);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Helps keep the next button in view when the keyboard opens.
        KeyboardScrollHelper.bindKeyboardScroll(ll, mNextTv);
        mEditTextAndDel.setCursorColor(R.drawable.cursor);
        mEditTextAndDel.setTypeface(AppUtils.getDinTypeface());
        mEditTextAndDel.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits the field to 11 digits.
        mEditTextAndDel.setMaxLength(11);
        mEditTextAndDel.setClearButtonSize(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F));
    }


    public void showPayee(PayeeInfo payee) {
        this.payee = payee;
        // A payee from another company is rejected with a dialog, and the page does not change.
        if (payee.getCompany_id() != UserPrefs.getCompanyId()) {
            showDialog("账号错误", "只能转账给团队其他成员", "确认");
            return;
        }
        // The host must be TransferActivity. The payee is handed over before the page switch, so
        // page 1 already has its arguments when shown.
        TransferActivity activity = (TransferActivity) context;
        activity.onPayeeSelected(payee);
        activity.setPage(1);
    }

    public TipDialog payeeDialog;

    public void showDialog(String title, String content, String cancel) {
        // The dialog is created once and reused; each call resets its title, content and button
        // text before showing it.
        if (payeeDialog == null) {
            payeeDialog = new TipDialog(context);
        }
        payeeDialog.setTitleText(title).setContentText(content).
                setCancelText(cancel).setCancelTextColor(ResourceUtils.getColor(R.color.color_orange)).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_transfer_input_tel;
    }

    @Override
    public PayeePresenter newP() {
        return new PayeePresenter(App.currentUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
