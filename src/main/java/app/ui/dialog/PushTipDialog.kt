/*
 * Shows a full-screen prompt that sends the user to this app's notification settings. The back key
 * is swallowed and outside taps are ignored, so the cancel icon is the only control here that
 * dismisses it. The settings button opens the notification settings screen and falls back to the
 * app details screen if that launch throws.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solravo.app.R

public class PushTipDialog : BaseDialog {
    constructor(context: Context) : super(context, R.style.dialog_2)
    constructor(context: Context, themeResId: Int) : super(context, R.style.dialog_2)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    // 屏蔽返回键
    override fun onBackPressed() {
    }

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_push_tip, null, false)
        view.findViewById<ImageView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        // This button does not dismiss the dialog, so it stays open when the user comes back from
        // settings.
        view.findViewById<TextView>(R.id.go_push_permission).setOnClickListener {
            val intent = Intent()
            try {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // API 21 to 25 take the package and uid as plain extras, while API 26 and up use
                // the Settings extras. Below 21 the intent carries no extras.
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT && Build.VERSION_CODES.N_MR1 >= Build.VERSION.SDK_INT) {
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                } else if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback reuses the same intent, so the extras added above are still
                // attached when the app details screen opens.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.putExtra("package", context.packageName)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
        }
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
        setWidthRatio(1.0)
        setHeightRatio(1.0)
        return view
    }
}
