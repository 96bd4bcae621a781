/*
 * Binds one GoodsInfo to a recommended-goods card. The card shows a rounded image with a
 * placeholder, a title led by the source platform's icon, and a coupon badge. It also shows
 * monthly sales, a buy-award badge and a styled price line. The price line shrinks the decimals
 * and greys out and strikes through the second price.
 */
package com.solravo.app.ui.songduoduo.freegoods

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.widget.CouponView

import app.util.GoodsIconMapper
import app.util.ImageLoader2
import app.util.ResourceUtils
import app.util.SpanUtils
import app.util.UserPrefs

class RecommendGoodsAdapter(data: List<GoodsInfo>?) : BaseQuickAdapter<GoodsInfo, BaseViewHolder>(R.layout.item_recommend_goods, data) {

    override fun convert(helper: BaseViewHolder?, item: GoodsInfo?) {


        val item_goods_img = helper?.getView<ImageView>(R.id.item_goods_img)
        ImageLoader2.getInstance().loadRoundedWithPlaceholder(mContext, item?.imageUrl, 4, item_goods_img, R.drawable.goods_default)


        val goodsTitle = helper?.getView<TextView>(R.id.goodsTitle)
            // Cards are recycled and the title is built with append, so the title is cleared
            // first. Without this, titles would pile up across rebinds.
            goodsTitle?.setText("")
        // The source string is parsed to an int to pick the small platform icon.
        val productNameResId = GoodsIconMapper.getPlatformSmallIcon(Integer.valueOf(item?.source))
        goodsTitle?.append(SpanUtils.withLeadingIcon(item?.title, ResourceUtils.getDrawable(productNameResId)))



        val couePrice = helper?.getView<CouponView>(R.id.couePrice)
        // A zero coupon price hides the badge header and shows the "特价精选" label. Any other value
        // shows the coupon amount with ¥.
        if (SpanUtils.isZeroValue(item?.couponPrice)) {
            couePrice?.setHeaderTextVisible(false);
            couePrice?.setText("特价精选")
        } else {
            couePrice?.setHeaderTextVisible(true);
            couePrice?.setText("¥" + item?.couponPrice)
        }

        couePrice?.setVisibility(View.VISIBLE)

        helper?.getView<TextView>(2131231214)?.text = "月销" + SpanUtils.formatWanShort(item?.salesNum) //月销量

        val buyAward = helper?.getView<CouponView>(2131230923)
        val user = App.mAppConfig
        if (user.isLoggedIn()) {
            // The buy award is shown only to logged-in users with a role id of 7 or more, and only
            // when the award is non-zero. Logged-out users never see it.
            buyAward?.setVisibility(if (UserPrefs.getRoleId() >= 7 && !SpanUtils.isZeroValue(item?.buyAwardPrice)) View.VISIBLE else View.GONE);
            buyAward?.setText("¥" + item?.buyAwardPrice)
        } else {
            buyAward?.setVisibility(View.GONE);
        }

        val zkFinalPrice = item?.zkFinalPrice!!
        val discountPrice = item?.discountPrice!!


        // With no coupon, only the discount price is shown, followed by a space. Otherwise the
        // line reads, for example, "¥19.9 ¥29.9".
        val priceText =
            if (SpanUtils.isZeroValue(item?.couponPrice)) {
                "\u00a5$discountPrice "
            } else {
                "\u00a5$discountPrice \u00a5$zkFinalPrice"
            }

        val spannable = SpannableString(priceText)
        // 缩小开头的¥符号
        spannable.setSpan(RelativeSizeSpan(0.65f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The offset skips the leading ¥ and the space. For "19.9" it is 4 + 2 = 6, which is where
        // the second ¥ starts. In the no-coupon case it equals the text length, so the later spans
        // cover nothing.
        val specialEnd = discountPrice.length + 2 // 原价起始位置
        // 缩小小数点及其后的全部文字
        spannable.setSpan(
            RelativeSizeSpan(0.65f),
            (if (discountPrice.contains(".")) discountPrice.indexOf(".") else discountPrice.length) + 1,
            priceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_999999)),
            specialEnd,
            priceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The strike-through covers the same range as the grey colour, which is the second price
        // only.
        spannable.setSpan(
            StrikethroughSpan(), specialEnd,
            priceText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        helper?.getView<TextView>(R.id.goodsPrice)?.text = spannable

    }
}
