/*
 * Base fragment for MVP pages. It mirrors the host activity into two fields between attach and
 * detach, and is registered with EventBus from onCreate to onDestroy. Sticky network messages show
 * or dismiss one lazily created NetErrorDialog. The presenter is made through newP, which calls
 * createPresenter for subclasses to override. It also offers a lazy progress dialog, a two-button
 * confirm dialog, and handlers for loaded user info and API errors that send the user to one-key
 * login when there is no session.
 */
package app.base;

import android.os.Bundle;

import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.utils.EventMessage;

import androidx.annotation.Nullable;

import app.crypto.error.ApiException;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import app.ui.MessageDialog;
import app.ui.dialog.LoadDialog;
import app.ui.dialog.NetErrorDialog;
import app.ui.state.LoadStateManager;
import app.util.LoginUtils;
import app.util.LoopLogger;
import app.util.ToastUtils;
import app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment2<P extends IPresent> extends XFragment<P> {


    public LoadStateManager loadingView;

    /** The host activity while attached (also under the name mActivity). */
    public android.app.Activity activity;
    public android.app.Activity mActivity;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Both fields copy the inherited context, so they are null before onAttach and after
        // onDetach.
        activity = mActivity = this.context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = mActivity = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initStatusBar();
        super.onActivityCreated(savedInstanceState);
    }

    /** Sets up the status bar for this page; called before initData. */
    public void initStatusBar() {
    }

    public <T> com.trello.rxlifecycle3.LifecycleTransformer<T> getLifecycleProvider() {
        return bindToLifecycle();
    }

    /** The presenter, made by newP() on first use. */
    public P getPresenter() {
        return getP();
    }

    /** Java fragments make their presenter here; newP() hands it on. */
    public P createPresenter() {
        // Subclasses that need a presenter override this; the default gives none.
        return null;
    }

    @Override
    public P newP() {
        return createPresenter();
    }

    public LoadDialog progressDialog;

    public NetErrorDialog networkDialog;


    /**
     * One dialog instance is created and reused for all show and dismiss calls. context must be
     * non-null, so the fragment has to be attached.
     */
    private void toggleNetDialog(boolean open) {
        if (networkDialog == null) {
            networkDialog = new NetErrorDialog(context);
        }
        if (open) {
            networkDialog.show();
        }else {
            networkDialog.dismiss();
        }
    }

    /**
     * Because the subscription is sticky, the last posted message reaches the fragment when it
     * registers in onCreate, even if it was posted earlier. MAIN delivery keeps the dialog calls
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg){
        LoopLogger.info("BaseFragment收到消息：" + msg.getEventType());
        // The two checks are independent. Any other event type is only logged.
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
    public void initData(Bundle bundle) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; change both together.
        EventBus.getDefault().register(this);
    }

    public void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // Created once on first use and then reused; this needs an attached context.
        if (progressDialog == null) {
            progressDialog = new LoadDialog(context);
        }
        progressDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LoopLogger.info("解除绑定消息");
    }

    public void showConfirmDialog(String msg, String msg2, String confirmStr, String cancelStr, MessageDialog.ConfirmListener confirmListener) {
        // A fresh dialog is built on each call: msg fills the top tip and msg2 the content.
        MessageDialog messageDialog = new MessageDialog(context, MessageDialog.MODE_WITH_SELECT);
        messageDialog.setTopTipText(msg);
        messageDialog.setContentText(msg2);
        messageDialog.setConfirmText(confirmStr);
        messageDialog.setCancelText(cancelStr);
        messageDialog.setConfirmListener(confirmListener);
        messageDialog.show();
    }


    public void onUserInfoLoaded(UserInfo userInfo) {
        dismissProgress();
        // A null result is treated as no session: the login screen opens and the host activity
        // finishes. The cast requires the host to be a BaseActivity.
        if (userInfo == null) {
            // 检查登录状态
            LoginUtils.instance.toOneKeyLogin((BaseActivity)context);
            context.finish();
        } else {
            // A non-null result replaces the global user info and is saved locally.
            App.currentUser.user.userInfo = userInfo;
            UserPrefs.saveUserSession(userInfo); // 更新本地缓存
        }
    }


    @Override
    public  void handleError(ApiException e) {
       int code =  e.getCode();

       // Example: code 401 opens login, 4001 is ignored silently, and any other code, such as 500,
       // shows its error message as a toast.
       switch (code) {
           case 401:
               // token 失效
               LoginUtils.instance.toOneKeyLogin((BaseActivity)context);
               break;
           case 4001:
               break;
               default:
               ToastUtils.showToast(e.getErrorMessage());
               break;

       }
    }

}
