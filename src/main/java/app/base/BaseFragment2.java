package app.base;

import android.os.Bundle;

import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import g.b.i0;

import k.c.a.i.a;
import k.c.a.i.g_2;

import app.ui.MessageDialog;
import app.ui.dialog.LoadDialog;
import app.ui.dialog.NetErrorDialog;
import app.ui.state.LoadStateManager;
import app.util.LoginUtils;
import app.util.LoopLogger;
import app.util.ToastUtils;
import app.util.UserPrefs;

import x.b.a.c;
import x.b.a.m_2;

/**
 * Base fragment that shows network and loading dialogs and routes request errors by their code.
 */
public abstract class BaseFragment2<P extends a> extends g_2<P> {


    public LoadStateManager loadingView;

    public LoadDialog progressDialog;

    public NetErrorDialog networkDialog;


    /**
     * The dialog is created on first use, so a dismiss event before any show still has an object
     * to act on.
     */
    private void toggleNetDialog(boolean open) {
        if (networkDialog == null) {
            networkDialog = new NetErrorDialog(x0);
        }
        if (open) {
            networkDialog.show();
        }else {
            networkDialog.dismiss();
        }
    }

    /**
     * Declared sticky on the main thread; "show_net_dialog" opens the network dialog,
     * "net_dialog_dismiss" closes it, and other types are only logged.
     */
    @m_2(sticky = true, threadMode = x.b.a.r_2.MAIN)
    public void onEventMessage(EventMessage msg){
        LoopLogger.info("BaseFragment收到消息：" + msg.getEventType());
        if ("show_net_dialog".equals(msg.getEventType())) {
            toggleNetDialog(true);
            LoopLogger.info("BaseFragment收到消息：显示网络弹窗");
        }
        if ("net_dialog_dismiss".equals(msg.getEventType())) {
            toggleNetDialog(false);
            LoopLogger.info("BaseFragment收到消息：取消网络弹窗");
        }
    }
    @Override
    public void a(Bundle bundle) {

    }

    @Override
    public void c(@i0 Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Paired with c.f().g(this) in v0; change both together.
        c.f().e(this);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // Created once and reused by later calls.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(x0);
        }
        progressDialog.show();
    }

    @Override
    public void t0() {
        super.t0();

    }

    @Override
    public void v0() {
        super.v0();
        c.f().g(this);
        LoopLogger.info("解除绑定消息");
    }

    public void showConfirmDialog(String msg, String msg2, String confirmStr, String cancelStr, MessageDialog.ConfirmListener confirmListener) {
        MessageDialog messageDialog = new MessageDialog(x0, 1);
        messageDialog.setContentText(msg);
        messageDialog.setContentText(msg2);
        messageDialog.setConfirmText(confirmStr);
        messageDialog.setCancelText(cancelStr);
        messageDialog.setConfirmListener(confirmListener);
        messageDialog.show();
    }


    /**
     * A null user sends the user to one-key login and finishes the host; otherwise the info is
     * kept on App.currentUser and saved.
     */
    public void onUserInfoLoaded(UserInfo userInfo) {
        dismissProgress();
        if (userInfo == null) {
            // 检查登录状态
            LoginUtils.instance.toOneKeyLogin((BaseActivity)x0);
            x0.finish();
        } else {
            App.currentUser.user.userInfo = userInfo;
            UserPrefs.saveUserSession(userInfo); // 更新本地缓存
        }
    }


    @Override
    public  void a(k.c.a.j.a e) {
       // 401 goes to login, 4001 is dropped silently, and any other code shows its message as a
       // toast.
       int code =  e.a();

       switch (code) {
           case 401:
               // token 失效
               LoginUtils.instance.toOneKeyLogin((BaseActivity)x0);
               break;
           case 4001:
               break;
               default:
               ToastUtils.showToast(e.b());
               break;

       }
    }

}
