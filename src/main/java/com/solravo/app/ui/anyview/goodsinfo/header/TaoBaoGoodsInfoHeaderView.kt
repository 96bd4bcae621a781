/*
 * Binds a GoodsDetail into the goods-detail header: a banner with an optional video button, a
 * price line, award and coupon badges, an upgrade prompt, the title, the monthly sales count, a
 * coupon card and a shop row. Several sections live in ViewStubs that are inflated only when
 * viewStubIsInflate allows it, and the views inside them are looked up by id afterwards. Login
 * state and a role id of 7 or above decide which badges and prompts appear.
 */
package com.solravo.app.ui.anyview.goodsinfo.header

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.goodsPrice
import app.core.isEmptyOr0
import app.core.removeDecimalPoint
import app.util.DensityUtils
import app.util.GoodsIconMapper
import app.util.ImageLoader2
import app.util.LoginUtils
import app.util.PageNavigator
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.TimeUtils
import app.util.UserPrefs
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.bean.VideoInfo
import com.solravo.app.widget.CouponView
import com.youth.banner.Banner

class TaoBaoGoodsInfoHeaderView(val context: BaseActivity<*>) :
    BaseGoodsInfoHeaderView(context) {

    override fun getLayoutId(): Int = R.layout.view_goodsinfo_header

    override fun getParentView(): LinearLayout = this

    @SuppressLint("SetTextI18n")
    override fun initView(goodsDetail: GoodsDetail) = goodsDetail.run {
        initBanner(findViewById<Banner>(R.id.banner), this)
        // The play button and duration are set only when getVideoTime invokes this callback, and
        // the click listener forwards that same VideoInfo to onVideoClickListener.
        getVideoTime(this) { videoInfo: VideoInfo ->
            findViewById<View>(R.id.playVideoView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.durationTv).text = TimeUtils.formatDuration(videoInfo.duration)
            findViewById<View>(R.id.playVideoView).setOnClickListener {
                onVideoClickListener.invoke(videoInfo)
            }
        }

        // layoutResource must be set before inflate(). An inflated ViewStub leaves the hierarchy,
        // so the check decides whether a stub is still there to inflate.
        if (viewStubIsInflate(R.id.priceLlVs)) {
            findViewById<ViewStub>(R.id.priceLlVs).run {
                layoutResource = R.layout.item_goods_detail_price_2
                this@TaoBaoGoodsInfoHeaderView.findViewById<ViewStub>(R.id.priceLlVs).inflate()
            }
        }

        findViewById<TextView>(R.id.goodsDesTv).visibility =
            View.GONE

        // This local shadows the property, so later uses of this.price read the raw, unformatted
        // value.
        val price = price.removeDecimalPoint()

        // Both amounts are shown only when reserve_price is non-empty, non-zero and differs from
        // the raw price string. If the two strings are equal, only one amount appears, followed by
        // a trailing space.
        val goodsPrice = if (!reserve_price.isEmptyOr0() && reserve_price != this.price) {
            "¥$price ¥${this.reserve_price.removeDecimalPoint()}"
        } else {
            "¥$price "
        }
        findViewById<TextView>(R.id.price).text =
            goodsPrice.goodsPrice(
                price, true, R.color.color_balk_999999, 0.45f
            )
        // The award badge needs a logged-in user, a role id of at least 7 and a non-zero
        // get_money. Its text is set whatever the visibility.
        findViewById<CouponView>(R.id.awardView).visibility =
            if (App.mAppConfig.isLoggedIn() && UserPrefs.getRoleId() >= 7 && !SpanUtils.isZeroValue(get_money)
            ) View.VISIBLE else View.GONE
        findViewById<CouponView>(R.id.awardView).setText("¥${get_money.removeDecimalPoint()}")

        findViewById<CouponView>(R.id.couponView).setHeaderText("券")
        findViewById<CouponView>(R.id.couponView).setText(
            "¥${coupon_price.removeDecimalPoint()}")
        findViewById<CouponView>(R.id.couponView).visibility =
            if (App.mAppConfig.isLoggedIn() && !coupon_price.isEmptyOr0()) View.VISIBLE else View.GONE

        // This is the complement of the award condition. Because `or` is not short-circuit,
        // getRoleId runs even when the user is logged out.
        if (!App.mAppConfig.isLoggedIn() or (UserPrefs.getRoleId() < 7)) {
            if (viewStubIsInflate(R.id.upgradeVipVs)) {
                (findViewById<ViewStub>(R.id.upgradeVipVs).inflate().layoutParams as LinearLayout.LayoutParams).topMargin =
                    DensityUtils.dp2px(12f)
            }
            // These lookups depend on the upgradeVipVs layout having been inflated, either just
            // above or during an earlier bind.
            findViewById<TextView>(R.id.VIPAwardTv).text = "¥${upgrade_money}"
            findViewById<TextView>(R.id.upgradeVip).setOnClickListener {
                PageNavigator.openMainTab(context, 1)
            }
        }

        findViewById<TextView>(R.id.goodsTitleTv).text = SpanUtils.withLeadingIcon(
            this@run.title, ResourceUtils.getDrawable(GoodsIconMapper.getTitleIconRes(user_type))
        )
        goodsTitleCopy(findViewById<TextView>(R.id.goodsTitleTv), title)
        // The span starts at index 2, so the two-character prefix keeps its default colour. For
        // volume 120 the text has length 6 and the span covers indices 2 to 6.
        findViewById<TextView>(R.id.goodsSaleSizeTv).text = SpannableString("月销${volume}件").apply {
            setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_333333)),
                2,
                "月销${volume}件".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.goodsShareSizeTv).text = ""
        if (!this@run.coupon_price.isEmptyOr0()) {
            if (viewStubIsInflate(R.id.itemCouponView)) {
                findViewById<ViewStub>(R.id.itemCouponView).inflate()
            }
            findViewById<TextView>(R.id.couponPriceTv).text =
                this@run.coupon_price.removeDecimalPoint()
            findViewById<TextView>(R.id.couponRule).text =
                "无门槛"
            findViewById<TextView>(R.id.couponDateTv).text =
                "使用期限：${coupon_start_time.replace("-".toRegex(), ".")}-${coupon_end_time.replace(
                    "-".toRegex(), "."
                )}"
            findViewById<ImageView>(R.id.couponBuy).setOnClickListener {
                // Login is checked when the coupon is tapped, not when the view is bound.
                if (App.mAppConfig.isLoggedIn()) {
                    PageNavigator.openTaobaoUrl(this@run.coupon_click_url)
                } else {
                    LoginUtils.toOneKeyLogin(context)
                }
            }
        }


        if (viewStubIsInflate(R.id.itemGoodsVs)) {
            findViewById<ViewStub>(R.id.itemGoodsVs).run {
                layoutResource = R.layout.item_store
                this@TaoBaoGoodsInfoHeaderView.findViewById<ViewStub>(R.id.itemGoodsVs).inflate()
            }
        }

        // The store views exist only after itemGoodsVs has been inflated with item_store.
        ImageLoader2.getInstance().loadWithPlaceholder(
            context,
            shop_logo.pict_url,
            findViewById<ImageView>(R.id.item_store_logo),
            R.drawable.default_shop_logo
        )
        // Each space in the shop nick becomes a line break.
        findViewById<TextView>(R.id.item_store_name).text = nick.replace(" ", "\n")
        findViewById<ImageView>(R.id.item_store_flag).setImageResource(
            GoodsIconMapper.getShopIconRes(user_type)
        )
    }


}
