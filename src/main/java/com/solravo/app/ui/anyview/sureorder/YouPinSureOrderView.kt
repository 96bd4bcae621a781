/*
 * Builds an order-confirmation view for one goods item, and shows an address saved as JSON under
 * the "address" key in SharedPref when one exists. initView attaches a ShowAddressView, fills in
 * the image, title and price, limits the notes field, and posts a styled total to
 * mOnShowInfoListener. updateAddress stores and shows whatever address it receives. buildOrderData
 * packs that address and the current notes into a CreateOrderData with one ShopCarGoods of count
 * 1. mShowAddressView exists only after initView, so updateAddress must come after it.
 */
package com.solravo.app.ui.anyview.sureorder

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.solravo.app.R
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.order.CreateOrderData
import com.solravo.app.model.order.ShopCarGoods
import com.solravo.app.ui.anyview.order.ShowAddressView

import cn.droidlover.xdroidmvp.cache.SharedPref

import app.filter.LowercaseAlnumFilter
import app.util.AppUtils
import app.util.ImageLoader2
import app.util.SpanUtils

class YouPinSureOrderView : BaseSureOrderView {

    private lateinit var mShowAddressView: ShowAddressView

    override fun updateAddress(addressInfo: AddressInfo) {
        // The address is taken as given, with no null or id check, and then displayed.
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
        // An empty result means nothing was saved. In that case this block leaves both
        // mAddressInfo and the address view untouched.
        val addressInfoJson = SharedPref.getInstance(context).getString("address", "")
        if (!TextUtils.isEmpty(addressInfoJson)) {
            // The stored JSON is parsed with fastjson into an AddressInfo, which becomes the held
            // address and is shown right away.
            mAddressInfo = JSON.parseObject(addressInfoJson, AddressInfo::class.java)
            mShowAddressView.setAddressInfo(mAddressInfo)
            mShowAddressView.showAddress()
        }

        findViewById<LinearLayout>(R.id.goods_size_control_view).visibility = GONE
        ImageLoader2.getInstance().loadImage(mContext, mGoodsDetail.getPict_url(), findViewById<ImageView>(R.id.item_order_goods_iv))
        findViewById<TextView>(R.id.item_order_goods_title).text = mGoodsDetail.getTitle()
        findViewById<TextView>(R.id.item_order_goods_price).text = "¥${mGoodsDetail.getPrice()}"
        // Notes pass through LowercaseAlnumFilter and are capped at 20 characters.
        findViewById<EditText>(R.id.act_buy_goods_notes).filters = arrayOf<InputFilter>(
            LowercaseAlnumFilter(true).setMaxLength(
                20
            )
        )

        // The price is scaled by 1, the same count that buildOrderData sends in ShopCarGoods.
        mGoodsTotalPrice = AppUtils.multiplyScaled(mGoodsDetail.getPrice(), 1)
        val goodsTotalPrice = "合计: ¥${mGoodsTotalPrice}"
        val index = goodsTotalPrice.indexOf("¥")
        // For a price of 8 the text is "合计: ¥8". The index is 4, so the first range runs from 4 to
        // 7 and the second covers just the ¥ at 4 to 5.
        spanText = SpanUtils.colorAndShrinkSpans(goodsTotalPrice, R.color.color_ff5100, index, goodsTotalPrice.length, index, index + 1)
        // Posting delays the callback until after construction. It assumes spanText was set on the
        // line above.
        post { mOnShowInfoListener(spanText!!, 1, 0) }
    }

    override fun buildOrderData(): CreateOrderData {
        // Address fields use ?. and come out null when no address is held. The notes are read live
        // from the EditText.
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
