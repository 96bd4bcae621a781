/*
 * Shows an order-confirmation screen for one goods item and places and pays for that order. The
 * item arrives through the Intent from start, and initData maps it to a page-type code that picks
 * the header view and the order call. The presenter answers with showAddressView,
 * createOrderSuccess or pay. The header's listener feeds the deduction amount into pay, and the
 * pay-result listener records the order id that eventMessage checks. PayUtilsManager is shared
 * through its singleton instance, so finish resets it.
 */
package com.solravo.app.ui.order.sureorder.singleGoods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.order.NewCreateOrderData
import com.solravo.app.model.order.ShopCarGoods
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.ui.anyview.sureorder.bottom.BaseSureOrderBottomView
import com.solravo.app.ui.anyview.sureorder.bottom.SureOrderBottomView
import com.solravo.app.ui.anyview.sureorder.header.BaseSureOrderHeaderView
import com.solravo.app.ui.anyview.sureorder.header.SureOrderGoodsIncludeSizeView
import com.solravo.app.ui.anyview.sureorder.header.SureOrderGoodsView
import com.solravo.app.ui.order.sureorder.BuyResultActivity
import com.solravo.app.ui.songduoduo.freegoods.StatusOfFreeGoodsActivity
import com.solravo.app.utils.EventMessage
import app.pay.OrderPayInfo
import app.pay.PayUtilsManager
import app.order.buygoods.NewSureOrderPresenter
import app.util.GoodsIconMapper
import app.util.ResourceUtils

class NewSureOrderActivity : BaseActivity<NewSureOrderPresenter>() {
    override fun getLayoutId(): Int = R.layout.act_new_sure_order

    /**
     * Set in initData from the "data" extra; every init and order method reads it, so they must
     * run after that step.
     */
    private lateinit var goodsDetail: GoodsDetail
    /**
     * Page-type code from GoodsIconMapper; 8 and 9 change the header view, and 9 also changes the
     * order call.
     */
    private var goodsType: Int = 0
    private lateinit var orderHeaderView: BaseSureOrderHeaderView
    private lateinit var bottomView: BaseSureOrderBottomView
    /**
     * Written by the header's onShowListener and copied into the payment info in pay.
     */
    private var mDeductMoneyPay = 0
    /**
     * Empty until the pay-result listener runs; eventMessage treats empty as no known order.
     */
    private var mQueryOrderID = ""
    private var mGoodsSize = 1
    /**
     * Every branch builds the same SureOrderBottomView; the code only changes what a click does.
     */
    private fun initBottomView() {
        when (goodsType) {
            8 -> {
                bottomView = SureOrderBottomView(this)
            }
            9 -> {
                bottomView = SureOrderBottomView(this)
            }
            else -> {
                bottomView = SureOrderBottomView(this)
            }
        }
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val frameLayout = findViewById<FrameLayout>(R.id.bottomParentView)
        // The bottom view fills the bottomParentView container and acts as the submit button.
        frameLayout.addView(bottomView, params)
        bottomView.setOnClickListener {
            showLoadingDialog()
            // Code 9 orders (free gifts) go through createOrder, which answers with createOrderSuccess.
            // All other codes use createSddOrder, which leads to pay(). Quantity is always sent as 1.
            if (goodsType == 9) {
                presenter.createOrder(NewCreateOrderData(orderHeaderView.addressInfo(), listOf(ShopCarGoods(goodsDetail.num_iid, 1, orderHeaderView.msg()))))
            } else {
                presenter.createSddOrder(NewCreateOrderData(orderHeaderView.addressInfo(), listOf(ShopCarGoods(goodsDetail.num_iid, 1, orderHeaderView.msg()))))
            }
        }
    }

    /**
     * For example, code 8 gets SureOrderGoodsIncludeSizeView, while 9 or any other code gets
     * SureOrderGoodsView.
     */
    private fun initContent() {
        orderHeaderView = when (goodsType) {
            8 -> {
                SureOrderGoodsIncludeSizeView(this, goodsDetail)
            }
            9 -> {
                SureOrderGoodsView(this, goodsDetail)
            }
            else -> SureOrderGoodsView(this, goodsDetail)
        }
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val linearLayout = findViewById<FrameLayout>(R.id.frameLayout)
        linearLayout.addView(orderHeaderView, params)
        // The header reports size and deduction amount through this callback; only deductMoney is
        // later read, in pay.
        orderHeaderView.onShowListener = { spanText, size, deductMoney ->
            mDeductMoneyPay = deductMoney
            mGoodsSize = size
        }

    }

    /**
     * Resetting after super.finish clears the shared pay manager, including the result listener
     * set in pay.
     */
    override fun finish() {
        super.finish()
        PayUtilsManager.instance.reset()
    }

    /**
     * Request code 3 returns an AddressInfo under "data", which replaces the address shown in the
     * header.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (3 == requestCode && data != null) {
            val addressInfo = data.getSerializableExtra("data") as AddressInfo
            orderHeaderView.updateAddressInfo(addressInfo)
        }
    }

    companion object {
        /**
         * Puts the goods under the "data" key that initData reads back.
         */
        fun start(context: Context, goodsDetail: GoodsDetail) {
            val intent = Intent(context, NewSureOrderActivity::class.java)
            intent.putExtra("data", goodsDetail)
            context.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<RelativeLayout>(R.id.title_bar).apply {
            setBackgroundColor(ResourceUtils.getColor(R.color.color_gray_F8F8F8))
        }
        findViewById<TextView>(R.id.tv_center).apply {
            // Sets the title to "Confirm order".
            text = "确认订单"
        }
        findViewById<ImageView>(R.id.iv_back_left).apply {
            setOnClickListener {
                finish()
            }
        }
        goodsDetail = intent.getSerializableExtra("data") as GoodsDetail
        // The code depends on both good_type and product_type.
        goodsType = GoodsIconMapper.getGoodsPageType(goodsDetail.good_type, goodsDetail.product_type)
        // The header is built first because the bottom click reads its address and message.
        initContent()
        initBottomView()
        showLoadingDialog()
        // The loading dialog stays until the presenter calls showAddressView.
        presenter.getAddress()
    }

    override fun newP() = NewSureOrderPresenter(App.mAppConfig)
    fun showAddressView(addressInfo: AddressInfo) {
        dismissLoadingDialog()
        orderHeaderView.updateAddressInfo(addressInfo)
    }

    /**
     * Free-gift path: opens the status screen with the created order data and closes this one.
     */
    fun createOrderSuccess(data: SddFreeGoodsData) {
        StatusOfFreeGoodsActivity.start(this, data)
        finish()
    }

    /**
     * Fills in the amounts the header computed before starting payment.
     */
    fun pay(info: OrderPayInfo) {
        dismissLoadingDialog()
        info.apply {
            goodsType = goodsDetail.product_type
            moneyPay = orderHeaderView.mGoodsTotalPrice
            this.deductMoneyPay = this@NewSureOrderActivity.mDeductMoneyPay
        }
        // The listener runs for each result; it records the order id every time, but only code 2
        // opens the result screen and closes this one.
        PayUtilsManager.instance.payResultListener = {
            mQueryOrderID = it.orderId
            if (it.code == 2) {//支付成功
                val message = EventMessage().also { m ->
                    m.goodsType = goodsType
                }
                BuyResultActivity.start(this, message)
                finish()
            }
        }
        // init receives the activity's page-type code and then starts a general payment with the
        // filled-in info.
        PayUtilsManager.instance.init(this, goodsType).toGeneralPay(info)
    }

    /**
     * A "pay_result" event is handled only if the pay listener has already recorded an order id;
     * otherwise it shows an "order status abnormal" error.
     */
    override fun eventMessage(eventMessage: EventMessage) {
        super.eventMessage(eventMessage)
        if ("pay_result" == eventMessage.eventType) {
            if (TextUtils.isEmpty(mQueryOrderID)) {
                showError("订单状态异常")
                return
            }
            showLoadingDialog()
        }
    }
}
