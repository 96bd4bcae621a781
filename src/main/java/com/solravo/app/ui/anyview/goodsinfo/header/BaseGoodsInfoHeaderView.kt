/*
 * Base for product detail header views: it inflates the subclass layout into the subclass's parent
 * view during construction and leaves filling it to initView, which updateGoodsInfo also calls.
 * Shared helpers set up the image banner, copy the title on long press, tell whether a ViewStub is
 * still uninflated, and read video metadata in the background, handing the result to a callback on
 * the main thread. Looked-up views are memoised by id in a lazily created map.
 */
package com.solravo.app.ui.anyview.goodsinfo.header

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ToastUtils.showToast
import app.util.AppUtils
import app.util.BannerImageLoader
import app.video.MediaPlayerSource
import app.video.MediaSource
import app.video.MetadataSource
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.bean.VideoInfo
import com.youth.banner.Banner
import com.youth.banner.Transformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseGoodsInfoHeaderView  (context: Context): LinearLayout(context) {
	/**
	 * Subclasses call this with the video info when the play button is clicked; it does nothing
	 * until a caller assigns it.
	 */
	var onVideoClickListener: (VideoInfo) -> Unit = {}
	
	
	
	abstract fun getLayoutId(): Int
	
	abstract fun getParentView(): LinearLayout
	
	/**
	 * Runs in the superclass constructor, before subclass fields are initialised, so getLayoutId and
	 * parentView must be plain getters.
	 */
	init {
		LayoutInflater.from(context).inflate(getLayoutId(), getParentView(), true)
	}
	
	fun initBanner(banner: Banner, goodsDetail: GoodsDetail) {
		// A missing image list and an empty url list both end up as an empty list, so the banner
		// is still started.
		val list = goodsDetail.small_images?.urls?.takeIf { it.size != 0 } ?: ArrayList()
		banner.setBannerStyle(2)
		banner.setImageLoader(BannerImageLoader())
		banner.setImages(list)
		banner.setBannerAnimation(Transformer.Default)
		banner.isAutoPlay(true)
		banner.setDelayTime(2500)
		banner.setIndicatorGravity(6)
		banner.start()
		banner.isFocusable = false
		banner.isFocusableInTouchMode = false
	}
	
	fun updateGoodsInfo(goodsDetail: GoodsDetail) {
		initView(goodsDetail)
	}
	
	abstract fun initView(goodsDetail: GoodsDetail)
	
	fun viewStubIsInflate(resID: Int): Boolean {
		// True only while the view with this id is still the ViewStub itself, meaning it has not
		// yet been inflated and replaced.
		return findViewById<View>(resID) is ViewStub
	}
	
	/**
	 * 获得商品视频的时间，以及视频的宽度
	 */
	fun getVideoTime(goodsDetail: GoodsDetail, result: (VideoInfo)->Unit) {
		// With a null or empty video url, result is never called.
		if (TextUtils.isEmpty(goodsDetail.video)) return
		Observable.just(goodsDetail.video)
			.subscribeOn(Schedulers.io())

			.map { url ->
				val source: MediaSource = try {
					// Runs on an io thread; if constructing MetadataSource throws,
					// MediaPlayerSource is used for the same url instead.
					MetadataSource(url)
				} catch (e: Exception) {
					MediaPlayerSource(url)
				}
				try {
					VideoInfo().apply {
						duration = source.getDuration()
						width = source.getWidth()
						height = source.getHeight()
						this.url = url
					}
				} finally {
					// Released after its fields have been read, whether or not reading succeeded.
					source.release()
				}
			}

			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ video -> result(video) }, { _ -> })
	}
	
	fun goodsTitleCopy(titleTv: TextView, title: String) {
		titleTv.setOnLongClickListener {
			AppUtils.copyToClipboard(context, title)
			showToast("复制成功")
			// Returning false leaves the long press unconsumed, so other long-click handling still
			// runs after the copy.
			return@setOnLongClickListener false
		}
	}

	/**
	 * Created on first lookup; entries are only dropped by clearViewCache, so a cached id keeps
	 * returning the view found first.
	 */
	private var viewCache: HashMap<Int, View>? = null
	protected open fun findCachedView(id: Int): View = (viewCache ?: HashMap<Int, View>().also { viewCache = it }).getOrPut(id) { findViewById<View>(id) }
	protected fun clearViewCache() = viewCache?.clear()
}
