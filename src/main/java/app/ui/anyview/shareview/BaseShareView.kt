/*
 * Renders an inflated layout into a shareable bitmap. A subclass calls parentView while it is
 * constructed so that view exists, then fills it in initView. Remote images come from
 * getBitmapFromUrl and QR bitmaps from getQRCode. A subclass's makePic passes the view and its
 * rendered bitmap to onPicMakeListener.
 */
package app.ui.anyview.shareview

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import app.util.LoopLogger
import app.util.ResourceUtils
import app.util.QrCodeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.WriterException
import com.solravo.app.R

abstract class BaseShareView(val context: Context) {
    /**
     * Reading this before parentView has run throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /**
     * Defaults to a no-op, so makePic can invoke it before a caller assigns a listener.
     */
    var onPicMakeListener: (View, Bitmap) -> Unit = { _, _ -> }

    @Throws(WriterException::class)
    abstract fun initView()
    abstract fun makePic()
    fun parentView(layoutId: Int) {
        // With a null root and attachToRoot false, the view stays detached, so it has no parent to
        // size it.
        view = LayoutInflater.from(context).inflate(layoutId, null, false)
    }

    /**
     * Glide loads asynchronously, and the callback runs only on success. onLoadFailed is not
     * overridden, so a failed load never calls back. A corner of zero or less skips rounding.
     */
    fun getBitmapFromUrl(url: String, corner: Int = 0, bitmap: (Bitmap) -> Unit) {
        if (corner > 0) {
            val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(corner))
            Glide.with(context).asBitmap().apply(requestOptions).load(url).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmap(resource)
                }
            })
        } else {
            LoopLogger.info( "" + "开始加载图片")
            Glide.with(context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    LoopLogger.info( "" + bitmap)
                    bitmap(resource)
                    LoopLogger.info( "")
                }
            })
        }
    }

    @Throws(WriterException::class)
    fun getQRCode(shareUrl: String): Bitmap {
        // Any WriterException from encoding propagates to the caller.
        val bitmap = QrCodeUtils.createQrBitmap(shareUrl, ResourceUtils.getColor(R.color.color_black))
        return bitmap
    }

}
