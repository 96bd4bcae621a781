/*
 * Builds a share card from an inflated layout. It fills in the user name, goods title, claimed
 * count and a styled price, then starts three Glide loads: the avatar, the goods picture and the
 * QR code. Each load callback sets its own flag and calls makePic. Once all three flags are set,
 * makePic sizes the view, renders it to a bitmap and hands both to makeViewListener. The listener
 * must be assigned before the last callback arrives, or the default empty lambda drops the bitmap.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.formatNumWithOutAdd
import app.util.DensityUtils
import app.util.ImageUtils
import app.util.ResourceUtils
import app.util.UserPrefs
import app.util.SpanUtils
import com.solravo.app.R
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.sdd.ShareMsg
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class SddShareView(val context: Context) {
    /**
     * Inflated with a null parent, so the root gets no size from a container; makePic sets the
     * size explicitly before rendering.
     */
    val view = LayoutInflater.from(context).inflate(R.layout.sdd_share_ad_1, null, false)
    val userPhoto = view.findViewById<CircleImageView>(R.id.userPhoto)
    val userName = view.findViewById<TextView>(R.id.userName)
    val goodsPic = view.findViewById<ImageView>(R.id.goodsPic)
    val goodsName = view.findViewById<TextView>(R.id.goodsName)
    val size = view.findViewById<TextView>(R.id.size)
    val price = view.findViewById<TextView>(R.id.price)
    val qrCode = view.findViewById<ImageView>(R.id.QRCode)
    /**
     * Each flag means that load has finished, whether it succeeded or failed, not that an image
     * was set.
     */
    var goodsPicSuccess = false
    var userPhotoSuccess = false
    var qrCodeSuccess = false
    /**
     * Receives the finished view and its rendered bitmap. The default does nothing, so the result
     * is lost unless a caller replaces it.
     */
    var makeViewListener: (view: View, bitmap: Bitmap) -> Unit = { _: View, _: Bitmap -> }

    // Renders the view to a bitmap once all three images are loaded.
    private fun makePic() {
        // This runs on every callback, before the readiness check, so the size is always applied
        // before the final render.
        ImageUtils.setViewSize(view, DensityUtils.dp(375f), DensityUtils.dp(620f))
        // Each of the three image callbacks sets its own flag and then calls makePic. The loads
        // may finish in any order, so only the last one to arrive gets past this check. A failed
        // load counts as finished, so the render goes ahead without that image.
        if (goodsPicSuccess && userPhotoSuccess && qrCodeSuccess) {
            makeViewListener.invoke(view, ImageUtils.viewSaveToImage(view))
        }
    }

    fun setViewData(goodsDetail: GoodsDetail, msg: ShareMsg) {
        userName.text = UserPrefs.getCachedUserInfo().name
        goodsName.text = goodsDetail.title
        // The volume is turned into a string, formatted by formatNumWithOutAdd, and followed by a
        // fixed suffix.
        size.text = "${goodsDetail.volume.toString().formatNumWithOutAdd()}人已领取"

        val priceTemp = SpanUtils.trimTrailingZeros(goodsDetail.reserve_price)
        val isZero = SpanUtils.isZeroValue(priceTemp)
        // When the value is zero, only "¥0" is shown. Otherwise a second "¥price" part follows
        // after a space. For example, priceTemp "12.5" gives "¥0 ¥12.5", eight characters long.
        val priceStr = if (isZero) "¥0" else "¥0 ¥$priceTemp"
        val span = SpannableString(priceStr)
        // Halves the size of the first "¥" only (index 0). The "0" at index 1 keeps its full size
        // in both cases.
        span.setSpan(
            RelativeSizeSpan(0.5f),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (!isZero) {
            // For "¥0 ¥12.5", range 2 to 8 covers " ¥12.5", so the space, the second symbol and
            // the price are all shrunk.
            span.setSpan(
                RelativeSizeSpan(0.5f),
                2,
                priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_333333)),
                2,
                priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Starts at 3, past the space, so only "¥12.5" is bolded.
            span.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                3,
                priceStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        price.text = span

        // Glide delivers target callbacks on the main thread, so the three flags are written and
        // read on one thread.
        Glide.with(context)
            .asBitmap()
            .load(UserPrefs.getCachedUserInfo().headimgurl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    userPhoto.setImageBitmap(resource)
                    userPhotoSuccess = true
                    makePic()
                }

                // Marking a failure as finished keeps the render from waiting forever. The image
                // view keeps whatever the layout gives it.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    userPhotoSuccess = true
                    makePic()
                }
            })

        Glide.with(context)
            .asBitmap()
            .load(goodsDetail.pict_url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    goodsPic.setImageBitmap(resource)
                    goodsPicSuccess = true
                    makePic()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    goodsPicSuccess = true
                    makePic()
                }
            })

        Glide.with(context)
            .asBitmap()
            .load(msg.url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    qrCode.setImageBitmap(resource)
                    qrCodeSuccess = true
                    makePic()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    qrCodeSuccess = true
                    makePic()
                }
            })
    }
}
