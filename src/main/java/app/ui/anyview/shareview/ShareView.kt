/*
 * Wraps a SharePrivateGoodsView built from one GoodsDetail, forwarding its finished share bitmap
 * to onPicMakeListener and passing QR code URLs straight through to it.
 */
package app.ui.anyview.shareview

import android.content.Context
import android.graphics.Bitmap
import com.solravo.app.model.bean.GoodsDetail

/**
 * <p>类说明: 目前就一种Style
 */
class ShareView(val context: Context, val goodsDetail: GoodsDetail) {

    private val privateGoodsShareView = SharePrivateGoodsView(context)

    var onPicMakeListener: (Bitmap) -> Unit = {}

    init {
        initView()
    }

    private fun initView() {
        privateGoodsShareView.initView(goodsDetail)
        // The lambda looks up onPicMakeListener when it fires, so a listener assigned after
        // construction still receives the bitmap.
        privateGoodsShareView.onPicMakeListener = {
            onPicMakeListener(it)
        }
    }

    fun setQRCodeUrl(url: String) {
        privateGoodsShareView.setQRCodeUrl(url)
    }

}
