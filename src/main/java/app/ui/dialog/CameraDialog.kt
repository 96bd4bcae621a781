package app.ui.dialog

import android.app.Activity
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.Button
import com.solravo.app.R
import app.util.ImageUtils

class CameraDialog(val activity: Activity, var mFilePathCallback: ValueCallback<Array<Uri>>? = null) : BaseDialog(activity) {

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_camera, null, false)
        view.findViewById<Button>(R.id.camera).setOnClickListener {
            ImageUtils.openCamera(activity, false)
            dismiss()
        }
        view.findViewById<Button>(R.id.album).setOnClickListener {
            ImageUtils.openAlbum(activity)
            dismiss()
        }
        view.findViewById<Button>(R.id.cancel).setOnClickListener {
            // A pending chooser callback is answered with null so the page sees the pick as
            // cancelled, then cleared so it is never answered twice.
            if (mFilePathCallback != null) {
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
            }
            dismiss()
        }
        // Outside taps are ignored; only the buttons here and the back key answer or clear mFilePathCallback.
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.BOTTOM)
        setWidthRatio(1.0)
        return view
    }

    // BaseDialog's back press dismisses without cancel(), so the pending chooser is answered here.
    override fun onBackPressed() {
        mFilePathCallback?.onReceiveValue(null)
        mFilePathCallback = null
        super.onBackPressed()
    }
}
