/*
 * Base for confirm-order views. Its constructor inflates the subclass layout into itself and then
 * calls initView. After that, callers read the price and span fields, push addresses through
 * updateAddress and get the request from buildOrderData.
 */
package com.solravo.app.ui.anyview.sureorder

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.order.CreateOrderData

abstract class BaseSureOrderView(val mContext: Context, val mGoodsDetail: GoodsDetail) : LinearLayout(mContext) {

    var mAddressInfo: AddressInfo? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var createOrderData: String
    //金额（总消费）
    var spanText: SpannableString? = null
    //支付金额
    var mGoodsTotalPrice: String? = null
    /**
     * The default is a no-op, so it can be called without a null check.
     */
    var mOnShowInfoListener: (spanText: SpannableString, goodsSize: Int, yoMoneyPay: Int) -> Unit = { _, _, _ -> }

    abstract fun getViewId(): Int

    init {
        // getViewId and initView run during construction, before subclass property initializers.
        LayoutInflater.from(this.context).inflate(getViewId(), this, true)
        initView()
    }

    abstract fun initView()

    abstract fun buildOrderData(): CreateOrderData

    abstract fun updateAddress(addressInfo: AddressInfo)
}
