/*
 * Binds one GiveMoreIncomeDetail to each row of the item_my_order layout, filling the order
 * number, buyer avatar and name, product image and name, date, income and settled badge. The type
 * property, 2 by default, decides whether tipIv and submitTv appear. Click listeners for both
 * views are registered on every row, so the hosting screen receives their taps through the
 * adapter's child-click callback.
 */
package com.solravo.app.ui.my.songdudouo

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.my.GiveMoreIncomeDetail
import de.hdodenhof.circleimageview.CircleImageView
import app.util.ImageLoader2

class GiveMoreIncomeAdapter(list: MutableList<GiveMoreIncomeDetail>?, var type: Int = 2) : BaseQuickAdapter<GiveMoreIncomeDetail, BaseViewHolder>(R.layout.item_my_order, list) {
    override fun convert(holder: BaseViewHolder?, detail: GiveMoreIncomeDetail?) {
        // setGone shows the view when its flag is true, so the tip icon appears only when type is
        // 2 and is hidden for any other type.
        holder?.setGone(R.id.tipIv, 2 == type)
        holder?.addOnClickListener(R.id.tipIv)

        holder?.setText(R.id.tv_order_num, "订单：" + detail?.sn)
        // This hides iv_st, but its visibility is set again further down from image_url, and that
        // later branch decides what the row shows.
        holder?.setGone(R.id.iv_st, false)

        val options = RequestOptions()
        options.placeholder(R.drawable.goods_default)
        val ivPhoto = holder?.getView<CircleImageView>(R.id.iv_photo)
        // Glide is skipped for a null or empty avatar URL, and the view shows the placeholder instead.
        if (!detail?.headimgurl.isNullOrEmpty())
            Glide.with(App.getInstance()).load(Uri.parse(detail?.headimgurl)).apply(options).into(ivPhoto!!)
        else if (ivPhoto != null) {
            Glide.with(App.getInstance()).clear(ivPhoto)
            ivPhoto.setImageResource(R.drawable.goods_default)
        }

        holder?.setText(R.id.tv_name, detail?.nickname)
        val mIvPic = holder?.getView<ImageView>(R.id.iv_st)
        // Both branches set visibility because rows are recycled; without the GONE branch, a
        // picture from an earlier row would stay visible.
        if (TextUtils.isEmpty(detail?.image_url)) {
            mIvPic?.visibility = View.GONE
        } else {
            mIvPic?.visibility = View.VISIBLE
            ImageLoader2.getInstance().loadImage(mIvPic?.context, detail?.image_url, mIvPic)
        }


        val tvOrderName = holder?.getView<TextView>(R.id.item_order_goods_name)
        tvOrderName?.text = detail?.product_name
        tvOrderName?.visibility = View.VISIBLE


        holder?.setText(R.id.tv_date, detail?.ctime)
        holder?.setText(R.id.tv_money, detail?.user_income)

//        1：已结算
        val mStatusIv = holder?.getView<ImageView>(R.id.iv_status)
        // Only status 1 shows the settled badge. Status 0, null and any other value hide it, which
        // also resets recycled rows.
        when (detail?.status) {
            0 -> {
                mStatusIv?.visibility = View.GONE
            }
            1 -> {
                mStatusIv?.visibility = View.VISIBLE
                mStatusIv?.setImageResource(R.mipmap.already_settled)
            }
            else -> {
                mStatusIv?.visibility = View.GONE
            }
        }

        // The submit button shows only when type is 2 and status is exactly 0. For example, type 2
        // with status 1 hides it, and type 1 hides it for every status.
        holder?.setGone(R.id.submitTv, 2 == type && detail?.status == 0)
        holder?.addOnClickListener(R.id.submitTv)
    }

}
