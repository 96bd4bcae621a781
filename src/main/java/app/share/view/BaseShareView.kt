/*
 * Builds share images from views. It draws a QR code into mErWeiMaIv, and it loads an ad image
 * with Glide, sets that as mAdIv's background and renders mAdView to a bitmap. The bitmap goes to
 * makeBitmapListener and is also shown in mShowADView. The lateinit view fields must be assigned
 * before makeErWeiMa or makeThemeAd touch them, or Kotlin throws
 * UninitializedPropertyAccessException. setData is an empty open hook.
 */
package app.share.view

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.ImageUtils
import app.util.QrCodeUtils
import app.util.ResourceUtils
import com.google.zxing.WriterException
import com.solravo.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 *分屏后合成不显示图形，分享时分享的图形
 */
open class BaseShareView(open val context: Context) {


    lateinit var mErWeiMaIv: ImageView
    lateinit var mAdView: View
    lateinit var mShowADView: ImageView
    lateinit var mAdIv: LinearLayout
    /**
     * The default is a no-op, so makeThemeAd works even if no listener is set.
     */
    var makeBitmapListener: (Bitmap) -> Unit = {}

    /**
     * 生成二维码
     * @param url 二维码信息
     */
    fun makeErWeiMa(url: String) {
        // An encoding failure is only printed, and mErWeiMaIv keeps whatever image it had.
        try {
            val mBitmap = QrCodeUtils.createQrBitmap(url, ResourceUtils.getColor(R.color.color_black))
            mErWeiMaIv.setImageBitmap(mBitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    open fun setData(any: Any){}
    /**
     * 创建带广告的图片
     *
     * @param url 资源的图片
     * @param defaultResource 为 0 时加载 url，否则加载该资源
     */
    fun makeThemeAd(url: String,defaultResource:Int) {
        val builder: RequestBuilder<Bitmap>
        // For example, defaultResource 0 loads url, while any other value loads that resource id
        // and ignores url.
        if (defaultResource == 0){
            builder = Glide.with(context).asBitmap().load(url)
        }else{
           builder = Glide.with(context).asBitmap().load(defaultResource)
        }
        builder.into(object : SimpleTarget<Bitmap>() {

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            mAdIv.background = ImageUtils.bitmapToDrawable(resource)
                            // The background is set before the snapshot so that it can appear in
                            // the captured bitmap.
                            val mBitmap: Bitmap = ImageUtils.viewToBitmap(mAdView)
                            makeBitmapListener(mBitmap)
                            mShowADView.setImageBitmap(mBitmap)


                        }
                    })
    }
}
