package app.util

import android.content.Context
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

/**
 * Drives the one-key login SDK: init, then pre-fetch the phone info; the login page is offered
 * only when both succeeded, and it hands back a token to exchange for the user's phone.
 */
object ShanYanLoginHelper {
    private const val APP_ID = "YOUR_SHANYAN_APP_ID"
    private const val CODE_INIT_OK = 1022
    private const val CODE_AUTH_OK = 1000

    private var inited = false
    private var phoneInfoFetched = false

    fun initShanYan(context: Context) {
        OneKeyLoginManager.getInstance().init(context.applicationContext, APP_ID) { code, _ ->
            inited = code == CODE_INIT_OK
            if (inited) {
                OneKeyLoginManager.getInstance().getPhoneInfo { infoCode, _ -> phoneInfoFetched = infoCode == CODE_INIT_OK }
            }
        }
    }

    fun isShanYanInited(): Boolean = inited

    fun isPhoneInfoFetched(): Boolean = phoneInfoFetched

    fun openLoginAuth(context: Context, callback: (Boolean, String) -> Unit) {
        OneKeyLoginManager.getInstance().openLoginAuth(false, { code, _ ->
            if (code != CODE_AUTH_OK) callback(false, "")
        }) { code, result -> callback(code == CODE_AUTH_OK, result ?: "") }
    }
}
