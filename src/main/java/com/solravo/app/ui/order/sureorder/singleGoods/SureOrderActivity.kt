/*
 * Shows an order-confirmation screen for one goods item passed in the launching intent, then
 * creates the order and starts payment. start() packs the GoodsDetail and a type into extras.
 * initData reads them, builds the matching goods view and asks the presenter for an address. The
 * buy button builds order data from that view and calls createOrder. showAddressView and pay take
 * results back onto the screen, and onDestroy resets the shared PayUtilsManager.
 */
package com.solravo.app.ui.order.sureorder.singleGoods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.order.OrderingInfo
import com.solravo.app.model.order.ShopCarGoods
import app.pay.PayUtilsManager
import app.order.buygoods.SureOrderPresenter
import com.solravo.app.ui.anyview.sureorder.BaseSureOrderView
import com.solravo.app.ui.anyview.sureorder.StarStoreSureOrderView
import com.solravo.app.ui.order.sureorder.BuyResultActivity
import com.solravo.app.utils.EventMessage
import app.util.ToastUtils
import kotlinx.android.synthetic.main.act_sure_order.*
import java.util.concurrent.TimeUnit

class SureOrderActivity : BaseActivity<SureOrderPresenter>() {
    /**
     * Set only by initView; the address check, order building and address updates all go through
     * it.
     */
    private lateinit var mBaseOrderGoodsView: BaseSureOrderView
    override fun newP(): SureOrderPresenter {
        return SureOrderPresenter(App.mAppConfig)
    }

    private lateinit var mGoodsDetail: GoodsDetail
    /**
     * Product kind from the "type" extra; only 7 is handled, both in initView and at order
     * creation.
     */
    private var goodsType = 0
    private lateinit var eventId: String

    companion object {
        /**
         * The extra keys "key" and "type" must match what initData reads; GoodsDetail travels as a
         * Serializable.
         */
        fun start(context: Context, goodsDetail: GoodsDetail, type: Int) {
            val intent = Intent(context, SureOrderActivity::class.java)
            intent.putExtra("key", goodsDetail)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.act_sure_order
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        iv_back_left.setOnClickListener {
            finish()
        }
        tv_center.text = "确认订单"
        // The cast assumes the screen was opened through start(), which always puts a GoodsDetail
        // under "key".
        mGoodsDetail = intent.getSerializableExtra("key") as GoodsDetail
        goodsType = intent.getIntExtra("type", 0)

        initView(goodsType)

        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap sends one order.
        act_buy_goods_btn.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (mBaseOrderGoodsView.mAddressInfo == null) {
                    ToastUtils.showToast("请添加地址")
                    return@subscribe
                }
                showLoadingDialog()
                val orderInfo = mBaseOrderGoodsView.buildOrderData()
                // For type 7 only the first goods entry is sent, cast to ShopCarGoods; its id and
                // quantity are passed as strings.
                if (goodsType == 7) {
                    p.createOrder(
                        (orderInfo.goods[0] as ShopCarGoods).product_id.toString(),
                        orderInfo.name,
                        orderInfo.provinceCode,
                        orderInfo.cityCode,
                        orderInfo.countryCode,
                        orderInfo.area,
                        orderInfo.tel,
                        orderInfo.detailAddress,
                        (orderInfo.goods[0] as ShopCarGoods).notes,
                        (orderInfo.goods[0] as ShopCarGoods).num.toString()
                    )
                }
            }
        // This loading dialog stays up until showAddressView dismisses it.
        showLoadingDialog()
        p.getAddress()
    }

    override fun onDestroy() {
        PayUtilsManager.instance.reset()
        super.onDestroy()
    }

    //显示地址
    fun showAddressView(addressInfo: AddressInfo) {
        dismissLoadingDialog()
        mBaseOrderGoodsView.updateAddress(addressInfo)

    }

    //支付
    fun pay(info: OrderingInfo) {
        dismissLoadingDialog()
        // Each pay call replaces the listener; only status 2 opens the result screen and closes
        // this one.
        PayUtilsManager.instance.payResultListener = {
           if (2 == it.status){
               val message = EventMessage()
               message.goodsType = goodsType
               BuyResultActivity.start(this,message)
               finish()
           }
        }
        // init must run before toStarStorePay, since it receives this activity and the goods type.
        PayUtilsManager.instance
            .init(this,goodsType)
            .toStarStorePay(info)
    }

    /**
     *  初始化商品view
     */
    private fun initView(type: Int) {
        when (type) {
            7 -> {
                mBaseOrderGoodsView = StarStoreSureOrderView(this, mGoodsDetail)
                act_buy_goods_money.text = mBaseOrderGoodsView.spanText
            }
        }
        // An empty listener is set, so info the view reports is ignored.
        mBaseOrderGoodsView.mOnShowInfoListener = { spanText, i, i1 -> }
        frameLayout.addView(mBaseOrderGoodsView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 returns an AddressInfo under "data"; a null intent leaves the current
        // address unchanged.
        if (requestCode == 3) {
            if (null != data) {
                val addressInfo = data.getSerializableExtra("data") as AddressInfo
                mBaseOrderGoodsView.updateAddress(addressInfo)
            }
        }
    }


}
