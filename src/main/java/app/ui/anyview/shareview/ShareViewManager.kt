/*
 * Keeps one lazily created, synchronized singleton that builds a BaseShareView for a type and
 * re-posts the view's bitmap callback onto the Android main thread. Callers run init first, which
 * returns the manager so the listener can be set in a chain.
 */
package app.ui.anyview.shareview

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.util.LoopLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * <p>类说明: 管理类, 接受你想要的样式, 然后返回你想要的数据, 目前只设计了一种样式,
 * 如果未来会涉及到多样式, 可以通过实现一个BaseShareView,来实现
 */
class ShareViewManager {

    companion object {
        const val DEFAULT_TYPE = 1

        val instance: ShareViewManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShareViewManager() }
    }

    /**
     * It is assigned only inside init, so init must run before anything reads it.
     */
    private lateinit var shareView: BaseShareView

    fun init(context: Context, type:Int= DEFAULT_TYPE, data:Any): ShareViewManager {
        LoopLogger.info("开始选择相应VIew")
        // Both branches build MeiTuanShareAdView, so data must be a String for any type, or the
        // cast throws ClassCastException.
        shareView=when(type){
            DEFAULT_TYPE-> MeiTuanShareAdView(context,data as String)
            else -> MeiTuanShareAdView(context,data as String)
        }

        // 回调切回主线程再交给外部监听
        shareView.onPicMakeListener={ t: View, u: Bitmap ->
            LoopLogger.info("回调到管理器")
            Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Int> {
                    // The listener is read when the main-thread emission runs, so a listener set
                    // after init still receives the callback.
                    onPicMakeListener(t,u)
                })

        }
        // The callback is attached before initView, so a picture produced during setup already
        // goes through the manager.
        shareView.initView()
        return this
    }

    var onPicMakeListener: (View, Bitmap) -> Unit = {t:View,u:Bitmap->}

}
