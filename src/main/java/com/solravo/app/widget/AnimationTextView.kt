/*
 * Cycles a text view through a list of OilDiscount entries, fading each one in and then out on a
 * fixed timer. setData starts an RxJava interval that picks the entry, sets the text and runs a
 * fade-in on the main thread, then a delayed step fades it out. The single Disposable and the last
 * list are shared with the window callbacks, which stop the loop on detach and restart it on
 * reattach.
 */
package com.solravo.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.truncateTo2Decimals
import app.util.LoopLogger
import com.solravo.app.model.oil.OilDiscount
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AnimationTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {


    /**
     * Handle of the running loop; disposing it stops both the fade-in step and the delayed
     * fade-out step.
     */
    private var disposable: Disposable? = null

    /**
     * Kept so onAttachedToWindow can rebuild the loop with the same entries after a detach.
     */
    private var lastData: List<OilDiscount>? = null


    fun setData(data: List<OilDiscount>) {
        lastData = data
        // Only one loop may run, so any previous one is disposed and its current fade cleared
        // before the new list takes over.
        if (disposable != null) {
            disposable!!.dispose()
            this@AnimationTextView.clearAnimation()
        }
        // The first tick fires at once, then every 7 s; each entry fades in over 0.5 s, fades out
        // 4 s after its tick, and stays hidden until the next tick.
        disposable = Observable.interval(0, 7000, TimeUnit.MILLISECONDS)
            .map<OilDiscount> { time ->
                LoopLogger.info("时间：$time")
                // Wraps the tick count around the list, so entries repeat in order without end;
                // for example, tick 5 with 3 entries picks index 2.
                val index = (time % data.size).toInt()
                LoopLogger.info("计算的位置: $index")
                data[index]
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data ->
                LoopLogger.info("内容：$data")
                if ((this@AnimationTextView.visibility == View.GONE)) {
                    LoopLogger.info("隐藏后显示")
                    this@AnimationTextView.visibility = View.VISIBLE
                }
                LoopLogger.info("渐入动画开始")
                // Shows the first character of the nickname, a fixed masked label, then money
                // divided by 100 and cut to two decimals; for example, 1234 gives 12.34.
                this@AnimationTextView.setText("${data.nickname.subSequence(0, 1)}** 加油节省了¥" + (data.money.toDouble() / 100).toString().truncateTo2Decimals())
                //渐入动画设置
                val animation = AnimationSet(true)
                val alphaAnimation = AlphaAnimation(0F, 1F)
                alphaAnimation.duration = 500
                animation.addAnimation(alphaAnimation)
                // fillAfter keeps the final alpha once the fade ends, so the text stays visible
                // until the fade-out starts.
                animation.fillAfter = true
                this@AnimationTextView.startAnimation(animation)
            }
            .delay(4, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LoopLogger.info("消失动画开始")
                //渐变消失动画设置
                val animation = AnimationSet(true)
                val alphaAnimation = AlphaAnimation(1F, 0F)
                alphaAnimation.duration = 500
                animation.addAnimation(alphaAnimation)
                animation.fillAfter = true
                this@AnimationTextView.startAnimation(animation)
            }
            .subscribe()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val items = lastData
        // Restarts only when data was set before and onDetachedFromWindow has disposed the loop,
        // so a first attach or a loop that is still running is left alone.
        if (items != null && disposable?.isDisposed == true) {
            setData(items)
        }
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        clearAnimation()
        super.onDetachedFromWindow()
    }


}
