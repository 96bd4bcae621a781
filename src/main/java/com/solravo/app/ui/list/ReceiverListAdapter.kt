/*
 * Binds each gift order to an item_receiver row: the avatar is loaded from headimgurl, and the
 * right-hand button is styled by apply_state. State 0 gives an enabled red "确认" button whose
 * clicks reach the activity. Any other state gives disabled grey text.
 */
package com.solravo.app.ui.list

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo
import de.hdodenhof.circleimageview.CircleImageView
import app.util.ImageLoader2
import app.util.ResourceUtils

class ReceiverListAdapter(data: List<SddFreeGoodsOrderInfo>?) :
    BaseQuickAdapter<SddFreeGoodsOrderInfo, BaseViewHolder>(R.layout.item_receiver, data) {
    override fun convert(helper: BaseViewHolder?, item: SddFreeGoodsOrderInfo?) {
        var iv_icon=helper?.getView<CircleImageView>(R.id.userPic)
        ImageLoader2.getInstance().loadImage(mContext,item?.headimgurl,iv_icon)
        var tv_right=helper?.getView<TextView>(R.id.tvRight)
        // A null item also fails this check and falls through to the "已超时" text.
        if(item?.apply_state==0){
            tv_right?.setTextColor(ResourceUtils.getColor(R.color.color_FF035B))
            tv_right?.setBackground(ResourceUtils.getDrawable(R.drawable.bg_border_ff035b))
            tv_right?.text="确认"
            tv_right?.isEnabled=true
            helper?.addOnClickListener(R.id.tvRight)
        }else{
            tv_right?.setTextColor(ResourceUtils.getColor(R.color.color_balk_999999))
            // Rows are recycled, so colour, background and enabled state are set in both branches.
            tv_right?.setBackground(null)
            tv_right?.isEnabled=false
            tv_right?.text= when(item?.apply_state){
                1 ->"已领取"
                2 ->"已拒绝"
                else -> "已超时"
            }
            // The cast requires tvRight's parent to be a LinearLayout.
            var param=tv_right?.layoutParams as LinearLayout.LayoutParams
            param.height=LinearLayout.LayoutParams.WRAP_CONTENT
        }
    }
}
