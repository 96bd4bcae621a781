/*
 * Settings screen with password management, an about page, logout and account deletion. Logout and
 * deletion each make a single API call straight through ApiClient, without a presenter. On success
 * each one clears the local login through LoginUtils and closes the screen. Account deletion is
 * reached only through a confirmation dialog.
 */
package com.solravo.app.ui.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.ui.my.psw.PswManagerActivity;

import app.crypto.error.ApiException;
import app.crypto.error.RequestResponse;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import cn.droidlover.xdroidmvp.router.Router;

import app.api.ApiClient;
import app.ui.setting.SetPresenter;
import app.util.LoginUtils;
import app.util.NetworkUtils;
import app.util.ResourceUtils;

/**
 * @Desc: 新版设置
 */
public class SetActivity extends BaseActivity<SetPresenter> {
    /**
     * Both text views are bound by raw resource ids. The right-hand title acts as the
     * delete-account button, and its id is also handled in onClick.
     */
    @BindView(2131232027)
    public TextView rightTitleTv;
    @BindView(2131231986)
    public TextView titleTv;

    @Override
    public int getLayoutId() {
        return R.layout.act_set;
    }

    /**
     * 取消账号
     */
    private void cancelAccount(){
        // Returns without a request when the network check fails. The same check guards logout.
        if(NetworkUtils.isUnsupportedNetwork(this)){
            return;
        }
        // bindToLifecycle ties the request to the activity's lifecycle, so no callback arrives
        // after the screen is gone. The two scheduler transformers are applied in order: first
        // ioRaw, then main.
        ApiClient.getApi()
                .cancelAccount()
                .compose(this.bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onError(ApiException exception) {
                        // Errors go to the base activity's handleError, and the screen stays open.
                        SetActivity.this.handleError(exception);
                    }

                    @Override
                    public void onSuccess(RequestResponse response) {
                        // The local session is cleared before the screen closes, so later screens
                        // see the user as signed out.
                        LoginUtils.instance.loginOut();
                        finish();
                    }
                });
    }

    private void showCancelAccountDialog(){
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
        // Not cancelable, so the back key and taps outside the dialog do not close it; only the
        // two buttons do.
        normalDialog.setCancelable(false);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("注销该账号，服务数据将全部删除，且无法恢复，您确定要注销账号么？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog before sending the deletion request.
                        dialog.cancel();
                        cancelAccount();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        normalDialog.show();
    }

    /**
     * 退出登录
     */
    private void logout(){
        if(NetworkUtils.isUnsupportedNetwork(this)){
            return;
        }
        ApiClient.getApi()
                .logout()
                .compose(this.bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onError(ApiException exception) {
                        SetActivity.this.handleError(exception);
                    }

                    @Override
                    public void onSuccess(RequestResponse response) {
                        LoginUtils.instance.loginOut();
                        finish();
                    }
                });

    }


    @OnClick({2131231494,2131232027,R.id.act_set_about_us, R.id.act_set_logout, R.id.act_set_psw_manager})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_set_psw_manager:
                PswManagerActivity.start(this);
                break;
            case R.id.act_set_about_us:
                // Opens the about page in the shared web view screen, selected by a type value of
                // 19.
                Router.newIntent(this)
                        .to(WebViewActivity.class)
                        .putInt("type",19)
                        .launch();
                break;
            case R.id.act_set_logout:
                logout();
                break;
            // 返回
            case 2131231494:
                finish();
                break;

            // 注销账号
            case 2131232027:
                showCancelAccountDialog();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows both title views and labels the right-hand one as the delete-account action, in
        // the highlight colour.
        rightTitleTv.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("设置");
        rightTitleTv.setText("注销账号");
        rightTitleTv.setTextColor(ResourceUtils.getColor(R.color.color_FF035B));
    }

    @Override
    public SetPresenter createPresenter() {
        return null;
    }
}
