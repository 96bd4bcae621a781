/*
 * Renders a goods share picture and does not extend BaseShareView. initView fills text fields from
 * GoodsDetail and starts an async goods-image load. setQRCodeUrl starts a second async load for
 * the QR image. Each load sets its own flag on success or failure and then calls makePic. The
 * listener fires only once both flags are set, so the two methods can be called in either order,
 * and the later load to finish produces the bitmap.
 */
package app.ui.anyview.shareview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageUtils
import app.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.solravo.app.R
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.widget.ImageView1_1

class SharePrivateGoodsView(val context: Context) {
    /**
     * Inflated with no root, so the view is detached and must be laid out by makePic before it is
     * rendered.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.gift_share_pic_1, null)
    private val goodsPicIv = view.findViewById<ImageView1_1>(R.id.gift_share_pic_goods_iv)
    private val erQRCodeIv = view.findViewById<ImageView>(R.id.gift_share_pic_erweima)
    private val mGoodsTitleTv = view.findViewById<TextView>(R.id.gift_share_pic_goods_title)
    private val mGoodsPriceTv = view.findViewById<TextView>(R.id.gift_share_pic_goods_price)
    private val mGoodsOldPriceTv = view.findViewById<TextView>(R.id.gift_share_pic_goods_old_price)
    private val mGoodsSaleSizeTv = view.findViewById<TextView>(R.id.gift_share_pic_sale_size)
    /**
     * Receives only the rendered bitmap, not the view.
     */
    var onPicMakeListener: (Bitmap) -> Unit = {}
    /**
     * Means "finished" rather than "succeeded", because a failed load also sets it.
     */
    private var mGoodsPicLoadSuccess = false
    private var mQRCodeLoadSuccess = false

    @SuppressLint("")
    fun initView(goodsDetail: GoodsDetail) {
        // The goods image is rounded with a corner radius of 12 pixels.
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(12))
        Glide.with(context).asBitmap().apply(requestOptions).load(goodsDetail.pict_url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                goodsPicIv.setImageBitmap(resource)
                mGoodsPicLoadSuccess = true
                makePic()
            }

            // A failure still counts as done, so the picture is produced without the goods image
            // rather than never being produced.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                mGoodsPicLoadSuccess = true
                makePic()
            }
        })
        mGoodsTitleTv.text = goodsDetail.title
        mGoodsPriceTv.text = SpanUtils.shrinkEndWithColor("" + SpanUtils.trimTrailingZeros(goodsDetail.price), R.color.color_balk_333333)
        val reservePrice = goodsDetail.reserve_price
        mGoodsOldPriceTv.text = SpanUtils.strikeThroughFrom("" + SpanUtils.trimTrailingZeros(reservePrice), 0)
        // The old-price text is still set, then hidden when SpanUtils.isZeroValue accepts the
        // reserve price.
        if (SpanUtils.isZeroValue(reservePrice)) mGoodsOldPriceTv.visibility = View.GONE
        mGoodsSaleSizeTv.text = "" + SpanUtils.formatWan(goodsDetail.volume.toDouble())
    }


    /**
     * The QR image is downloaded from url rather than encoded locally, unlike
     * BaseShareView.getQRCode.
     */
    fun setQRCodeUrl(url: String) {
        Glide.with(context).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                erQRCodeIv.setImageBitmap(resource)
                mQRCodeLoadSuccess = true
                makePic()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                mQRCodeLoadSuccess = true
                makePic()
            }
        })
    }


    private fun makePic() {
        // Lays out the detached view on every call, so each render reflects the images set so far.
        ImageUtils.layoutView(view)
        // Both the goods picture and the QR code have to be loaded first; a failed load counts as loaded
        if (mQRCodeLoadSuccess && mGoodsPicLoadSuccess) {
            onPicMakeListener(ImageUtils.viewSaveToImage(view))
        }
    }

}
