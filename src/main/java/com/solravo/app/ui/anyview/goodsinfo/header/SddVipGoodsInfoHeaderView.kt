/*
 * Fills the shared goods-detail header for a VIP-type product, always with the second price layout
 * and a hand-built spanned price string. initView sets the banner and video through helpers and
 * inflates the price stub before it touches the price and award views. The price string holds the
 * sale price plus an optional reserve price. All its spans sit at character offsets worked out
 * from the sale price length, so any change to the string format must move those offsets too.
 */
package com.solravo.app.ui.anyview.goodsinfo.header

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.LinearLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.GoodsDetail
import app.core.removeDecimalPoint
import app.core.isEmptyOr0
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.TimeUtils
import app.util.UserPrefs as UserInfoConfig
import kotlinx.android.synthetic.main.item_goods_detail_price_2.view.*
import kotlinx.android.synthetic.main.view_goodsinfo_header.view.*

class SddVipGoodsInfoHeaderView(context: Context) : BaseGoodsInfoHeaderView(context) {

    override fun getLayoutId() = R.layout.view_goodsinfo_header

    override fun getParentView(): LinearLayout = this

    override fun initView(goodsDetail: GoodsDetail) {

        banner.let {
            initBanner(it, goodsDetail)
        }
        getVideoTime(goodsDetail) { videoInfo ->
            playVideoView.visibility = View.VISIBLE
            durationTv.text = TimeUtils.formatDuration(videoInfo.duration)
            playVideoView.setOnClickListener {
                onVideoClickListener(videoInfo)
            }
        }

        goodsDesTv.visibility = View.GONE

        if (viewStubIsInflate(R.id.priceLlVs)) {
            priceLlVs.layoutResource = R.layout.item_goods_detail_price_2
            priceLlVs.inflate()
        }
        val salePrice: String = goodsDetail.price.removeDecimalPoint()
        val reservePrice: String = goodsDetail.reserve_price.removeDecimalPoint()
        var prc: String = "¥$salePrice ¥$reservePrice"

        // The trailing space keeps every later range inside the string: for "¥99 " the 0.37 span
        // covers 3..4, the space, and the colour and strike ranges are the empty 4..4.
        if (reservePrice.isEmptyOr0()) {
            prc = "¥$salePrice "
        }
        // Offsets into the sale price are shifted by one for the leading "¥"
        val goodsPriceSpan = SpannableString(prc)
        // Shrinks the leading ¥ to 65%.
        goodsPriceSpan.setSpan(RelativeSizeSpan(0.65f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Shrinks the decimal part: for sale "99.5" in "¥99.5 ¥129", indexOf(".") is 2, so 3..5
        // covers ".5"; with no dot the start equals salePrice.length + 1 and the range is empty.
        goodsPriceSpan.setSpan(
            RelativeSizeSpan(0.65f),
            (if (salePrice.contains(".")) {
                salePrice.indexOf(".")
            } else {
                salePrice.length
            }) + 1,
            salePrice.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // From the space after the sale price to the end at 37%; in the example 5..10 covers "
        // ¥129".
        goodsPriceSpan.setSpan(
            RelativeSizeSpan(0.37f),
            salePrice.length + 1,
            prc.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Starts one later, past the space, so 6..10 greys only "¥129".
        goodsPriceSpan.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_999999)),
            salePrice.length + 2,
            prc.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // INCLUSIVE_EXCLUSIVE makes text inserted at the range start also struck through; the
        // separating space stays unstruck.
        goodsPriceSpan.setSpan(
            StrikethroughSpan(), salePrice.length + 2, prc.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        price.text = goodsPriceSpan

        // The && chain converts three_role_id only after the login check passes; the award shows
        // for cached three_role_id 10 or more with non-zero get_money.
        awardView.visibility = if (
            (App.mAppConfig.isLoggedIn
                    && UserInfoConfig.getCachedUserInfo().three_role_id.toInt() >= 10
                    && !SpanUtils.isZeroValue(goodsDetail.get_money))
        ) View.VISIBLE else View.GONE
        awardView.setText("¥" + (goodsDetail.get_money.removeDecimalPoint()))
        couponView.visibility = View.GONE


        (goodsTitleTv.layoutParams as LinearLayout.LayoutParams).topMargin = DensityUtils.dp2px(12f)
        goodsTitleTv.text = goodsDetail.title
        goodsTitleCopy(goodsTitleTv, goodsDetail.title)
        // Index 2 skips the two-character prefix, e.g. "已抢35件" darkens "35件".
        var goodsSaleRemark = "已抢${goodsDetail.volume}件"
        val goodsSaleRemarkSpan = SpannableString(goodsSaleRemark)
        goodsSaleRemarkSpan.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_333333)),
            2, goodsSaleRemark.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        goodsSaleSizeTv.text = goodsSaleRemarkSpan

        var goodsImagesRemark = "分享${goodsDetail.share_num}次"
        val goodsImagesRemarkSpan = SpannableString(goodsImagesRemark)
        goodsImagesRemarkSpan.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_333333)),
            2,
            goodsImagesRemark.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        goodsShareSizeTv.text = goodsImagesRemarkSpan

        // Inflated only when viewStubIsInflate returns true for this id, with the layout set
        // first.
        if (viewStubIsInflate(R.id.itemGoodsVs)) {
            itemGoodsVs.layoutResource = R.layout.item_goods_flag_1
            itemGoodsVs.inflate()
        }
    }
}
