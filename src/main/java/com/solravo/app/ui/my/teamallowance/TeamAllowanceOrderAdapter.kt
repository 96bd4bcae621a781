/*
 * Fills each item_my_order row of a BaseQuickAdapter list from a MyOrderBean. The adapter-wide
 * type switches the whole list between two modes. Type 1 picks a bundled source icon from
 * order_source, while any other type shows the product name and loads image_url into the same flag
 * view. Each bind also sets the nickname, order number, trimmed user income, avatar, settlement
 * status overlay and date. The type check is repeated on every bind, so all rows follow the
 * current value.
 */
package com.solravo.app.ui.my.teamallowance

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader2
import app.util.ResourceUtils
import app.util.SpanUtils
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.my.MyOrderBean
import com.solravo.app.widget.CircleImageView

/**
 * type is read on every convert call, so a new value only affects rows bound after the change; 1
 * selects source-icon mode, any other value the product-name mode.
 */
class TeamAllowanceOrderAdapter(
    list: List<MyOrderBean>?,
    var type: Int
) : BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.item_my_order, list) {

    override fun convert(helper: BaseViewHolder?, item: MyOrderBean?) {
        helper?.setText(R.id.tv_name, item?.nickname)
        // The number shown depends on order_source: without one, the row shows sn, and with one it
        // shows order_id, both after the my_order_num prefix.
        if (TextUtils.isEmpty(item?.order_source)) {
            (helper?.getView<View>(R.id.tv_order_num) as TextView).text =
                ResourceUtils.getString(R.string.my_order_num) + item?.sn
        } else {
            (helper?.getView<View>(R.id.tv_order_num) as TextView).text =
                ResourceUtils.getString(R.string.my_order_num) + item?.order_id
        }
        // This branch only ever makes the goods name visible; in type 1 it keeps whatever
        // visibility the layout or an earlier bind gave it.
        if (1 != type) {
            val goodsName: TextView = helper.getView(R.id.item_order_goods_name)
            goodsName.text = item?.product_name
            goodsName.visibility = View.VISIBLE
        }
        val earnPrice = helper.getView<View>(R.id.goodsPrice) as TextView
        earnPrice.text = "" + SpanUtils.trimTrailingZeros(item?.user_income)

        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.goods_default)
        // No request is made for a null or empty URL; a recycled row's avatar is cleared to the
        // placeholder instead.
        if (!TextUtils.isEmpty(item?.headimgurl)) {
            val requestBuilder = Glide.with(App.getInstance())
                .load(Uri.parse(item?.headimgurl))
                .apply(requestOptions)
            requestBuilder.into(helper.getView<View>(R.id.iv_photo) as CircleImageView)
        } else {
            val photo = helper.getView<View>(R.id.iv_photo) as CircleImageView
            Glide.with(App.getInstance()).clear(photo)
            photo.setImageResource(R.drawable.goods_default)
        }
        // iv_st holds either a bundled source icon (type 1) or a remote image (other types), so
        // each branch must set its visibility explicitly for recycled rows.
        val flagIv: ImageView = helper.getView(R.id.iv_st)
        if (1 == type) {
            flagIv.visibility = View.VISIBLE
            // Five exact order_source strings each map to one mipmap icon; any other value,
            // including null or a near match, hides the flag.
            if ("淘宝" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.tb)
            } else if ("天猫" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.tmall)
            } else if ("聚划算" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.juhuasuan)
            } else if ("航旅" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.feizhu)
            } else if ("天猫国际" == item?.order_source) {
                flagIv.setImageResource(R.mipmap.tmall_guoji)
            } else {
                flagIv.visibility = View.GONE
            }
        } else {
            // With no image_url the flag is hidden rather than cleared, so a recycled row's old
            // image is not left showing.
            if (TextUtils.isEmpty(item?.image_url)) {
                flagIv.visibility = View.GONE
            } else {
                flagIv.visibility = View.VISIBLE
                ImageLoader2.getInstance().loadImage(flagIv.context, item?.image_url, flagIv)
            }
        }
        val failView: View = helper.getView(R.id.item_my_order_fail)
        // Status 0 hides both the fail overlay and the status icon; 1 and 2 show both, with the
        // already-settled icon for 1 and the failure icon for 2. Null or any other status matches
        // no branch and leaves both views as last set.
        when (item?.status) {
            0 -> {
                failView.visibility = View.GONE
                val state: View = helper.getView(R.id.iv_status)
                state.visibility = View.GONE
            }
            1 -> {
                failView.visibility = View.VISIBLE
                val state: View = helper.getView(R.id.iv_status)
                state.visibility = View.VISIBLE
                val ivStatus = helper.getView<View>(R.id.iv_status) as ImageView
                ivStatus.setImageResource(R.mipmap.already_settled)
            }
            2 -> {
                failView.visibility = View.VISIBLE
                val state: View = helper.getView(R.id.iv_status)
                state.visibility = View.VISIBLE
                val ivStatus = helper.getView<View>(R.id.iv_status) as ImageView
                ivStatus.setImageResource(R.mipmap.failure)
            }
        }
        helper.setText(R.id.tv_date, item?.ctime)
    }
}
