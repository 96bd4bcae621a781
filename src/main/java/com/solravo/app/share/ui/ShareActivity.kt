/*
 * Builds a share image for a red-packet page and lets the user share it to WeChat or Moments, or
 * save it after a storage-permission check. initData reads the ShareViewData, wires the buttons,
 * shows a loading dialog and starts a five-second countdown. The first tick starts image
 * generation. When the image is ready, the countdown stops and the image is shown. If the
 * countdown ends with no image, the page closes.
 */
package com.solravo.app.share.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solravo.app.R
import app.util.ToastUtils
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.ShareViewData
import app.share.view.ShareActivityPresenter as SharePresenter
import app.ui.anyview.shareview.ShareViewManager
import app.util.AppUtils
import app.util.ImageLoader2
import app.util.LoopLogger
import app.share.ShareHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.act_share_1.*
import java.util.concurrent.TimeUnit

/**
 * 分享红包图片，倒计时期间生成分享图片
 */
class ShareActivity : BaseActivity<SharePresenter>() {
	/**
	 * Cleared by cancelCountdown once the image arrives, so the completion check cannot close the
	 * page.
	 */
	var disposable: Disposable? = null

	private lateinit var data: ShareViewData
	private var bitmap: Bitmap? = null
	/**
	 * Set on the first tick and never reset, so loadPic runs at most once per countdown.
	 */
	private var loading = false

	private fun cancelCountdown() {
		if (disposable != null && !disposable!!.isDisposed()) {
			disposable!!.dispose()
			disposable = null
		}
	}

	private fun loadPic() {
		loading = true
		// Uses only the first URL. The callback keeps the bitmap for sharing and saving.
		ShareViewManager.instance
			.init(this, ShareViewManager.DEFAULT_TYPE, data.url[0])
			.onPicMakeListener = { view, bitmap1 ->
				cancelCountdown()
				bitmap = bitmap1
				iv.setImageBitmap(bitmap)
				dismissLoadingDialog()
			}
	}


	private fun saveBitmap() {
		ImageLoader2.getInstance().saveBitmap(this, bitmap)
		Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
	}

	/**
	 * 倒计时结束时仍未生成图片则关闭页面
	 */
	private fun startCountdown(countdownSecond: Int) {
		// With countdownSecond 5, take(6) emits 0..5 one second apart and maps them to 5..0, so
		// the stream completes about five seconds after it starts.
		disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
			.take(countdownSecond + 1L)
			.map { l -> countdownSecond - l }
			.compose(bindToLifecycle())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { l ->
				if (!loading) loadPic()
			}
			.doOnComplete {
				// This only runs if the stream was not disposed, so a null bitmap here means no
				// image arrived in time.
				if (bitmap == null) finish()
			}
			.subscribe()
		LoopLogger.info("开始倒计时11 $disposable")
	}

	fun requestPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			AppUtils.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe {
				if (it.granted) {
					//已授权则保存图片，否则提示去设置中开启权限
					if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
						checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						saveBitmap()
					} else {
						ToastUtils.showToast("请去设置中开启存储读写权限")
					}
				} else {
					//拒绝权限
					if (!it.shouldShowRequestPermissionRationale) {
						ToastUtils.showToast("请去设置中开启存储读写权限")
					}
				}
			}
		} else {
			//低版本无需动态申请权限，直接保存图片
			saveBitmap()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		cancelCountdown()
	}

	override fun newP(): SharePresenter {
		return SharePresenter(App.mAppConfig)
	}

	override fun getLayoutId(): Int {
		return R.layout.act_share_1
	}

	override fun initData(savedInstanceState: Bundle?) {
		// The cast has no check; start() stores the data under this same key.
		data = intent.getSerializableExtra("data") as ShareViewData
		iv_back_left.setOnClickListener {
			finish()
		}
		tv_center.text = "分享红包"
		tv_center.paint.isFakeBoldText = true
		item_share_wx.setOnClickListener {
			ShareHelper.shareImage(SHARE_MEDIA.WEIXIN, this, bitmap)
		}
		item_share_dynamic.setOnClickListener {
			ShareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, this, bitmap)
		}
		item_share_photo.setOnClickListener {
			requestPermission()
		}
		showLoadingDialog()
		LoopLogger.info("开始倒计时 $disposable")
		startCountdown(5)
	}

	companion object {

		fun start(context: Context, data: ShareViewData) {
			val intent = Intent(context, ShareActivity::class.java)
			intent.putExtra("data", data)
			context.startActivity(intent)
		}
	}
}
