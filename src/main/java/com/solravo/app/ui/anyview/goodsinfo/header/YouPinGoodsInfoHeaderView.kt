/*
 * Fills the goods-detail header for one goods category: the banner, an optional video entry, the
 * price block, a VIP upgrade entry, the title, the recommendation text, and the sales and share
 * counts. The class plugs into BaseGoodsInfoHeaderView by supplying a layout id and a parent view,
 * and initView binds everything from a single GoodsDetail. Optional sections sit in ViewStubs that
 * are inflated only when viewStubIsInflate returns true for their id. Login state from
 * App.mAppConfig and the role id from UserPrefs decide which price layout and whether the VIP
 * entry appear.
 */
package com.solravo.app.ui.anyview.goodsinfo.header

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.goodsPrice
import app.core.isEmptyOr0
import app.core.removeDecimalPoint
import app.util.DensityUtils
import app.util.PageNavigator
import app.util.ResourceUtils
import app.util.TimeUtils
import app.util.UserPrefs
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.goods.NewGoodsInfoActivity
import com.solravo.app.widget.CouponView

class YouPinGoodsInfoHeaderView @JvmOverloads constructor(context: Context) :
    BaseGoodsInfoHeaderView(context) {
    override fun getLayoutId(): Int {
        return R.layout.view_goodsinfo_header
    }

    /**
     * The header itself is the LinearLayout that holds the inflated children.
     */
    override fun getParentView(): LinearLayout {
        return this
    }

    override fun initView(goodsDetail: GoodsDetail) {
        initBanner(findViewById(R.id.banner), goodsDetail)
        // The play button and duration are shown only inside this callback, so without a video
        // they keep their layout visibility.
        getVideoTime(goodsDetail) { video ->
            val playVideoView =
                findViewById<View>(R.id.playVideoView)
            playVideoView.visibility = VISIBLE
            val durationTv =
                findViewById<TextView>(R.id.durationTv)
            durationTv.text = TimeUtils.formatDuration(video.duration)
            findViewById<View>(R.id.playVideoView).setOnClickListener {
                onVideoClickListener.invoke(
                    video
                )
            }
        }
        if (viewStubIsInflate(R.id.priceLlVs)) {
            val priceLlVs = findViewById<ViewStub>(R.id.priceLlVs)
            // The layout resource has to be set before inflate(), since inflate uses it to build
            // the price row.
            priceLlVs.setLayoutResource(R.layout.item_goods_detail_price_1)
            findViewById<ViewStub>(R.id.priceLlVs).inflate()
        }
        findViewById<ImageView>(R.id.bg_1).setImageResource(R.drawable.bg_youpin_1)
        findViewById<ImageView>(R.id.bg_2).setImageResource(R.drawable.bg_youpin_2)
        findViewById<CouponView>(R.id.couponView).setVisibility(View.GONE)
        findViewById<TextView>(R.id.price).setTextColor(Color.WHITE)
        //商品价格
        val goodsPrice = goodsDetail.price.removeDecimalPoint()
        val isLogin = App.mAppConfig.isLogin()
        val user_deduction_account = goodsDetail.user_deduction_account
        val deduction_account = goodsDetail.deduction_account
        // The deduction layout is used only when the user is logged in and both
        // user_deduction_account and deduction_account are non-empty and non-zero; otherwise the
        // else branch shows the plain price.
        if (isLogin && user_deduction_account != null && !user_deduction_account.isEmptyOr0() && !(
                deduction_account
            ).isEmptyOr0()
        ) {
            if (goodsDetail.reserve_price.isEmptyOr0()) {
                val oldPrice = findViewById<TextView>(R.id.oldPrice)
                oldPrice.visibility = GONE
            } else {
                val goodsDetail_reserve_price = (
                    goodsDetail.reserve_price
                ).removeDecimalPoint()
                val sp1 =
                    SpannableString("¥$goodsDetail_reserve_price")
                val strikethroughSpan = StrikethroughSpan()
                // The strikethrough covers the currency sign plus the digits: for "¥199", that is
                // 0 to 4.
                sp1.setSpan(
                    strikethroughSpan, 0,
                    goodsDetail_reserve_price.length + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val oldPrice = findViewById<TextView>(R.id.oldPrice)
                oldPrice.text = sp1
                findViewById<TextView>(R.id.oldPrice).visibility = VISIBLE
            }
            // Example: goodsPrice "19.9" and deduction_account "5" give "¥19.9 可抵扣¥5".
            val str = "¥" + goodsPrice + " 可抵扣¥" + goodsDetail.deduction_account
            val sp = SpannableString(str)
            // Shrinks only the leading currency sign.
            sp.setSpan(
                RelativeSizeSpan(0.53f),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The dot index is taken within goodsPrice but lands on the dot in str because of the
            // leading sign: "19.9" gives 3, so ".9 可抵扣¥5" shrinks. For "199" the span starts at
            // the space, index 4.
            sp.setSpan(
                RelativeSizeSpan(0.53f),
                if (goodsPrice.contains(".")) goodsPrice.indexOf(".") + 1 else str.indexOf(" "),
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // goodsPrice.length + 2 skips the sign, the price and the space: "19.9" gives 6, so
            // only "可抵扣¥5" is recoloured.
            sp.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFEAB4)),
                goodsPrice.length + 2, str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val price = findViewById<TextView>(R.id.price)
            price.text = sp
        } else {
            val priceStr =
                if (goodsDetail.reserve_price.isEmptyOr0()) "¥" + goodsPrice + " " else "¥" + goodsPrice + " ¥" + (
                    goodsDetail.reserve_price
                ).removeDecimalPoint()
            val price = findViewById<TextView>(R.id.price)
            // Sizing and colour of the price and the optional reserve price are left to the
            // goodsPrice extension, called with colour FEBBBA and scale 0.375.
            price.text = priceStr.goodsPrice(goodsPrice, true, R.color.color_FEBBBA, 0.375f)
        }

        //等级低于7时显示升级VIP入口
        if (UserPrefs.getRoleId()<7){
            if (viewStubIsInflate(R.id.upgradeVipVs)) {
                val inflate = findViewById<ViewStub>(R.id.upgradeVipVs).inflate()
                // The cast needs the stub's parent to be a LinearLayout, and the 12dp top margin
                // is applied only on the call that inflates.
                val layoutParams = inflate.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = DensityUtils.dp2px(12f)
            }
            // Text and listener are set on every call, whether or not the stub was inflated just
            // now.
            findViewById<TextView>(R.id.VIPAwardTv).text = "¥" + goodsDetail.upgrade_money
            findViewById<TextView>(R.id.upgradeVip).setOnClickListener {
                // The context must be a NewGoodsInfoActivity for this cast to succeed; the call
                // opens main tab 1.
                PageNavigator.openMainTab(
                    context as NewGoodsInfoActivity, 1)
            }
        }


        findViewById<TextView>(R.id.goodsTitleTv).text =  goodsDetail.title

        findViewById<TextView>(R.id.goodsDesTv).text = goodsDetail.recommended_language
        // The description is hidden when recommended_language is null or empty.
        findViewById<TextView>(R.id.goodsDesTv).visibility = if (goodsDetail.recommended_language.isNullOrEmpty())GONE else VISIBLE

        goodsTitleCopy(findViewById(R.id.goodsTitleTv), goodsDetail.title)

        val volumeStr = "已抢" + goodsDetail.volume + "件"
        val volume = SpannableString(volumeStr)
        // Index 2 skips "已抢", so only the count and "件" take the darker colour: "已抢120件" is
        // coloured from 2 to 6.
        volume.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_333333)),
            2, volumeStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        findViewById<TextView>(R.id.goodsSaleSizeTv).text = volume
        val shareStr = "分享" + goodsDetail.share_num + "次"
        val share = SpannableString(shareStr)
        // As with the sales count, "分享" keeps the default colour.
        share.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_333333)), 2, share.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        findViewById<TextView>(R.id.goodsShareSizeTv).text = share
        if (viewStubIsInflate(R.id.itemGoodsVs)) {
            val itemGoodsVs = findViewById<ViewStub>(R.id.itemGoodsVs)
            // The flag row layout is set before the stub's single inflation.
            itemGoodsVs.setLayoutResource(R.layout.item_goods_flag_1)
            itemGoodsVs.inflate()
        }
    }


}
