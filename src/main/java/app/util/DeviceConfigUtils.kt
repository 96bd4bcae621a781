/*
 * Collects stateless helpers for an activity or context: reading the status bar and action bar
 * heights in pixels, switching the status bar between fullscreen and visible, logging the device's
 * ABIs, starting call or dial intents, and checking whether a package is installed. On API 23 and
 * above, callTel asks for CALL_PHONE through AppUtils before handing off to call. Both call and
 * inputTelNum turn the number into a tel: URI first.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.solravo.app.base.App

object DeviceConfigUtils {


    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when the platform has no such dimen, so the height stays 0
        // instead of throwing.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getActionBarHegith(context: Context): Int {
        var actionBarHeight = 0
        val tv = TypedValue()
        // This fails when the theme lacks actionBarSize, leaving 0. Otherwise the stored dimension
        // is scaled to pixels, so 56dp at density 3 becomes 168 px.
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                tv.data,
                context.resources.displayMetrics
            )
        }
        return actionBarHeight
    }

    /**
     * 版本兼容
     */
    fun showStatusBar(activity: Activity) {

        /**
         * 版本兼容
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val decorView = activity.window.decorView
            // On these versions the decor view's UI flags are also reset, which clears any earlier
            // hide flags set through systemUiVisibility.
            val option = View.SYSTEM_UI_FLAG_VISIBLE
            decorView.systemUiVisibility = option
        }
    }

    /**
     * 打印支持什么架构
     */
    fun cpu() {
        val information =
            Build.SUPPORTED_ABIS

        for (s in information) {
            LoopLogger.info("架构：$s")
        }
        val cpuAbi = Build.CPU_ABI
        val cpuAbi2 = Build.CPU_ABI2
        LoopLogger.info("架构2：$cpuAbi")
        LoopLogger.info("架构3：$cpuAbi2")

        val abis32 = Build.SUPPORTED_32_BIT_ABIS
        val abis64 = Build.SUPPORTED_64_BIT_ABIS
        for (s in abis32) {
            LoopLogger.info("架构4：$s")
        }
        for (s in abis64) {
            LoopLogger.info("架构5：$s")
        }
    }

    /**
     * 呼叫电话
     * 版本兼容
     */
    fun callTel(context: AppCompatActivity, phoneNum: String) {
        // Before API 23 the permission is granted at install, so the call starts at once. From API
        // 23 on, it starts only if the request emits true, and a denial does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.requestPermissionsGranted(context, Manifest.permission.CALL_PHONE)
                .subscribe {
                    if (it) {
                        call(context, phoneNum)
                    }
                }
        } else {
            call(context, phoneNum)
        }
    }

    fun call(context: Activity, phoneNum: String) {
        val intent = Intent(Intent.ACTION_CALL)
        // "12345" becomes "tel:12345", while a number that already has the prefix is left as is.
        val start = if (phoneNum.startsWith("tel:")) phoneNum else "tel:$phoneNum"
        val data = Uri.parse(start)
        intent.data = data
        context.startActivity(intent)
    }


    fun inputTelNum(context: Activity, phoneNum: String) {
        // ACTION_DIAL only fills in the dialer, so unlike call it needs no CALL_PHONE permission.
        val intent = Intent(Intent.ACTION_DIAL)
        //跳转到拨号界面，同时传递电话号码
        val start = if (phoneNum.startsWith("tel:")) phoneNum else "tel:$phoneNum"
        val data = Uri.parse(start)
        intent.data = data
        context.startActivity(intent)
    }

    /**
     * 隐藏状态栏
     */
    fun hideStatusBar(activity: Activity) {
        activity.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
    }

    fun isAppInstalled(packageName: String): Boolean {

        // getPackageInfo throws when the package is not found, and that exception is turned into
        // false.
        return try {
            val packageInfo = App.getInstance().packageManager
                .getPackageInfo(packageName, 0)
            packageInfo != null
        } catch (e: Exception) {
            false
        }
    }


}
