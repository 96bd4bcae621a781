/*
 * Supplies the shared behaviour for a goods-detail bottom bar. At construction it inflates the
 * layout chosen by the subclass, and it keeps the last GoodsDetail passed to updateGoodsInfo,
 * which then calls the subclass's initView. The share dialog first posts a share count for every
 * choice. Type 1 builds a mini-program share straight from the goods data. Types 2 and 3 request
 * storage permission, create a ShareView, fetch a QR code URL and wait for the view's bitmap
 * callback to share or save the image. updateGoodsInfo must run before share, because share
 * dereferences goodsDetail with !!.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom

import android.Manifest
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.api.ApiClient
import app.core.isNull
import app.util.ToastUtils.showToast
import app.core.strFilter
import app.ui.dialog.ShareDialog
import app.util.ImageLoader2
import app.util.AppUtils as PermissionUtils
import app.util.UserPrefs
import app.share.ShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.bean.ShareUrl
import com.solravo.app.model.bean.UmShareInfo
import app.ui.anyview.shareview.ShareView
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse
import app.net.RxSchedulers

abstract class BaseBottomBar(val context: BaseActivity<*>) : LinearLayout(context) {
    val activity: BaseActivity<*> get() = context
    private lateinit var shareView: ShareView

    init {
        // This runs inside the superclass constructor, before any subclass property initializers.
        // getLayoutId and getParentView must therefore not depend on subclass fields.
        LayoutInflater.from(context).inflate(getLayoutId(), getParentView(), true)
    }

    //底部栏点击事件回调
    var onClickListener: (ClickEvent) -> Unit = {}
    data class ClickEvent(var eventType: String, var goodsType: Int)
    /**
     * Stays null until updateGoodsInfo is called; every share path reads it.
     */
    private var goodsDetail: GoodsDetail? = null

    //保存商品信息并刷新视图
    fun updateGoodsInfo(goodsDetail: GoodsDetail) {
        this.goodsDetail = goodsDetail
        initView(goodsDetail)
    }
    abstract fun getParentView(): LinearLayout
    abstract fun getLayoutId(): Int

    //开始设置item商品信息
    abstract fun initView(goodsDetail: GoodsDetail)

    fun showShareDialog() {
        val shareDialog = ShareDialog(context)
        shareDialog.setListener(object : ShareDialog.OnShareListener {

            // Any type other than 1, 2 or 3 only counts the share and closes the dialog.
            override fun onShare(type: Int) {
                postShareNum()
                when (type) {
                    1 -> {
                        val shareInfo = UmShareInfo()
                        shareInfo.shareUrl = goodsDetail?.share_url
                        shareInfo.title = goodsDetail?.title
                        // Falls back to pict_url when share_img is null or empty.
                        shareInfo.imgUrl = if (goodsDetail?.share_img.isNullOrEmpty()) goodsDetail?.pict_url else goodsDetail?.share_img
                        // The scene joins the invitation code and num_iid with an underscore; code
                        // "AB12" and id 100 give scene=AB12_100.
                        shareInfo.path = "/pages/index/mpcode?scene=${UserPrefs.getInvitationCode()}_${goodsDetail?.num_iid}"
                        shareInfo.id = "YOUR_MINIPROGRAM_ID"
                        ShareHelper.shareMiniProgram(context, shareInfo)
                    }
                    2, 3 -> share(type)
                }
                shareDialog.dismiss()
            }
        })
        shareDialog.show()
    }

    fun share(type: Int) {
        PermissionUtils.requestPermissionsGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe({
                    //生成分享图，并且拼接二维码
                    shareView = ShareView(context, goodsDetail!!)
                    // The listener is attached before the QR request starts, so it is already set
                    // when the image can be produced. It closes the loading dialog that
                    // getQRCodeUrl opened.
                    shareView.onPicMakeListener = { bimmap: Bitmap ->
                        when (type) {
                            2 -> ShareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, context, bimmap)
                            3 -> {
                                ImageLoader2.getInstance().saveBitmap(context, bimmap)
                                showToast("保存成功")
                            }
                        }
                        context.dismissLoadingDialog()
                    }
                    // The loading dialog opened here is closed by the picture listener, by a
                    // missing or filtered URL, or by onError.
                    getQRCodeUrl()

                })
    }

    private fun getQRCodeUrl() {
        context.showLoadingDialog()
        // With a null goodsDetail or num_iid, Kotlin's nullable toString sends the text "null" as
        // the id.
        ApiClient.getApiService().getMiniCode(goodsDetail?.num_iid.toString())
                .compose(context.bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<ShareUrl?>() {
                    // The URL goes through strFilter with a non-empty predicate. If the chain
                    // yields null, the elvis branch closes the loading dialog.
                    override fun onSuccess(data: ShareUrl?) {
                        //二维码
                        data?.url?.let { url ->
                            url.strFilter {
                                it.isNotEmpty()
                            }
                        }?.let { it: String ->
                            if (shareView.isNull()) {
                                context.dismissLoadingDialog()
                                // Returns from onSuccess without touching the share view.
                                return
                            }
                            // This does not close the loading dialog; that is left to
                            // onPicMakeListener once the bitmap arrives.
                            shareView.setQRCodeUrl(it)
                        } ?: context.dismissLoadingDialog()
                    }
                    override fun onError(e: ApiException) {
                        context.dismissLoadingDialog()
                        showToast("图片生成失败，请稍候再试")
                    }
                })
    }
    /**
     * Fire-and-forget share counter; both callbacks are empty, so results and errors are ignored
     * and the dialog flow never waits on it.
     */
    private fun postShareNum() {
        ApiClient.getApiService().increaseShare(goodsDetail?.num_iid.toString())
                .compose(context.bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<RequestResponse<*>?>() {
                    override fun onSuccess(data: RequestResponse<*>?) {
                    }
                    override fun onError(e: ApiException) {
                    }
                })
    }
}
