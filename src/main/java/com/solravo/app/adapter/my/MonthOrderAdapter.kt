/*
 * Fills each recycled item_my_order row from a MyOrderBean: nickname, order number, income,
 * avatar, an order-type icon, a settlement status and the creation time. BaseQuickAdapter calls
 * convert for every bound position on reused holders, so the avatar and icon are set explicitly
 * for both the present and the absent case.
 */
package com.solravo.app.adapter.my

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.my.MyOrderBean
import app.util.GoodsIconMapper
import app.util.ResourceUtils
import app.util.SpanUtils
import com.solravo.app.widget.CircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MonthOrderAdapter : BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.item_my_order, null) {
    override fun convert(helper: BaseViewHolder?, item: MyOrderBean?) {
        helper?.getView<TextView>(R.id.tv_name)?.text = item?.nickname
        // The order number is the my_order_num string resource followed by order_id.
        helper?.getView<TextView>(R.id.tv_order_num)?.text = ResourceUtils.getString(R.string.my_order_num) + item?.order_id
        helper?.getView<TextView>(R.id.tv_money)?.text = "" + SpanUtils.trimTrailingZeros(item?.user_income)
        val options = RequestOptions()
        options.placeholder(R.drawable.goods_default)
        // A non-empty headimgurl is loaded through Glide with goods_default as the placeholder,
        // using the application context.
        if (!TextUtils.isEmpty(item?.headimgurl) && helper != null) {
            val imageView: CircleImageView? = helper.getView(R.id.iv_photo)
            if (imageView != null) {
                Glide.with(App.getInstance()).load(Uri.parse(item?.headimgurl))
                    .apply(options).into(imageView)
            }
        } else {
            // Clearing the Glide request first stops a load that is still pending from a recycled
            // row from later replacing the default image.
            helper?.getView<CircleImageView>(R.id.iv_photo)?.let {
                Glide.with(App.getInstance()).clear(it)
                it.setImageResource(R.drawable.goods_default)
            }
        }
        val typeIcon:ImageView? = helper?.getView(R.id.iv_st)
        // getShopIconRes returns -1 when order_type has no icon, and then the icon view is hidden.
        val iconResId = GoodsIconMapper.getShopIconRes(item?.order_type)
        if (iconResId == -1) {
            typeIcon?.visibility = View.GONE
        } else {
            typeIcon?.visibility = View.VISIBLE
            typeIcon?.setImageResource(iconResId)
        }
        val failLayout = helper?.getView<View>(R.id.item_my_order_fail)
        // Only status 1, 2 and 3 set the status views; any other value leaves iv_status, tv_status
        // and the fail layout as the reused holder last showed them.
        when (item?.status) {
            1 -> {
                //待结算
                helper?.getView<View>(R.id.iv_status)?.visibility = View.GONE
                failLayout?.visibility = View.GONE
                helper?.setGone(R.id.tv_status, true);
                val tv = helper?.getView<TextView>(R.id.tv_status);
                tv?.text = "待结算";
                tv?.visibility = View.VISIBLE
                tv?.setTextColor(ResourceUtils.getColor(R.color.color_FFF7D00))
            }
            2 -> {
                //已结算
                failLayout?.visibility = View.GONE;
                helper?.getView<View>(R.id.iv_status)?.visibility = View.GONE;
                helper?.setGone(R.id.tv_status, true);
                val tv = helper?.getView<TextView>(R.id.tv_status);
                tv?.text = "已结算";
                tv?.visibility = View.VISIBLE
                tv?.setTextColor(ResourceUtils.getColor(R.color.color_balk_999999))
            }
            // An expired order replaces the status text with the failure image and shows the fail
            // layout.
            3 -> {
                //失效
                failLayout?.visibility = View.VISIBLE;
                helper?.getView<View>(R.id.iv_status)?.visibility = View.VISIBLE;
                helper?.getView<ImageView>(R.id.iv_status)?.setImageResource(R.mipmap.failure)
                helper?.setGone(R.id.tv_status, false);
            }

        }
        // ctime is shown as received, with no formatting.
        helper?.getView<TextView>(R.id.tv_date)?.text = item?.ctime;
    }
}
