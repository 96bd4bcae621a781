/*
 * Builds a share picture from a background image loaded from a URL and a QR bitmap encoded from
 * qrCode. The layout is inflated in init, and the caller then runs initView. The bitmap is emitted
 * from the background-load callback; calling makePic before then only sizes the view.
 */
package app.ui.anyview.shareview

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.zxing.WriterException
import com.solravo.app.R
import app.util.AppUtils
import app.util.DensityUtils
import app.util.ImageUtils
import app.util.LoopLogger

class MeiTuanShareAdView(context: Context, val qrCode: String) : BaseShareView(context) {
    /**
     * Set only by the background-load callback, and makePic emits nothing until it is true.
     */
    private var mPicLoadSuccess = false

    init {
        parentView(R.layout.view_meituan_share)
    }

    @Throws(WriterException::class)
    override fun initView() {
        val bgView = view.findViewById<LinearLayout>(R.id.bgView)
        val qrCodeIv = view.findViewById<ImageView>(R.id.qrCodeIv)
        qrCodeIv.setImageBitmap(getQRCode(qrCode))
        LoopLogger.info( "")

        getBitmapFromUrl("" + AppUtils.getAppPackageInfo().versionName) {
            LoopLogger.info( "")
            bgView.background = BitmapDrawable(null, it)
            mPicLoadSuccess = true
            // Rendering happens after the background is set, so the background is part of the
            // bitmap.
            makePic()
        }
    }


    override fun makePic() {
        LoopLogger.info( "")
        // The detached view is sized explicitly to 375 × 545 dp, converted to pixels, before it is
        // drawn.
        ImageUtils.setViewSize(view, DensityUtils.dp2px(375F), DensityUtils.dp2px(545F))
        // The picture is only produced once the background image has been loaded
        if (mPicLoadSuccess) {
            LoopLogger.info( "" + onPicMakeListener)
            onPicMakeListener(view, ImageUtils.viewSaveToImage(view))
        }
    }

}
