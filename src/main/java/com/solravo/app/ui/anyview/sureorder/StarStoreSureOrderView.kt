/*
 * Builds an order-confirmation view for one goods item. initView attaches a ShowAddressView, fills
 * in the image, title and price, limits the notes field, and posts a styled total to
 * mOnShowInfoListener. updateAddress swaps in a new address only when it has a non-empty id.
 * buildOrderData turns that address and the current notes text into a CreateOrderData with a
 * single ShopCarGoods entry of count 1. mShowAddressView is only created in initView, so
 * updateAddress depends on initView having run first.
 */
package com.solravo.app.ui.anyview.sureorder

import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.solravo.app.R
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.order.CreateOrderData
import com.solravo.app.model.order.ShopCarGoods
import com.solravo.app.ui.anyview.order.ShowAddressView

import app.core.isNull
import app.filter.LowercaseAlnumFilter
import app.util.AppUtils
import app.util.ImageLoader2
import app.util.SpanUtils

class StarStoreSureOrderView : BaseSureOrderView {

    private lateinit var mShowAddressView: ShowAddressView

    override fun updateAddress(addressInfo: AddressInfo) {
        // A null address, or one with a null or empty id, is ignored, so the previously held
        // mAddressInfo and the shown address stay as they were.
        if (addressInfo.isNull() || addressInfo.id.isNullOrEmpty()) return
        mAddressInfo = addressInfo
        mShowAddressView.setAddressInfo(mAddressInfo)
        mShowAddressView.showAddress()
    }

    constructor(
        context: Context,
        mGoodsDetail: GoodsDetail
    ) : super(context, mGoodsDetail)

    override fun getViewId(): Int {
        return R.layout.view_sure_order_info
    }

    override fun initView() {
        mShowAddressView = ShowAddressView(context)
        val addressParentView = findViewById<FrameLayout>(R.id.addressParentView)
        addressParentView.addView(mShowAddressView)

        // This control is hidden, which fits buildOrderData always sending a count of 1.
        findViewById<LinearLayout>(R.id.goods_size_control_view).visibility = GONE
        ImageLoader2.getInstance().loadImage(mContext, mGoodsDetail.getPict_url(), findViewById<ImageView>(R.id.item_order_goods_iv))
        findViewById<TextView>(R.id.item_order_goods_title).text = mGoodsDetail.getTitle()
        findViewById<TextView>(R.id.item_order_goods_price).text = "¥${mGoodsDetail.getPrice()}"
        // Notes are limited by LowercaseAlnumFilter to at most 20 characters.
        findViewById<EditText>(R.id.act_buy_goods_notes).filters = arrayOf<InputFilter>(
            LowercaseAlnumFilter(true).setMaxLength(
                20
            )
        )

        // The price is scaled by the same literal 1 that buildOrderData passes to ShopCarGoods.
        mGoodsTotalPrice = AppUtils.multiplyScaled(mGoodsDetail.getPrice(), 1)
        val goodsTotalPrice = "合计: ¥${mGoodsTotalPrice}"
        val index = goodsTotalPrice.indexOf("¥")
        // For a price of 12.5 the text is "合计: ¥12.5". The index is 4, so the first range runs
        // from 4 to 9 and the second covers only the ¥ at 4 to 5.
        spanText = SpanUtils.colorAndShrinkSpans(goodsTotalPrice, R.color.color_FF035B, index, goodsTotalPrice.length, index, index + 1)
        // Posted, as in YouPinSureOrderView, so a listener set after construction gets the total.
        post { mOnShowInfoListener(spanText!!, 1, 0) }
    }

    override fun buildOrderData(): CreateOrderData {
        // Address fields are read with ?., so a missing address gives null fields. The notes are
        // read from the EditText when this is called, not cached.
        return CreateOrderData(
            mAddressInfo?.userName,
            mAddressInfo?.mobile,
            mAddressInfo?.address,
            "${mAddressInfo?.provinceName}${mAddressInfo?.cityName}${mAddressInfo?.countyName}",
            mAddressInfo?.provinceCode,
            mAddressInfo?.cityCode,
            mAddressInfo?.countyCode,
            listOf(
                ShopCarGoods(
                    mGoodsDetail.getNum_iid(),
                    1,
                    findViewById<EditText>(R.id.act_buy_goods_notes).text.toString()
                )
            )
        )
    }

}
