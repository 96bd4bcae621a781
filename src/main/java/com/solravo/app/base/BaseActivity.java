/*
 * Base class for the app's screens, built on XActivity. It makes the presenter through
 * createPresenter and keeps App.currentUser's UserInfo across state save and restore. initData
 * refreshes that UserInfo from the API. Each screen joins EventBus and ActivityStack in onCreate
 * and leaves both in onDestroy, so those calls must stay paired. Sticky EventMessage events close
 * the screen on logout, show or hide the network-error dialog, and are passed on to the
 * eventMessage hook. The class also offers toast, loading-state and MessageDialog helpers, and
 * sends 401 errors to one-key login.
 */
package com.solravo.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.util.ActivityStack;
import app.util.LoginUtils;
import app.util.LoopLogger;
import app.util.UserPrefs;
import app.ui.MessageDialog;
import app.ui.dialog.LoadDialog;
import app.ui.dialog.NetErrorDialog;
import app.ui.state.LoadStateManager;

import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.solravo.app.R;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import androidx.annotation.Nullable;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import com.trello.rxlifecycle3.LifecycleTransformer;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc 基类
 */
public abstract class BaseActivity<P extends AppPresenter> extends XActivity<P> {

    public TextView titleView;
    /**
     * Stays null unless a subclass assigns it. Every loading helper below checks for null, so
     * screens without one still work.
     */
    public LoadStateManager progressHelper;

    /**
     * 获取当前activity名称
     */
    public String className = this.getClass().getSimpleName();
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    public LoadDialog loadingDialog;
    /**
     * 获取布局ID
     */
    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    /**
     * 状态栏是否可用
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    public int getLayoutResId(){
        return 0;
    }

    /**
     * Built lazily by toggleNetDialog, then reused so that repeated events act on one dialog.
     */
    public NetErrorDialog netDialog;

    /** The presenter, made by newP() on first use. */
    public P getPresenter() {
        return getP();
    }

    /** Java screens make their presenter here; newP() hands it on. */
    public P createPresenter() {
        return null;
    }

    @Override
    public P newP() {
        return createPresenter();
    }

    public <T> LifecycleTransformer<T> getLifecycleProvider() {
        // bindToLifecycle ends the Rx stream when the screen reaches the matching teardown
        // lifecycle event.
        return bindToLifecycle();
    }



    /**
     * Does the same as hideLoading: both switch the state view to its success state.
     */
    public void stopLoading() {
        if (progressHelper != null)
            progressHelper.showSuccess();
    }

    public void showLoadingDialog(){
        if (loadingDialog==null){
            loadingDialog=new LoadDialog(BaseActivity.this);
        }
        loadingDialog.show();
    }


    /**
     * Does the same as showLoading.
     */
    public void retryLoading() {
        if (progressHelper != null)
            progressHelper.showLoading();
    }

    public void loadUserInfo(){
        // The request is only sent when a user is logged in. Otherwise nothing happens and any
        // open loading dialog is left as it is.
        if (App.currentUser.isLoggedIn()){
            ApiClient.getInstance()
                    .getUserInfo()
                    .compose(RxSchedulers.io())
                    .compose(RxSchedulers.main())
                    .subscribe(new ApiObserver<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo o) {
                            // On success, updateUserInfo stores and broadcasts the profile. It
                            // already dismisses the dialog, and the second dismiss does nothing
                            // because of the isShowing check.
                            updateUserInfo(o);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(ApiException e) {

                            dismissLoadingDialog();

                        }


                    });
        }
    }

    public void dismissLoadingDialog() {
        // The null and isShowing checks let this be called any number of times, even before a
        // dialog exists.
        if (loadingDialog !=null&& loadingDialog.isShowing()){
            loadingDialog.dismiss();;
        }
    }


    @Override
    public void initData(Bundle bundle) {
        // Every screen refreshes the user profile here, unless a subclass overrides initData
        // without calling super.
        loadUserInfo();
    }

    public void setTitleText(String s) {
        if (titleView != null) {
            titleView.setText(s);
        }
    }

    public void showToast(String notice) {
        getvDelegate().toastShort(notice);
    }

    public void showWarning(String notice) {
        getvDelegate().toastWarning(notice);
    }
    public void toggleNetDialog(boolean show){
        if (netDialog==null){
            netDialog=new NetErrorDialog(context);
        }
        if (show){
            // Shows the dialog only if it is not already showing, so repeated "show_net_dialog"
            // events don't show it twice.
            if (!netDialog.isShowing()){
                netDialog.show();;
            }
        }else {
            netDialog.dismiss();
        }

    }

    public void showError(String notice) {
        getvDelegate().toastError(notice);
    }


    public void showLoading() {
        if (progressHelper != null)
            progressHelper.showLoading();
    }
    public void hideLoading() {
        if (progressHelper != null)
            progressHelper.showSuccess();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs whatever super.onBackPressed did, so Back always closes this screen.
        finish();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on a first launch. After recreation, this puts back the
        // profile that onSaveInstanceState stored under "user_info".
        if (savedInstanceState != null)
            App.currentUser.user.userInfo = (UserInfo)
                    savedInstanceState.getSerializable("user_info");
        PushAgent.getInstance(context).onAppStart();
        //注册evenbus
        EventBus.getDefault().register(this);
        // The screen is pushed here and removed in onDestroy through finishActivity.
        ActivityStack.getInstance().push(this);
        //初始化控件
        initTitleBar();

        //初始化状态栏
        if (isStatusBarEnabled()) {
            initStatusBar();
        }

    }


    private void initTitleBar() {
        // The title bar is optional. Only layouts that contain title_layout get the back button
        // handler and a titleView. Elsewhere titleView stays null and setTitleText does nothing.
        View view_top = findViewById(R.id.title_layout);
        if (view_top != null) {
            ImageView imgBack=view_top.findViewById(2131231494);
            titleView=view_top.findViewById(R.id.tv_title);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).keyboardEnable(true).navigationBarColor(R.color.colorPrimary).init();
    }





    @Override
    public void onDestroy() {
        // The screen leaves ActivityStack and EventBus before super.onDestroy, so no event reaches
        // it once teardown starts.
        ActivityStack.getInstance().finishActivity(this);
        //反注册event bus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        UMShareAPI.get(this).release();
        //状态栏解锁
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this)
                    .destroy();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Repeats the onCreate restore under the same "user_info" key.
        App.currentUser.user.userInfo = (UserInfo) savedInstanceState.getSerializable("user_info");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The profile is saved under the key that onCreate and onRestoreInstanceState read back.
        outState.putSerializable("user_info", App.currentUser.user.userInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putSerializable("user_info", App.currentUser.user.userInfo);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public void updateUserInfo(UserInfo userInfo) {
        dismissLoadingDialog();
        // A null profile means the user is logged out. The screen opens one-key login and closes
        // itself.
        if (userInfo == null) {
            //退出App
            LoginUtils.instance.toOneKeyLogin(this);
            finish();
        } else {
            App.currentUser.user.userInfo = userInfo;
            // The session is saved and then "update_user_info" is posted. Every registered screen,
            // including this one, gets it through onEventMessage and then eventMessage.
            UserPrefs.saveUserSession(userInfo);
            EventMessage message = new EventMessage();
            message.setEventType("update_user_info");
            EventBus.getDefault().post(message);
            //发送更新消息
        }
    }



    /** Every EventMessage this screen receives, for the screen to act on. */
    public void eventMessage(EventMessage message) {
    }

    public void showMessageConfirmDialog(String message, String title, String cancelText, String confirmText, MessageDialog.ConfirmListener confirmListener) {
        // Dialog type 1 with separate title and content. showTitledConfirmDialog uses the same
        // type but takes the title as its first argument.
        MessageDialog dialog = new MessageDialog(context, MessageDialog.MODE_WITH_SELECT);
        dialog.setContentText(message);

        dialog.setTopTipText(title);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        dialog.setConfirmListener(confirmListener);
        dialog.show();
    }

    public void showTitledConfirmDialog( String title,String message, String cancelText, String confirmText, MessageDialog.ConfirmListener confirmListener) {
        MessageDialog dialog = new MessageDialog(context, MessageDialog.MODE_WITH_SELECT);
        dialog.setTopTipText(title);
        dialog.setContentText(message);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        dialog.setConfirmListener(confirmListener);
        dialog.show();
    }

    public void showHint(String hintText) {
        // Uses a long toast, unlike showToast, which uses a short one.
        getvDelegate().toastLong(hintText);
    }



    /**
     * Because sticky is true, an event sent with postSticky also reaches screens that register
     * later. For example, a screen created after a sticky "Login_out" would finish at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // The checks are separate ifs. Every message, even "Login_out" after finish(), still falls
        // through to eventMessage.
        if ("Login_out".equals(message.getEventType())) {
            finish();
        }
        LoopLogger.info("BaseActivity收到消息");
        if ("show_net_dialog".equals(message.getEventType())) {
            toggleNetDialog(true);
            LoopLogger.info("BaseActivity收到消息：显示网络弹窗");
        }
        if ("net_dialog_dismiss".equals(message.getEventType())) {
            toggleNetDialog(false);
            LoopLogger.info("BaseActivity收到消息：取消网络弹窗");
        }
        eventMessage(message);



    }




    @Override
    public void handleError(ApiException e) {
        // Errors other than 401 show a toast only when they carry a message. A 401 sends the user
        // to one-key login and closes the screen.
        if (e.getCode() != 401) {
            if (!TextUtils.isEmpty(e.getErrorMessage())) {
                showError(e.getErrorMessage());
            }
        } else {
            LoginUtils.instance.toOneKeyLogin(this);
            finish();
        }
    }





    /**
     * The dialog is returned so the caller can read what was typed or dismiss it.
     */
    public MessageDialog showInputDialog(String title, String cancelText, String confirmText, MessageDialog.ConfirmListener confirmListener) {
        MessageDialog dialog = new MessageDialog(context, MessageDialog.MODE_INPUT);
        dialog.setTopTipText(title);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        dialog.setConfirmListener(confirmListener);
        dialog.show();
        return dialog;
    }

    public MessageDialog showInputDialog(String title, String inputText,String cancelText, String confirmText, MessageDialog.ConfirmListener confirmListener) {
        MessageDialog dialog = new MessageDialog(context, MessageDialog.MODE_INPUT);
        dialog.setTopTipText(title);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        LoopLogger.info("name1: "+inputText);
        // Fills the input box with inputText before the dialog is shown.
        dialog.setInputText(inputText);
        dialog.setConfirmListener(confirmListener);
        dialog.show();
        return dialog;
    }

}
