/*
 * Builds a smaller share card holding only the cached user name, avatar and QR code. The name is
 * set at once, then two Glide loads run. Each callback sets its flag and calls makePic. When both
 * flags are set, makePic sizes the view, renders it to a bitmap and passes both to
 * makeViewListener. The listener must be assigned before the second callback arrives, or the
 * default lambda discards the bitmap.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.DensityUtils
import app.util.ImageUtils
import app.util.UserPrefs
import com.solravo.app.R
import com.solravo.app.model.sdd.ShareMsg
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class SddShareView2(val context: Context) {
    /**
     * A null parent gives the root no size from a container, so makePic sets it before rendering.
     */
    val view = LayoutInflater.from(context).inflate(R.layout.sdd_share_ad_2, null, false)
    val userPhoto = view.findViewById<CircleImageView>(R.id.userPhoto)
    val userName = view.findViewById<TextView>(R.id.userName)
    val qrCode = view.findViewById<ImageView>(R.id.QRCode)
    /**
     * These flags mean finished, set on both success and failure.
     */
    var qrCodeSuccess = false
    var userPhotoSuccess = false
    /**
     * The default empty lambda ignores the result until a caller assigns a real handler.
     */
    var makeViewListener: (view: View, bitmap: Bitmap) -> Unit = { _: View, _: Bitmap -> }

    // Renders the view to a bitmap once both images are loaded.
    private fun makePic() {
        // Applied on each callback, before the check, so the final render always uses 375 by 620
        // dp.
        ImageUtils.setViewSize(
            view,
            DensityUtils.dp(375f),
            DensityUtils.dp(620f)
        )
        // Both callbacks set a flag and call makePic. They can finish in either order, so the
        // render happens on whichever arrives second. A failed load counts as finished, so the
        // render goes ahead without that image.
        if (qrCodeSuccess && userPhotoSuccess) {
            makeViewListener.invoke(view, ImageUtils.viewSaveToImage(view))
        }
    }

    fun setViewData(msg: ShareMsg) {
        userName.text = UserPrefs.getCachedUserInfo().name
        Glide.with(context)
            .asBitmap()
            .load(UserPrefs.getCachedUserInfo().headimgurl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    userPhoto.setImageBitmap(resource)
                    userPhotoSuccess = true
                    makePic()
                }

                // A failed avatar still counts as done, so the card renders with whatever the
                // layout shows there.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    userPhotoSuccess = true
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
