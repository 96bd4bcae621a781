/*
 * Fills the shared goods-detail header for a gift-pack product. It picks one of two price layouts
 * from the login state and role id. initView is the only entry point. It hands the banner and
 * video to helpers such as initBanner and getVideoTime, then inflates the price stub, and only
 * after that fills price, award, coupon, title and sales counters from one GoodsDetail. The
 * non-VIP path also swaps in gift-pack backgrounds and restyles the coupon and price colours.
 */
package com.solravo.app.ui.anyview.goodsinfo.header

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.GoodsDetail
import app.core.goodsPrice
import app.core.isEmptyOr0
import app.core.removeDecimalPoint
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.TimeUtils
import app.util.UserPrefs as UserInfoConfig
import kotlinx.android.synthetic.main.item_goods_detail_price_1.view.bg_1
import kotlinx.android.synthetic.main.item_goods_detail_price_1.view.bg_2
import kotlinx.android.synthetic.main.item_goods_detail_price_1.view.oldPrice as oldPrice1
import kotlinx.android.synthetic.main.item_goods_detail_price_2.view.*
import kotlinx.android.synthetic.main.view_goodsinfo_header.view.*

class LiBaoGoodsInfoHeaderView(context: Context) : BaseGoodsInfoHeaderView(context) {

    override fun getLayoutId() = R.layout.view_goodsinfo_header

    override fun getParentView(): LinearLayout = this

    override fun initView(goodsDetail: GoodsDetail) {

        banner.let {
            initBanner(it, goodsDetail)
        }

        //会员
        val isLogin = App.mAppConfig.isLoggedIn
        // True when logged out or when the role id is 10 or more; only a logged-in user below 10
        // gets false, e.g. role 5 gives false, role 12 gives true.
        val isVip1 = !(isLogin && UserInfoConfig.getRoleId() < 10)

        // Play button, duration and click handler are set only inside this callback, so if
        // getVideoTime never calls it they keep their layout state.
        getVideoTime(goodsDetail) { videoInfo ->
            playVideoView.visibility = View.VISIBLE
            durationTv.text = TimeUtils.formatDuration(videoInfo.duration)
            playVideoView.setOnClickListener {
                onVideoClickListener(videoInfo)
            }
        }

        goodsDesTv.visibility = View.GONE

        if (viewStubIsInflate(R.id.priceLlVs)) {
            // layoutResource must be set before inflate(); price_1 supplies bg_1, bg_2 and the
            // old-price view used on the non-VIP path.
            priceLlVs.layoutResource =
                    if (isVip1) R.layout.item_goods_detail_price_2 else R.layout.item_goods_detail_price_1
            priceLlVs.inflate()
        }

        val priceTv: TextView
        if (isVip1) {
            priceTv = price
        } else {
            oldPrice1.visibility = View.GONE
            priceTv = price
        }
        // Null for non-VIP users, so the ?. calls below skip the award view entirely.
        val awardView = if (isVip1) awardView else null
        val couponView = couponView
        // Because awardView is non-null only when isVip1 holds, a logged-in user here already has
        // role id 10 or more, so the check for 4 or more never hides it on its own; get_money
        // decides.
        awardView?.visibility = if (
            App.mAppConfig.isLoggedIn && UserInfoConfig.getRoleId() >= 4 && !SpanUtils.isZeroValue(
                goodsDetail.get_money
            )
        ) View.VISIBLE else View.GONE
        awardView?.setText("¥" + (goodsDetail.get_money.removeDecimalPoint()))
        awardView?.setTextSize(12f)

        couponView.setText("${goodsDetail.yo_money}优米")
        couponView.setHeaderText("送")
        couponView.setTextSize(12f)
        // Hidden when yo_money is 0, even though its text and colours are still set.
        couponView.visibility = if (goodsDetail.yo_money != 0) View.VISIBLE else View.GONE

        val salePrice: String = goodsDetail.price.removeDecimalPoint()
        val reservePrice: String = goodsDetail.reserve_price.removeDecimalPoint()
        // With an empty or zero reserve price the string is the sale price plus a trailing space,
        // e.g. "¥99 "; otherwise both prices, e.g. "¥99 ¥129".
        var prc: String = if (reservePrice.isEmptyOr0()) {
            "¥$salePrice "
        } else {
            "¥$salePrice ¥$reservePrice"
        }

        if (!isVip1) {
            bg_1.setImageResource(R.drawable.bg_libao_1)
            bg_2.setImageResource(R.drawable.bg_libao_2)
            couponView.setColor(
                ResourceUtils.getColor(R.color.color_FFEAB4),
                ResourceUtils.getColor(R.color.color_1AFFEAB4)
            )
            priceTv.setTextColor(Color.WHITE)
        }
        priceTv.text = prc.goodsPrice(salePrice, true, R.color.color_balk_999999, 0.375f)


        goodsTitleTv.text = goodsDetail.title
        goodsTitleCopy(goodsTitleTv, goodsDetail.title)
        var goodsSaleRemark = "已抢${goodsDetail.volume}件"
        val goodsSaleRemarkSpan = SpannableString(goodsSaleRemark)
        // Index 2 skips the two-character prefix, so only the count and unit are darkened, e.g.
        // volume 35 gives "已抢35件" with 2..5 covering "35件".
        goodsSaleRemarkSpan.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_333333)),
            2, goodsSaleRemark.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        goodsSaleSizeTv.text = goodsSaleRemarkSpan

        var goodsImagesRemark = "分享${goodsDetail.share_num}次"
        val goodsImagesRemarkSpan = SpannableString(goodsImagesRemark)
        // Same offset rule: share_num 12 gives "分享12次" and darkens "12次".
        goodsImagesRemarkSpan.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_333333)),
            2,
            goodsImagesRemark.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        goodsShareSizeTv.text = goodsImagesRemarkSpan

        // The flag layout is set and inflated only when viewStubIsInflate returns true for this
        // id.
        if (viewStubIsInflate(R.id.itemGoodsVs)) {
            itemGoodsVs.layoutResource = R.layout.item_goods_flag_1
            itemGoodsVs.inflate()
        }
    }
}
