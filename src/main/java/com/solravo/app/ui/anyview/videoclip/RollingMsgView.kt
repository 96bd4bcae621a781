/*
 * Shows a short list of text lines that scrolls itself upward one row every 2 seconds and ignores
 * all touches. setNewDatas resets the state and starts an Rx interval on the main thread. The
 * first ticks wait until rows are laid out, then check whether the rows exceed a 68dp window; if
 * they do, the data list is doubled so the scroll can wrap. Each later tick scrolls by the first
 * child's height, and on the last original row it jumps back to position 0 one second later. The
 * inner adapter reads the same datas list the view holds, so each change to that list is followed
 * by notifyDataSetChanged.
 */
package com.solravo.app.ui.anyview.videoclip

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import app.util.DensityUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 滚动列表
 */
class RollingMsgView(val context: BaseActivity<*>) : RecyclerView(context) {
    //recyclerview中所有child 的总高
    private var mSumHeight = 0
    //开始滚动
    private var isScroll = false
    /*** 数据源*/
    private var datas: MutableList<String>? = null

    //数据源count数量
    private var mSize = 0
    /**
     * Interval that drives the auto-scroll; setNewDatas disposes it through cancel() before
     * starting a new one.
     */
    private var disposable: Disposable? = null
    private var scrollDisposable: Disposable? = null
    //列表适配器
    private val mAdapter = RcyAdapter(context)
    /**
     * Height of the child last used as the scroll step.
     */
    private var mTop = -1
    /**
     * Nothing resets this to false, so the overflow check runs again on each tick until isScroll
     * becomes true.
     */
    private var firstMesure = true
    fun cancel() {
        disposable?.dispose()
        disposable = null
    }


    init {
        layoutManager = LinearLayoutManager(context)
        // New rows animate in over 2000 ms.
        itemAnimator = DefaultItemAnimator().apply { setAddDuration(2000) }
        adapter = mAdapter
    }

    //拦截所有触摸事件 使列表不能手动滑动
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

    /**
     * Consumes every touch, so no gesture reaches the children or moves the list.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return true
    }
    fun setNewDatas(datas: MutableList<String>) {
        cancel()
        // Empties the previous list object in place; the new list is then kept by reference and
        // grown directly when it is doubled.
        this.datas?.clear()
        mAdapter.notifyDataSetChanged()

        this.datas = datas
        mAdapter.notifyDataSetChanged()
        firstMesure = true
        isScroll = false
        mSumHeight = 0
        mSize = datas.size
        // Empty input leaves the list blank and starts no timer.
        if (datas.size == 0) return
       disposable= Observable.interval(2, TimeUnit.SECONDS)
            .compose(context.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe { count ->
                if(getChildAt(0)==null){
                    //列表还没有子View时跳过

                    return@subscribe
                }
                //判断ui数据的显示是否超出1页的限制
                if (!isScroll&&firstMesure) {
                    //如果数据源不足4条 累加child的高判断是否超出一页
                    if (datas.size < 4) {
                        // Example, if 68dp is 80px: three rows of 30px reach a sum of 90 on the
                        // third row, so scrolling starts; two such rows (60px) never start it.
                        for (i in 0 until datas.size) {
                            //获取childView 的高 直到循环结束 若无超出则不滚动
                            val childAt = getChildAt(i) ?: return@subscribe
                            mSumHeight += childAt.measuredHeight
                            if (mSumHeight < DensityUtils.dp2px(68f)) {
                                continue
                            }
                            isScroll = true
                            datas.addAll(datas)
                            mAdapter.notifyDataSetChanged()
                            break
                        }
                        // Reset so the check on the next tick sums again from zero.
                        mSumHeight = 0
                    } else {
                        //如果数据源大于3 把数据复制一份追加到末尾
                        //后部分是重复的,由addAll能将其与ui连接,实现无限滚动
                        isScroll = true
                        datas.addAll(datas)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                if (isScroll) {
                    // count grows from 0 without bound; with mSize 5, count 7 becomes row 2, and
                    // counts 4, 9 and 14 land on the last original row.
                    var i = count.toInt()

                    //每次滚动的时候 重新获取childAt(0)测量下次滚动距离
                    val childAt = getChildAt(0)
                    if (i + 1 > mSize) {
                        i %= mSize
                    }
                    if (childAt != null) {
                        mTop = childAt.height
                        smoothScrollBy(0, mTop)

                    }
                    // mSize is the length before doubling, so the jump back happens while the
                    // duplicate copy is showing and row 0 looks the same.
                    if (i == mSize - 1) {
                        //滚到最后一条时 1秒后回到开头
                        scrollDisposable=Observable.timer(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe{
                                scrollToPosition(0) }

                    }
                }


            }
    }


    inner class RcyAdapter(val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // Zero rows until setNewDatas has supplied a list.
            return datas?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = (holder as ItemViewHolder).tv
            textView.text = datas!![position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_tv_3, parent, false)
            return ItemViewHolder(view)
        }

    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv = itemView.findViewById<android.widget.TextView>(R.id.tv)
    }


}
