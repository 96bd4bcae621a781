/*
 * Binds Subject items into item_college rows that show a cover image, a name, a price line and an
 * action button. Bought subjects get the label 已购买 and a green 去学习 button; the others get sale and
 * market prices and a red 立即购买 button. textStyle styles the price text by splitting it at its
 * first space, and background builds each button's rounded fill.
 */
package com.solravo.app.ui.college.list

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.colleage.Subject
import app.util.DensityUtils
import app.util.ImageLoader2
import app.util.ResourceUtils

/**
 * 商学院列表适配器
 */
class CollegeSubjectAdapter(s:List<Subject>?) : BaseQuickAdapter<Subject, BaseViewHolder>(R.layout.item_college,s){

    override fun convert(helper: BaseViewHolder?, item: Subject?) {

        ImageLoader2.getInstance().loadWithPlaceholder(mContext,item?.product_img,helper?.getView<ImageView>(R.id.videoPic),R.drawable.default_long_pic)

        helper?.getView<TextView>(R.id.videoTitle)?.text=item?.product_name

        val tvPrice=helper?.getView<TextView>(R.id.tvPrice)
        tvPrice?.text=""
        // Unbought rows pass text such as ¥99 ¥199: the sale price, one space, then the market
        // price, which is the shape textStyle parses.
        tvPrice?.text=textStyle(if (item!!.isHas_buy) "已购买" else "¥${item?.sale_price} ¥${item?.market_price}")

        val tvType=helper?.getView<TextView>(R.id.tvType)
        tvType?.text=if (item!!.isHas_buy) "去学习" else "立即购买"

        tvType?.background=background(if (item!!.isHas_buy) R.color.color_73BC82 else R.color.color_FF035B)
    }

    /**
     * 文字样式
     */
    private fun textStyle(content:String):SpannableString{
        val spanString = SpannableString(content)

        // Only price text starts with ¥; the 已购买 label takes the else branch.
        if (content.startsWith("¥")){

            // For ¥99 ¥199, end is 3: the sale digits span 1 to 3, the space spans 3 to 4, and the
            // market price spans 4 to 8.
            val end=content.indexOf(" ")

            spanString.setSpan(RelativeSizeSpan(1.1f), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spanString.setSpan(StyleSpan(Typeface.BOLD), 1,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(RelativeSizeSpan(2f), 1,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Stretches the single space horizontally by the factor that dpToPx(1f) returns,
            // widening the gap between the two prices.
            spanString.setSpan(ScaleXSpan(DensityUtils.dpToPx(1f).toFloat()), end,end+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The market price is grey and struck through.
            spanString.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_balk_999999)), end+1,content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(StrikethroughSpan(), end+1,content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        }else{
            spanString.setSpan(RelativeSizeSpan(1.5f), 0,content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(StyleSpan(Typeface.BOLD), 0,content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spanString
    }

    /**
     * 背景
     * colorRes 颜色
     */
    private fun background(colorRes:Int):GradientDrawable{

        // Creates a new drawable on each call, so no two buttons share one.
        val gd= GradientDrawable()
        gd.setCornerRadius(DensityUtils.dpToPx(16f).toFloat()); // 四个角均设置为16dp的圆角
        gd.setColor(ResourceUtils.getColor(colorRes)); // 背景满色

        return gd
    }
}
