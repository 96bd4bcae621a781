/*
 * A LinearLayout that shows a giver's stats: it inflates its own layout, styles a tip banner and
 * hides it after a delay, opens an income screen or a web page on tap, and fills four text fields
 * from SddUserData. The init block adds the inflated view as a child, so every later findViewById
 * call, including those in updateData, finds views only after init has run.
 */
package com.solravo.app.widget.songduoduo

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.droidlover.xdroidmvp.router.Router
import com.solravo.app.R
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.sdd.SddUserData
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity
import app.util.DensityUtils
import app.util.GradientUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class GiverDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with a null parent, so its root layout params are dropped; init supplies
     * match-parent width and wrap-content height instead.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.view_giver_data, null, false)

    init {
        addView(view, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ))

        findViewById<TextView>(R.id.tipTv).background =
            GradientUtils.createRoundedGradient("#FFFF246C", "#FFFF035B", DensityUtils.dp(6f).toFloat())

        findViewById<LinearLayout>(R.id.cumulativeIncomeLl).setOnClickListener {
            GiveMoreIncomeActivity.start(context)
        }
        findViewById<TextView>(R.id.detailDes).setOnClickListener {
            // The context is cast to Activity for the Router call.
            Router.newIntent(context as Activity).to(WebViewActivity::class.java).putInt("type", 24).launch()
        }
        initTip()
    }

    // Hides the tip after five seconds
    private fun initTip() {
        // The timer emits off the main thread, so observeOn moves the emission to the main thread
        // before the view is touched.
        Observable.timer(5000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                findViewById<LinearLayout>(R.id.tip).visibility = View.GONE
            }
    }

    fun updateData(data: SddUserData) {
        findViewById<TextView>(R.id.tv1).text = "${data.leftNum}"
        findViewById<TextView>(R.id.tv2).text = "${data.sendNum}"
        findViewById<TextView>(R.id.tv3).text = "${data.pendingConfirmNum}"
        val snedMoreIncome = data.snedMoreIncome
        // indexOf gives -1 when there is no dot, which keeps the whole string.
        val subIndex = snedMoreIncome.indexOf(".")
        // Drop the decimal part when the integer part has more than five digits
        val subMoreIncome = if (subIndex > 5) snedMoreIncome.substring(0, subIndex) else snedMoreIncome
        val ss = SpannableString("¥$subMoreIncome").apply {
            // Shrinks only the leading ¥ sign, from index 0 to 1, to 65% of the text size.
            setSpan(RelativeSizeSpan(0.65f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.tv4).text = ss
    }
}
