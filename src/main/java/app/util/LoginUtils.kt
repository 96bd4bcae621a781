/*
 * Drives sign-in and sign-out. One-key login opens the carrier authorisation page through
 * ShanYanLoginHelper and trades its token with the server. WeChat login trades the credentials
 * from WXUtils instead. Both paths end in loginHandle, which saves the token, fetches the profile
 * and routes to phone binding, invitation code entry or a completed login. Network calls pass
 * through RxSchedulers io and then main, and login and logout are announced as EventBus
 * EventMessage posts of type Login_success and Login_out.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils.isEmpty
import app.api.ApiClient as YmApi
import app.core.showToast
import app.push.UMManager
import app.share.WXUtils
import app.ui.dialog.LoadDialog
import app.video.VideoUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solravo.app.base.App
import com.solravo.app.base.CurrentUser
import com.solravo.app.model.bean.UserInfo
import com.solravo.app.ui.account.BindingPhoneActivity
import com.solravo.app.ui.account.InvitationCodeActivity
import com.solravo.app.ui.account.LoginActivity
import com.solravo.app.utils.EventMessage
import cn.droidlover.xdroidmvp.cache.SharedPref as PrefsHelper
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.net.RxSchedulers
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import org.greenrobot.eventbus.EventBus

/**
 * 登录工具类
 */
object LoginUtils {
    @JvmField
    val instance: LoginUtils = this

    /**
     * 拉取手机号授权
     */
    fun toOneKeyLogin(context: Context) {
        // The one-key page opens only when the SDK is initialised and phone info is already
        // fetched; otherwise the ordinary login screen opens.
        if(ShanYanLoginHelper.isShanYanInited() && ShanYanLoginHelper.isPhoneInfoFetched()) {
            ShanYanLoginHelper.openLoginAuth(context) { success, token ->
                // 展示授权页 回调
                if (success) {
                    LoopLogger.info("闪验登录结果Token: $token")
                    getPhoneFromShanYan(context, token)
                } else {
                    // On failure the authorisation page is closed before the ordinary login screen
                    // opens.
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                    toLogin(context)
                }
            }
        } else {
            toLogin(context)
        }
    }

    /**
     * 跳转登录
     */
    fun toLogin(context: Context) {
        LoginActivity.start(context)
    }

    /**
     * 通过闪验获取手机号
     */
    private fun getPhoneFromShanYan(context: Context, token: String) {
        // Exchanges the one-key token with the server; a success then goes through loginHandle
        // like any other login.
        YmApi.getYmService().loginWithSyToken(token, "1")
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<UserInfo>() {
                override fun onSuccess(bean: UserInfo?) {
                    loginHandle(context, bean)
                }

                // On any error the user is asked to enter a number, sent to the login screen, and
                // the authorisation page is closed.
                override fun onError(e: ApiException) {
                    "验证超时 请输入手机号码".showToast()
                    LoginUtils.toLogin(context)
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                }

            })
    }

    fun loginOut() {
        // The push alias is removed first, keyed by the user id from UserPrefs, before the stored
        // session keys below are cleared.
        UMManager.delAlias(UserPrefs.getUserId().toString())
        PrefsHelper.with(App.getContext()).put("isLogin", false)
        PrefsHelper.with(App.getContext()).remove("token")
        PrefsHelper.with(App.getContext()).remove("user_info")
        PrefsHelper.with(App.getContext()).remove("company_id")
        PrefsHelper.with(App.getContext()).remove("relation_id")
        PrefsHelper.with(App.getContext()).remove("role_id")
        PrefsHelper.with(App.getContext()).remove("code")

        VideoUtils.clearProgress()
        // Replaces the in-memory user with a fresh CurrentUser so it matches the cleared
        // preferences, then posts Login_out for listeners.
        App.currentUser.user = CurrentUser()
        EventMessage().also {
            it.eventType = "Login_out"
            EventBus.getDefault().post(it)
        }
    }

    fun WXLogin(context: Activity, share_media: SHARE_MEDIA) {
        WXUtils.instance.wxAuthorization(context, share_media, object : WXUtils.OnAuthorizationListener {
            override fun onAuthorization(accessToken: String?, refreshToken: String?, openid: String?, unionid: String?) {
                // The loading dialog is created only after authorisation succeeds, and it is
                // dismissed in both the success and the error callback.
                val loadDialog = LoadDialog(context)
                loadDialog.show()
                YmApi.getYmService()
                    .loginWeixin(accessToken, refreshToken, openid, unionid)
                    .compose(RxSchedulers.io())
                    .compose(RxSchedulers.main())
                    .subscribe(object : ApiObserver<UserInfo>() {
                        override fun onSuccess(bean: UserInfo?) {
                            if (bean != null && !isEmpty(bean.token)) {
                                // A non-empty token is stored before routing, whichever screen
                                // comes next.
                                PrefsHelper.with(App.getContext()).putString("token", bean.token)
                            }
                            // A profile with an id and a mobile goes on to the invitation code
                            // check. Without a mobile, the user must bind a phone first.
                            if( bean != null && !isEmpty("" + bean.id) && !isEmpty(bean.mobile)) {
                                if(isEmpty(bean.parent_invitation_code)) { //需要绑定邀请码
                                    InvitationCodeActivity.start(context)
                                } else { // 登录成功
                                    loginHandle(context, bean)
                                }
                            } else { //需要绑定手机号
                                BindingPhoneActivity.start(context)
                            }
                            if (loadDialog.isShowing) loadDialog.dismiss()
                        }

                        override fun onError(e: ApiException) {
                            if (loadDialog.isShowing) loadDialog.dismiss()

                            LoopLogger.info("error ：||code:" + e.code + "||msg:" + e.msg)
                            // Every error code takes the else branch, so the server message is
                            // always shown.
                            when (e.code) {
                                else -> e.msg.showToast()
                            }
                        }
                    })
            }
        })
    }

    /**
     * 登录绑定手机号后，登录去处理
     */
    fun loginHandle(context: Context, userInf: UserInfo?) {
        // Saves the login response's token before getUserInfo is called; on success, the profile's
        // token is saved again.
        UserPrefs.saveToken(userInf?.token)
        val service = YmApi.getYmService()
        service.getUserInfo()
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<UserInfo>() {
                override fun onSuccess(bean: UserInfo?) {
                    LoopLogger.info("获取到用户信息")
                    UserPrefs.saveToken(bean?.token);
                    // No profile or no mobile leads to phone binding, and no parent invitation
                    // code leads to InvitationCodeActivity. Only when both are present does
                    // UserPrefs.login run and Login_success get posted.
                    if (bean != null && !isEmpty(bean.id.toString()) && !isEmpty(bean.mobile)) {
                        if(isEmpty(bean.parent_invitation_code)) { //需要绑定邀请码
                            LoopLogger.info("获取到用户信息：需要绑定邀请码")
                            InvitationCodeActivity.start(context)
                        } else { // 登录成功
                            LoopLogger.info("获取到用户信息：登录成功")
                            UserPrefs.login(bean, true)
                            EventMessage().also {
                                it.eventType = "Login_success"
                                EventBus.getDefault().post(it)
                            }
                        }
                    } else { //需要绑定手机号
                        LoopLogger.info("获取到用户信息：需要绑定手机号")
                        BindingPhoneActivity.start(context)
                    }

                    // Closes the one-key authorisation page after every successful profile fetch,
                    // whichever screen was chosen.
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                }

                override fun onError(e: ApiException) {
                    LoopLogger.info("error ：||code:" + e.code + "||msg:" + e.msg)
                    when (e.code) {
                        else -> e.msg.showToast()
                    }
                }
            })
    }
}
