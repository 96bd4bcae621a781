/*
 * Takes a platform ID and asks the presenter to log in with it. showConfirmDialog displays the
 * nickname, avatar and activation code from a GuiMIHuiBean, and confirming opens
 * BindingPhoneActivity with key 9 and the activation code as data. initData reads a "type" extra
 * (default 4) and links the ID field to the bind button and clear icon through an
 * InputButtonWatcher. The watcher is enabled on resume and disabled on destroy or on confirm. When
 * type is 5 the system back key does nothing. onLoginSuccess saves the user and opens
 * MainActivity, and a "Login_success" event closes this screen.
 */
package com.solravo.app.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GuiMIHuiBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import app.presenter.account.GuiMiHuiLoginPresent;
import app.ui.dialog.CustomDialog;
import app.util.InputButtonWatcher;
import app.util.UserPrefs;
import cn.droidlover.xdroidmvp.router.Router;

/**
 * 绑定ID
 */
public class GuiMIHuiLoginActivity extends BaseActivity<GuiMiHuiLoginPresent> {
    @BindView(R.id.act_guimihui_id_tv) public EditText idEt;
    @BindView(R.id.act_gmh_bind) public Button bindBtn;
    @BindView(R.id.iv_delete) public ImageView iv_delete;

    public InputButtonWatcher inputWatcher;
    public CustomDialog confirmDialog;

    @BindView(R.id.back_iv) public ImageView backIv;
    public int type;


    /**
     * Saves the user through UserPrefs.login with the flag true, then opens MainActivity; this
     * screen is left to the "Login_success" event to close.
     */
    public void onLoginSuccess(UserInfo userInfo) {
        UserPrefs.login(userInfo, true);
        Router.newIntent(context).to(MainActivity.class).launch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, so flows that its SDK started from this
        // activity can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With type 5 the back key is swallowed, but the on-screen back icon still calls finish().
        if(5 != this.type){
            super.onBackPressed();
        }
    }

    @Override public void onDestroy() {
        inputWatcher.disable();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        inputWatcher.enable();
    }

    @OnClick({R.id.back_iv, R.id.act_gmh_bind, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.iv_delete:
                idEt.setText("");
                break;
            case R.id.act_gmh_bind://绑定
                String code = idEt.getText().toString().trim();
                // Trimming makes an ID of only spaces count as empty, so it gets the error instead
                // of reaching the presenter.
                if (TextUtils.isEmpty(code)) {
                    showError("请输入示例平台ID");
                    return;
                }
                getPresenter().loginWithGuiMi(code);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no "type" extra the value is 4, which leaves back navigation enabled.
        type = getIntent().getIntExtra("type", 4);
        inputWatcher = new InputButtonWatcher(idEt, bindBtn);
        // A minimum length of 1 means any non-empty text can enable the bind button.
        inputWatcher.setMinLength(1);
        inputWatcher.setClearIcon(iv_delete);
    }

    @Override
    public GuiMiHuiLoginPresent createPresenter() {
        return new GuiMiHuiLoginPresent(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_guimihui_login;
    }

    /**
     * The dialog is built on the first call and reused; its nickname, avatar and activation code
     * are refreshed on every call before it is shown.
     */
    public void showConfirmDialog(final GuiMIHuiBean bean) {
        {
            if (confirmDialog == null) {
                confirmDialog = new CustomDialog(this, new CustomDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        // Disables this activity's watcher through the static accessor before
                        // opening the phone binding screen.
                        getInputWatcher(GuiMIHuiLoginActivity.this).disable();
                        Router.newIntent(GuiMIHuiLoginActivity.this)
                                .to(BindingPhoneActivity.class)
                                .putInt("key", 9)
                                .putString("data", bean.getActivation_code())
                                .launch();
                    }
                });
                confirmDialog.setTitleText("请确认你的示例平台ID");
                confirmDialog.setCanceledOnTouchOutside(true);
            }
            confirmDialog.setContent(bean.getNickname());
            confirmDialog.setIconUrl(bean.getHeadimgurl());
            confirmDialog.setSubContent(bean.getActivation_code());
            confirmDialog.show();
        }
    }

    /**
     * Static accessor for the activity's watcher, used from the dialog's confirm listener.
     */
    public static InputButtonWatcher getInputWatcher(GuiMIHuiLoginActivity context) {
        return context.inputWatcher;
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
        if("Login_success".equals(eventMessage.getEventType()))
            finish();
    }
}
