/*
 * Shows a free-goods order (the user's avatar, nickname, inviter, product and phone number) and
 * asks whether to approve it. The two choice buttons report the decision only through
 * onResultListener. The call button dials the order's mobile number through
 * DeviceConfigUtils.callTel.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.DeviceConfigUtils
import app.util.ImageLoader2
import app.util.ResourceUtils
import com.solravo.app.R
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo

public class SendGoodsDialog(val mContext: Context, val data: SddFreeGoodsOrderInfo) : BaseDialog(mContext, R.style.dialog_2) {

    /**
     * This defaults to a no-op. The choice buttons never dismiss the dialog, so the listener has
     * to close it if needed.
     */
    var onResultListener: (isAllow: Boolean) -> Unit = { }

    override fun createView(): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_send_goods, null, false)
        view.findViewById<ImageView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        ImageLoader2.getInstance().loadImage(mContext, data.headimgurl, view.findViewById<ImageView>(R.id.userHeadPic))
        view.findViewById<TextView>(R.id.userNick).text = data.nickname
        view.findViewById<TextView>(R.id.inviterNick).text = "邀请人：${data.inickname}"
        view.findViewById<TextView>(R.id.goodsName).text = data.product_name
        view.findViewById<LinearLayout>(R.id.call).apply {
            background = ResourceUtils.getDrawable(R.drawable.bg_border_f87fa9)
            // This needs mContext to be an AppCompatActivity; any other Context makes the cast
            // throw ClassCastException on tap.
            setOnClickListener { DeviceConfigUtils.callTel(mContext as AppCompatActivity, data.mobile) }
        }
        view.findViewById<TextView>(R.id.phoneNum).text = data.mobile
        view.findViewById<TextView>(R.id.item_cancel).apply {
            paint.isFakeBoldText = true
            setTextColor(ResourceUtils.getColor(R.color.color_balk_333333))
            text = "拒绝赠送"
            setOnClickListener {
                // false means the gift is refused ("拒绝赠送"), and true below means it is approved.
                onResultListener.invoke(false)
            }
        }
        view.findViewById<TextView>(R.id.item_sure).apply {
            paint.isFakeBoldText = true
            setTextColor(ResourceUtils.getColor(R.color.color_FF035B))
            text = "同意赠送"
            setOnClickListener {
                onResultListener.invoke(true)
            }
        }

        // Unlike the choice buttons, an outside tap dismisses the dialog without calling
        // onResultListener.
        setCanceledOnTouchOutside(true)
        setHeightRatio(0.47)
        return view
    }
}
