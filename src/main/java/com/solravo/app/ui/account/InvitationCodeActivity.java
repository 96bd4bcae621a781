/*
 * Collects an invitation code, looks up its owner, and binds the code once the user confirms that
 * person. onClick trims the input, shows a loading dialog and asks the presenter for the inviter.
 * showInvitePeople hides the loading dialog and opens a confirm dialog. Confirming shows loading
 * again and binds the stored inviteCode. saveUser clears the token before handing the user to
 * LoginUtils, and a "Login_success" event closes the screen.
 */
package com.solravo.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.InvitePeopleInfoBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import app.presenter.account.InvitationCodePresent;
import app.filter.SymbolFilter;
import app.ui.dialog.CustomDialog;
import app.util.LoginUtils;
import app.util.ToastUtils;

/**
 * 填写邀请码
 */
public class InvitationCodeActivity extends BaseActivity<InvitationCodePresent> {
    @BindView(R.id.et_invite_code) public EditText et_invite_code;
    @BindView(R.id.binding) public Button binding;
    public CustomDialog confirmDialog;
    public String inviteCode;

    private void initInviteInput() {
        // SymbolFilter caps input at 11 characters, and the button turns on at 6. For example, 5
        // characters keep it disabled, while 6 to 11 characters enable it.
        InputFilter[] inputFilter = new InputFilter[]{
                new SymbolFilter().setMaxLength(11)
        };
        et_invite_code.setFilters(inputFilter);
        // RxTextView.textChanges emits the current text when subscribed, so the button starts
        // disabled for an empty field.
        RxTextView.textChanges(et_invite_code).subscribe(charSequence -> {
            binding.setEnabled(charSequence.length() >= 6);
        });
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        context.startActivity(intent);
    }

    public void saveUser(UserInfo cacheUser) {
        dismissLoadingDialog();
        // The token is set to an empty string before the user reaches LoginUtils.
        cacheUser.setToken("");
        LoginUtils.INSTANCE.loginHandle(this, cacheUser);

    }

    @OnClick(R.id.binding)
    public void onClick() {
        inviteCode = et_invite_code.getText().toString().trim();
        // Spaces can reach the 6-character threshold, but the trimmed value is empty and is
        // stopped here.
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showToast("请输入邀请码");
            return;
        }
        showLoadingDialog();
        getPresenter().fetchInvitePeople(inviteCode);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference so a later showConfirmDialog would build a new one.
        confirmDialog = null;
    }

    @Override
    public InvitationCodePresent createPresenter() {
        return new InvitationCodePresent(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initInviteInput();
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        if("Login_success".equals(eventMessage.getEventType()))
            finish();
    }

    public void showInvitePeople(InvitePeopleInfoBean invitePeopleInfoBean) {
        dismissLoadingDialog();
        // Shows the nickname, or the mobile number when the nickname is empty, with the avatar
        // URL.
        showConfirmDialog(TextUtils.isEmpty(invitePeopleInfoBean.getNickname())
                ? invitePeopleInfoBean.getMobile()
                : invitePeopleInfoBean.getNickname(),
                invitePeopleInfoBean.getHeadimgurl());
    }

    /**
     * The dialog is built once; its confirm action reads the inviteCode field when it is clicked,
     * so it binds the code from the most recent lookup.
     */
    private void showConfirmDialog(String phone, String imgurl) {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(this, () -> {
                showLoadingDialog();
                getPresenter().bindInviteCode(inviteCode);
            });
        }
        confirmDialog.setContent(phone);
        confirmDialog.setTitleText(getString(R.string.Invite_people));
        confirmDialog.setIconUrl(imgurl);
        confirmDialog.show();
    }
}
