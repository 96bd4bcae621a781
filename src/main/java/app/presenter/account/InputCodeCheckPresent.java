/*
 * Drives the SMS verification screen: it resends codes through the base class's bindPhone, runs a
 * 45-second resend countdown, and finishes login either by verifying the SMS code or by activating
 * a card code. Both login paths either store the token and open invitation-code entry, or hand a
 * user who already has a parent invitation code to the activity. The countdown subscription is
 * kept in a public field so cancelCountdown can dispose it.
 */
package app.presenter.account;

import android.text.TextUtils;

import com.solravo.app.base.App;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.bean.GuiMiResult;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.InputCodeCheckActivity;

import java.util.concurrent.TimeUnit;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.BindPhonePresenter;
import app.base.PresenterContext;
import app.util.LoopLogger;
import app.util.NetworkUtils;
import app.util.UserPrefs;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public class InputCodeCheckPresent extends BindPhonePresenter<InputCodeCheckActivity> {
    public static final String TAG = "InputCodeCheckPresent";
    /**
     * Holds only the latest countdown subscription; null until startCountdown first runs.
     */
    public Disposable disposable;
    public InputCodeCheckPresent(PresenterContext context) {
        super(context);
    }

    public void sendSmsCode(String mobile) {
        // The loading dialog is shown here and dismissed in both callbacks.
        getV().showLoadingDialog();
        bindPhone(mobile)
                .subscribe(new ApiObserver<BingPhoneBean>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(BingPhoneBean bingPhoneBean) {
                        getV().dismissLoadingDialog();
                        getV().showError("发送成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().dismissLoadingDialog();
                    }
                });
    }

    public void cancelCountdown() {
        // Calling this before any countdown has started does nothing, because the field is still
        // null.
        if (disposable != null) {
            disposable.dispose();
        }
    }
    public void startCountdown() {
        // intervalRange emits 0 to 44, one per second with no initial delay, so the view receives
        // 45, 44, down to 1, and completion after the last tick resets the text.
        disposable = Flowable
                .intervalRange(0L, 45L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(aLong ->
                        getV().updateCountdown((int)(45 - aLong)))
                .doOnComplete(() -> getV().resetCountdownText())
                .subscribe();
    }

    public void loginWithCode(String smsCode, String mobile, String openId) {

        // The network check comes before showLoadingDialog, so an early return leaves no dialog
        // open.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }

        getV().showLoadingDialog();
        ApiClient.getApi().verifySmsCode(smsCode, mobile, openId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<UserInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(UserInfo user) {
                        getV().dismissLoadingDialog();
                        // Without a parent invitation code, the token is stored and
                        // openInvitationCodeEntry runs. With a code, the user goes to saveUser and
                        // the token is not stored here.
                        if(TextUtils.isEmpty(user.getParent_invitation_code())){
                            UserPrefs.saveToken(user.getToken());
                            // Only whether a non-empty "token" value is now in SharedPref is
                            // logged, not the token itself.
                            LoopLogger.info("Token saved: " + !TextUtils.isEmpty(cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(App.getContext()).getString("token", "")));
                            getV().openInvitationCodeEntry();
                        }else{
                            getV().saveUser(user);
                        }


                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().dismissLoadingDialog();
                        cn.droidlover.xdroidmvp.log.XLog.d(TAG, "error ：" +"||code:" + e.getCode() + "||msg:" + e.getErrorMessage());
                    }
                });

    }
    public void activateGuiMiCard(String activationCode, String mobile, String verifyCode) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        getV().showLoadingDialog();
        ApiClient.getApi().activateGuiMi(activationCode, mobile, verifyCode)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GuiMiResult>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(GuiMiResult result) {
                        getV().dismissLoadingDialog();

                        // A null result yields a null token, which the fall-through below still
                        // saves.
                        String token=result!=null?result.getToken():null;
                        if(result!=null&&result.getUser()!=null
                        &&!TextUtils.isEmpty(result.getUser().getParent_invitation_code())){
                            // The token comes on the result rather than on the user, so it is
                            // copied onto the user before the activity receives the result.
                            result.getUser().setToken(token);
                            getV().handleLoginResult(result);
                            return;
                        }
                        // Every other result stores the token and goes to
                        // openInvitationCodeEntry, the same as loginWithCode.
                        UserPrefs.saveToken(token);
                        getV().openInvitationCodeEntry();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().dismissLoadingDialog();
                    }
                });
    }
}
