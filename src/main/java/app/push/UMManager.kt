/*
 * Sets up Umeng analytics, sharing and push, and manages this device's push alias and tags.
 * preInit runs first in every process. Outside the main process it calls initUm at once, but only
 * after the user has accepted the permission tip; in the main process it leaves initUm to the
 * caller. initUm registers the device and adds a vendor push channel chosen by brand. It also
 * routes custom-action notification clicks to BannerActionHandler. addAlias chains into pushAlias,
 * so the alias is reported to the server once the SDK answers, whatever the outcome.
 */
package app.push

import android.content.Context
import android.os.Build
import app.util.BannerActionHandler
import app.util.LoopLogger
import app.api.ApiClient
import com.alibaba.fastjson.JSON
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.entity.UMessage
import com.umeng.socialize.UMShareAPI
import com.solravo.app.base.App
import com.solravo.app.model.bean.BannerAndIconInfo
import io.reactivex.schedulers.Schedulers
import cn.droidlover.xdroidmvp.cache.SharedPref as PrefsHelper
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.net.RxSchedulers
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object UMManager {

    /**
     * 预初始化umeng
     */
    fun preInit(context: Context?) {
        // Runs before the process check, so pre-initialisation happens even in processes where
        // initUm is then skipped.
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng")
        if (!isMainProcess(context)) {
            //非主进程中，用户已同意权限提示时才直接初始化
            // The flag defaults to false, so a missing preference means no initialisation here.
            if (PrefsHelper.getInstance(context).getBoolean("show_user_permission_tip", false)) {
                initUm()
            }
        }
    }

    fun initUm() {
        // Uses the application context rather than a passed one, so initUm needs no argument and
        // preInit can call it directly.
        UMConfigure.init(
            App.getApplication(),
            "YOUR_UMENG_APP_KEY",
            "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_PUSH_SECRET"
        )
        // Called only for its side effect; the returned instance is discarded.
        UMShareAPI.get(App.getApplication())
        val mPushAgent = PushAgent.getInstance(App.getApplication())
        // Registration reports back asynchronously, and both callbacks only log, so a failure is
        // neither retried nor reported to the caller.
        mPushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                //注册成功会返回device token
                LoopLogger.info("注册成功：deviceToken：-------->  $deviceToken")
            }

            override fun onFailure(s: String, s1: String) {
                LoopLogger.debug("注册失败：-------->  s:$s,s1:$s1")
            }
        })
        val brand = Build.BRAND
        // Matching is exact and case-sensitive, so "OPPO" or "xiaomi" would hit no branch; any
        // unlisted brand registers no vendor channel.
        when (brand) {
            "HUAWEI" -> HuaWeiRegister.register(App.getApplication())
            "Xiaomi" -> MiPushRegistar.register(App.getApplication(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
            "oppo" -> OppoRegister.register(
                App.getApplication(),
                "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET"
            )
            "vivo" -> VivoRegister.register(App.getApplication())
            "Meizu" -> MeizuRegister.register(App.getApplication(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
        }
        val instance = PushAgent.getInstance(App.getApplication())
        // Only dealWithCustomAction is overridden, so other click types keep the base class
        // handling.
        instance.notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context?, message: UMessage?) {
                // The base handling runs first; then the custom JSON string is parsed into a
                // BannerAndIconInfo and dispatched as if a banner or icon were tapped.
                super.dealWithCustomAction(context, message)
                val bannerInfo = JSON.parseObject(message?.custom, BannerAndIconInfo::class.java)
                BannerActionHandler.onBannerIconClick(context!!, bannerInfo)
            }
        }
    }

    /**
     * 删除别名
     */
    fun delAlias(alias: String) {
        val mPushAgent = PushAgent.getInstance(App.getApplication())
        // The alias type "user_id" matches the one used in addAlias, so both calls address the
        // same alias binding.
        mPushAgent.deleteAlias(alias, "user_id", DeleteAliasCallback)
    }

    /**
     * 添加别名
     */
    fun addAlias(alias: String) {
        val mPushAgent = PushAgent.getInstance(App.getApplication())
        mPushAgent.addAlias(alias, "user_id", object : UPushAliasCallback {
            override fun onMessage(isSuccess: Boolean, message: String?) {
                LoopLogger.info("添加别名结果：$isSuccess    $message")
                // Runs on every SDK response, including failures, so the server receives the alias
                // even when the SDK could not bind it.
                pushAlias(alias)//上传到服务器
            }
        })
    }


    /**
     * 是否主进程
     */
    fun isMainProcess(context: Context?): Boolean {
        return UMUtils.isMainProgress(context)
    }


    fun addTags(vararg tag: String) {
        // Each tag is logged on its own before one batch call sends them all.
        for (i in tag.indices) {
            LoopLogger.info("设置为标签为${tag[i]}")
        }
        val mPushAgent = PushAgent.getInstance(App.getApplication())
        // The spread operator passes the vararg array on as separate tags; with no tags the call
        // still goes out with an empty list.
        mPushAgent.tagManager.addTags(TagCallback, *tag)
    }


    private fun pushAlias(alias: String) {
        // The alias is sent with a fixed second argument of "1".
        ApiClient.service().editUmeng(alias, "1")
            .compose(RxSchedulers.ioRaw())
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiObserver<ApiResponse<*>>() {
                override fun onSuccess(baseModel: ApiResponse<*>) {
                    LoopLogger.info("上传别名成功：$baseModel")
                }

                override fun onError(error: ApiException) {
                    LoopLogger.info("上传别名失败：$error")
                }
            })
    }


}
