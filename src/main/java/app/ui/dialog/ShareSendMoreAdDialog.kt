/*
 * Shows a rendered share poster and offers three actions on it: sending a WeChat mini-program
 * card, posting the image to WeChat Moments, and saving it to storage. show() builds the poster
 * with SddShareView (for TYPE_PRIMARY) or SddShareView2 (for any other type) and waits for its
 * makeViewListener callback. That callback stores the view and bitmap, then displays the dialog.
 * createView reads bitmap, so it must run only after that callback has set it.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solravo.app.R
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.bean.UmShareInfo
import com.solravo.app.model.sdd.ShareMsg
import app.share.ShareHelper
import app.util.AppUtils
import app.util.ImageLoader2
import app.util.ToastUtils
import app.util.UserPrefs
import io.reactivex.functions.Consumer

/**
 * TYPE_PRIMARY requires a non-null goodsDetail, because show() unwraps it with !!. The handlers
 * cast mContext to Activity, and on API 23+ the download button casts it to AppCompatActivity.
 */
class ShareSendMoreAdDialog(val mContext: Context, val goodsDetail: GoodsDetail?, val msg: ShareMsg, val type: Int) : BaseDialog(mContext, R.style.dialog_2) {

    lateinit var adView: View
    /**
     * Set only in the makeViewListener callback, so reading it earlier throws the lateinit
     * exception.
     */
    lateinit var bitmap: Bitmap

    override fun createView(): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_sdd_ad, null, false)
        view.findViewById<ImageView>(R.id.adPic).setImageBitmap(bitmap)
        view.findViewById<LinearLayout>(R.id.parentAd).setOnClickListener {
            dismiss()
        }
        view.findViewById<ImageView>(R.id.share_wx).setOnClickListener {
            val info = UmShareInfo()
            if (type == TYPE_PRIMARY) {
                info.shareUrl = goodsDetail?.share_url
                info.title = goodsDetail?.title
                // A null or empty share_img falls back to pict_url.
                info.imgUrl = if (goodsDetail?.share_img.isNullOrEmpty()) goodsDetail?.pict_url else goodsDetail?.share_img
                // A null goodsDetail would put the text "null" into the id parameter, because
                // string templates render null that way.
                info.path = "/pages/sendmore/share?inviter=${UserPrefs.getInvitationCode()}&shareId=${msg.shareID}&id=${goodsDetail?.num_iid}"
            } else {
                info.shareUrl = "https://cdn.shop.example/assets/banbendic01b7baa68956.png"
                info.title = "乐购·送多多平台补贴100万超值品牌商品包邮免费领取"
                info.imgUrl = "https://cdn.shop.example/static/share_img.png"
                info.path = "/pages/sendmore/share?inviter=${UserPrefs.getInvitationCode()}&shareId=${msg.shareID}"
            }
            info.id = "YOUR_MINI_PROGRAM_ID"
            ShareHelper.shareMiniProgram(mContext as Activity, info)
        }
        view.findViewById<ImageView>(R.id.share_wx_circle).setOnClickListener {
            ShareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, mContext as Activity, bitmap)
        }
        view.findViewById<ImageView>(R.id.download).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Saves and shows a toast only when the permission result is true. A denial does
                // nothing.
                AppUtils.requestPermissionsGranted(mContext as AppCompatActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(Consumer<Boolean> { aBoolean ->
                    if (aBoolean) {
                        ImageLoader2.getInstance().saveBitmap(mContext, bitmap)
                        ToastUtils.showCenterToast("保存成功")
                    }
                })
            } else {
                // Below API 23 the storage permissions come with install, so the image is saved
                // directly, with no toast.
                ImageLoader2.getInstance().saveBitmap(mContext, bitmap)
            }
        }
        setFillScreen(true)
        setCanceledOnTouchOutside(true)
        return view
    }

    // The ad image is rendered first; the dialog is only shown once the view and bitmap are ready.
    override fun show() {
        if (type == TYPE_PRIMARY) {
            val adContainer = SddShareView(mContext)
            adContainer.setViewData(goodsDetail!!, msg)
            // The dialog stays hidden until the poster bitmap is ready. If the listener never
            // fires, nothing is shown.
            adContainer.makeViewListener = { view, bitmap ->
                adView = view
                this.bitmap = bitmap
                super.show()
            }
        } else {
            val adContainer = SddShareView2(mContext)
            adContainer.setViewData(msg)
            adContainer.makeViewListener = { view, bitmap ->
                adView = view
                this.bitmap = bitmap
                super.show()
            }
        }

    }

    companion object {
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2
    }
}
