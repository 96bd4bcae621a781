/*
 * Fills a product detail header from one GoodsDetail: image banner, optional video play button,
 * styled current and original price, reward and bonus badges, a VIP upgrade prompt for logged-in
 * users below role 10, the title, and sold and shared counts. The base class inflates the layout
 * in its constructor. initView can run again through updateGoodsInfo, so each ViewStub is inflated
 * only while it is still a stub, and later calls only refresh texts and visibility. Views come
 * from the base class's id cache, except the stubs, which are fetched directly.
 */
package com.solravo.app.ui.anyview.goodsinfo.header

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import app.core.formatNum
import app.core.isEmptyOr0
import app.util.DensityUtils
import app.util.PageNavigator
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.TimeUtils
import app.util.UserPrefs
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.goods.NewGoodsInfoActivity
import com.solravo.app.widget.CouponView
import com.youth.banner.Banner

class BaoPinGoodsInfoHeaderView(context: Context) : BaseGoodsInfoHeaderView(context) {
    override fun getLayoutId(): Int =
        R.layout.view_goodsinfo_header

    override fun getParentView(): LinearLayout =
        this


    override fun initView(goodsDetail: GoodsDetail) {
        val bannerView: Banner = findCachedView(R.id.banner) as Banner
        initBanner(bannerView, goodsDetail)
        // The callback runs on the main thread only when the product has a video and its metadata
        // could be read; otherwise the play button and duration are left untouched.
        getVideoTime(goodsDetail) { video ->
            //播放按钮
            findCachedView(R.id.playVideoView).visibility = View.VISIBLE
            //时间
            (findCachedView(R.id.durationTv) as TextView).text = TimeUtils.formatDuration(video.duration)
            // 点击事件
            findCachedView(R.id.playVideoView).setOnClickListener { onVideoClickListener(video) }
        }
        val descTv: TextView = findCachedView(R.id.goodsDesTv) as TextView
        descTv.visibility = View.GONE
        // True while the stub is not yet inflated. The layout resource must be set before inflate.
        // The stub is fetched with findViewById because a cached reference would outlive its
        // replacement.
        if (viewStubIsInflate(R.id.priceLlVs)) {
            val priceVs = findViewById<ViewStub>(R.id.priceLlVs)
            priceVs.setLayoutResource(R.layout.item_goods_detail_price_2)
            findViewById<ViewStub>(R.id.priceLlVs).inflate()
        }
        val priceStr: String = goodsDetail.price.formatNum()
        val sourcePriceStr: String = goodsDetail.reserve_price.formatNum()
        var priceText = ""
        // The trailing space in the no-original-price case keeps priceStr.length + 2 within the
        // string, so the spans below stay in range. For example, price 12.50 and original 19.90
        // give "¥12.50 ¥19.90".
        priceText = if (sourcePriceStr.isEmptyOr0()) {
            "¥$priceStr "
        } else {
            "¥$priceStr ¥$sourcePriceStr"
        }
        // Spans for "¥12.50 ¥19.90": the ¥ at 0..1 and ".50" at 3..6 are scaled to 0.65, and the
        // latter range is empty when the price has no decimal point. The space plus "¥19.90" at
        // 6..13 is scaled to 0.37, and "¥19.90" at 7..13 is grey and struck through.
        val prev = RelativeSizeSpan(0.65f)
        val text = "¥"
        val ssb = SpannableString(priceText)
        ssb.setSpan(
            RelativeSizeSpan(0.65f),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        /**
         * 0.65倍
         */
        ssb.setSpan(
            prev,
            (if (priceStr.contains(".")) priceStr.indexOf(".") else priceStr.length) + 1,
            priceStr.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(
            RelativeSizeSpan(0.37f),
            priceStr.length + 1,
            priceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //字体颜色
        ssb.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(R.color.color_balk_999999)
            ),
            priceStr.length + 1 + 1,
            priceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //中划线
        ssb.setSpan(
            StrikethroughSpan(),
            priceStr.length + 1 + 1,
            priceText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        (findCachedView(R.id.price) as TextView).text = ssb


        (findCachedView(R.id.awardView) as CouponView).apply {
            setTextSize(12f)
            // Shown only for logged-in users with role id 4 or higher and a nonzero get_money;
            // role 5 with get_money 3 shows it, role 3 does not.
            visibility =
                if (App.mAppConfig.isLoggedIn && UserPrefs.getRoleId() >= 4 && !SpanUtils.isZeroValue(
                        goodsDetail.get_money
                    )
                )
                    View.VISIBLE else View.GONE
            setText("¥" + goodsDetail.get_money.formatNum())
        }

        (findCachedView(R.id.couponView) as CouponView).apply {
            setTextSize(12f)
            setText(goodsDetail.yo_money.toString() + "优米")
            setHeaderText("送")
            // Hidden only when yo_money is exactly 0; the text is set either way.
            visibility = if (goodsDetail.yo_money == 0) View.GONE else View.VISIBLE
            setColor(
                ResourceUtils.getColor(R.color.color_FF7D00), ResourceUtils.getColor(
                    R.color
                        .color_1AFF7D00
                )
            )
        }

        // Role ids 4 to 9 therefore see both the award badge and this prompt. The hint text and
        // top margin are applied only on first inflation, while the VIP award amount is refreshed
        // on every call.
        if (App.mAppConfig.isLoggedIn && UserPrefs.getRoleId() < 10) {
            if (viewStubIsInflate(R.id.upgradeVipVs)) {
                val vipViewStub: View = findViewById<ViewStub>(R.id.upgradeVipVs).inflate()
                (vipViewStub.layoutParams as LinearLayout.LayoutParams).topMargin =
                    DensityUtils.dp2px(14f)
                (findCachedView(R.id.tv) as TextView).text = "升级Vip，推荐购买本商品可奖"
            }
            (findCachedView(R.id.VIPAwardTv) as TextView).text =
                "¥${goodsDetail.upgrade_money.formatNum()}"
            (findCachedView(R.id.upgradeVip) as TextView).setOnClickListener {
                // The cast requires this view to have been created with a NewGoodsInfoActivity as
                // its context.
                PageNavigator.openMainTab(context as NewGoodsInfoActivity, 1)
            }
        }

        (findCachedView(R.id.goodsTitleTv) as TextView).apply {
            (layoutParams as LinearLayout.LayoutParams).topMargin =
                DensityUtils.dp2px(12f)
            this.text = goodsDetail.title
            goodsTitleCopy(this, goodsDetail.title)
        }
        val str1 = "已抢" + goodsDetail.volume + "件"
        val builder1: SpannableString = SpannableString(str1)
        // Colours everything after the two-character prefix, that is, the count and the trailing
        // unit character.
        builder1.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(R.color.color_balk_333333)
            ),
            2,
            str1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (findCachedView(R.id.goodsSaleSizeTv) as TextView).text = builder1


        val str2 = "分享" + goodsDetail.share_num + "次"
        val builder2 = SpannableString(str2)
        builder2.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor(R.color.color_balk_333333)
            ),
            2,
            str2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (findCachedView(R.id.goodsShareSizeTv) as TextView).text = builder2
        // Same one-time stub inflation as the price layout, here for the flag layout.
        if (viewStubIsInflate(R.id.itemGoodsVs)) {
            val vipViewStub = findViewById<ViewStub>(R.id.itemGoodsVs)
            vipViewStub.setLayoutResource(R.layout.item_goods_flag_1)
            findViewById<ViewStub>(R.id.itemGoodsVs).inflate()
        }

    }
}
