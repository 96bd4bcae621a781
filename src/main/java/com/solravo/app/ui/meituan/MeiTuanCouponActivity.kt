/*
 * Shows a coupon screen whose buy and share buttons act on a channel URL that the presenter
 * fetches after the screen is built. initData styles the views, wires the click handlers, opens a
 * loading dialog and calls presenter.meituan(). setData later stores the result and closes that
 * dialog. Every handler reads the data field when it is clicked, not when it is wired, so clicks
 * made before setData runs see null.
 */
package com.solravo.app.ui.meituan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.ShareViewData
import com.solravo.app.model.meituan.MeiTuanData
import com.solravo.app.share.ui.ShareActivity
import app.util.GradientUtils
import app.util.ImageLoader2
import app.presenter.meituan.MeiTuanCouponPresenter

class MeiTuanCouponActivity : BaseActivity<MeiTuanCouponPresenter>() {

    override fun newP(): MeiTuanCouponPresenter {
        return MeiTuanCouponPresenter(App.mAppConfig)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_meituan_coupon
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_center).text = "美团发红包啦"
        ImageLoader2.getInstance()
            .loadWithPlaceholder(this, "https://cdn.shop.example/app/bg@3x.png", findViewById(R.id.bg), R.drawable.default_featured_area)
        findViewById<TextView>(R.id.couponBuy).run { background = GradientUtils.createSolidDrawable(R.color.color_FFFEE00, 20f) }
        // The corner radii of shareGoods and buyGoods mirror each other, and each button gets its
        // own colour pair.
        findViewById<TextView>(R.id.shareGoods).run { background = GradientUtils.createCornerGradient("#FFA66022", "#FF974B11", 25f, 0f, 25f, 0f) }
        findViewById<TextView>(R.id.buyGoods).run { background = GradientUtils.createCornerGradient("#FFFCBE50", "#FFFDD45D", 0f, 25f, 0f, 25f) }
        findViewById<TextView>(R.id.couponBuy).setOnClickListener {
            // Before setData this passes a null URL. couponBuy and buyGoods launch the same call.
            WebViewActivity.startWebViewWithType(this, data?.channelUrl, 26)
        }
        findViewById<TextView>(R.id.shareGoods).setOnClickListener {
            // Sharing does nothing until setData has stored data.
            data?.let {
                ShareActivity.start(this, ShareViewData(listOf(it.channelUrl)))
            }

        }

        findViewById<TextView>(R.id.buyGoods).setOnClickListener {
            WebViewActivity.startWebViewWithType(this, data?.channelUrl, 26)
        }
        // The loading dialog stays open until setData dismisses it.
        showLoadingDialog()
        presenter.meituan()
    }

    /**
     * This is null until setData runs and is read by the click handlers at click time.
     */
    private var data: MeiTuanData? = null

    /**
     * Stores the fetched coupon data and closes the loading dialog opened in initData.
     */
    fun setData(data: MeiTuanData) {
        this.data = data
        dismissLoadingDialog()
    }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MeiTuanCouponActivity::class.java))
        }
    }
}
