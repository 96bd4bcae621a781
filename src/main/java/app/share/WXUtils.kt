/*
 * Integrates with WeChat: it launches the app by explicit component, shares images to its timeline
 * activity, runs UMeng login authorization and opens a mini program through the app-wide WeChat
 * API. Authorization passes from wxAuthorization into a WXAuthListener. Its onComplete saves the
 * openid and unionid in shared preferences, then forwards the tokens to the caller's
 * OnAuthorizationListener. openMiniProgram checks installation and version before it sends the
 * request, and reports a failed check by toast instead of throwing.
 */
package app.share

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core.showToast
import app.util.LoopLogger
import app.util.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solravo.app.base.App
import cn.droidlover.xdroidmvp.cache.SharedPref as PrefsHelper
import app.util.LoopLogger as Logger

object WXUtils {
    /**
     * Exposes the singleton to Java callers as a static field named instance, alongside the usual
     * INSTANCE.
     */
    @JvmField
    val instance: WXUtils = this

    /**
     * Log tag shared with the nested WXAuthListener, which reaches it through the enclosing
     * object.
     */
    private val TAG = "WX_Authorization"

    /**
     * Starts WeChat's launcher activity by explicit component. If the package is absent,
     * startActivity throws ActivityNotFoundException, so callers may want to check isInstallWX
     * first.
     */
    fun openWX(context: Context) {
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        context.startActivity(intent)
    }

    fun shareWX(context: Context, text: String, uri: Array<Uri>) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The extra API takes an ArrayList, so the array's entries are copied into one in order.
        // An empty array yields an empty stream list.
        val arr = arrayListOf<Uri>()
        uri.forEach {
            arr.add(it)
        }

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arr)
        intent.type = "image/*"

        intent.putExtra("Kdescription", text)

        intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        context.startActivity(intent)

    }

    fun wxAuthorization(context: Context, share_media: SHARE_MEDIA, onAuthorizationListener: OnAuthorizationListener?) {
        val config = UMShareConfig()
        // Asks the SDK to require authorization when it fetches user info. The config is installed
        // before getPlatformInfo runs, so the request uses it.
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(context).setShareConfig(config)
        // context must be an Activity, or the cast throws ClassCastException. Results arrive
        // asynchronously through a WXAuthListener that wraps the given listener.
        UMShareAPI.get(context).getPlatformInfo(context as Activity, share_media, WXAuthListener(onAuthorizationListener))
    }

    fun isInstallWX(activity: Activity): Boolean {
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)
    }


    @JvmOverloads
    fun openMiniProgram(activity: Context, path: String = "", id: String = "YOUR_MINI_PROGRAM_ID") {

        //微信小程序
        if (activity is Activity && !isInstallWX(activity)) {
            "打开失败，请安装微信".showToast()
            return
        }

        val version = getWXVersion(App.getContext())

        LoopLogger.info("微信版本号：" + version)
        // Compares only the first character: "6.7.3" starts with '6' and is rejected, while
        // "7.0.22" passes. An empty version, from a failed lookup, skips the check.
        if (version.length > 0 && version[0] < '7') {
            "打开失败，请更新微信版本".showToast()
            return
        }

        val req = WXLaunchMiniProgram.Req()
        req.userName = id // 填小程序原始id
        if (path.length > 0) {
            req.path = path
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        App.WxApi.sendReq(req)
    }

    /** The installed WeChat's version name, or "" when it is not installed. */
    private fun getWXVersion(context: Context): String = try {
        // Any exception, not only a missing package, maps to "", which makes openMiniProgram skip
        // its version check.
        context.packageManager.getPackageInfo("com.tencent.mm", 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    interface OnAuthorizationListener {
        fun onAuthorization(accessToken: String?, refreshToken: String?, openId: String?, unionId: String?)
    }

    /**
     * Cancel and error only log and toast. The wrapped listener is called only from onComplete, so
     * a caller gets no callback on failure.
     */
    class WXAuthListener(private val listener: OnAuthorizationListener?) : UMAuthListener {

        override fun onCancel(share: SHARE_MEDIA, i: Int) {
            Logger.log(TAG, "onCancel 授权取消")
            ToastUtils.showToast("授权取消")
        }

        override fun onComplete(share: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            Logger.log(TAG, "onComplete 授权完成||i:$i")
            val uid = map["uid"]
            val openId = map["openid"]
            val unionId = map["unionid"]
            val accessToken = map["access_token"]
            val refreshToken = map["refreshToken"]
            val expiresIn = map["expires_in"]

            val name = map["name"]
            val gender = map["gender"]
            val iconUrl = map["iconurl"];

            // tokens are deliberately kept out of the log
            Logger.log(TAG, "thread-->:" + Thread.currentThread() + "\n" +
                    "uid-->:" + uid + "\n" +
                    "openid-->:" + openId + "\n" +
                    "unionid-->:" + unionId + "\n" +
                    "expires_in-->:" + expiresIn)
            // openid and unionid are saved before the caller is notified. With a null listener,
            // this saving is all that happens.
            PrefsHelper.getInstance(App.getContext()).putString("open_id", openId)
            PrefsHelper.getInstance(App.getContext()).putString("unid_id", unionId)
            listener?.onAuthorization(accessToken, refreshToken, openId, unionId)
        }

        override fun onError(share: SHARE_MEDIA, i: Int, throwable: Throwable) {
            Logger.log(TAG, "onError 授权失败||i:" + i)
            ToastUtils.showToast("授权失败")
        }

        override fun onStart(share: SHARE_MEDIA) {
            Logger.log(TAG, "onStart 授权开始")
        }
    }
}
