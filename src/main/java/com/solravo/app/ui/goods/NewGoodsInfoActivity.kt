/*
 * Runs a goods detail page that is started with a goods id and a main type, then asks the
 * presenter for the detail. When the detail arrives, a page-type code derived from its good_type
 * and product_type picks one header view and one bottom bar. The header sits above a RecyclerView
 * whose adapter lists the detail's desc entries. The public methods setGoodsInfo, sddShareMsg,
 * showFreeGoodsCouponDialog and pullMarket update the page with loaded results. Event messages for
 * login, cart changes and finished orders reload the detail or the cart state.
 */
package com.solravo.app.ui.goods

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.home.FreeGoodsBuyInfo
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.anyview.goodsinfo.bottom.BaseBottomBar
import com.solravo.app.ui.anyview.goodsinfo.bottom.FreeGoodsBottomBar
import com.solravo.app.ui.anyview.goodsinfo.bottom.NewBaoPinBottomBar
import com.solravo.app.ui.anyview.goodsinfo.bottom.NewLiBaoBottomBar
import com.solravo.app.ui.anyview.goodsinfo.bottom.NewTaoBaoBottomBar
import com.solravo.app.ui.anyview.goodsinfo.bottom.NewYouPinBottomBar
import com.solravo.app.ui.anyview.goodsinfo.bottom.SddVipGoodsBottomBar
import com.solravo.app.ui.anyview.goodsinfo.header.BaoPinGoodsInfoHeaderView
import com.solravo.app.ui.anyview.goodsinfo.header.BaseGoodsInfoHeaderView
import com.solravo.app.ui.anyview.goodsinfo.header.LiBaoGoodsInfoHeaderView
import com.solravo.app.ui.anyview.goodsinfo.header.SddVipGoodsInfoHeaderView
import com.solravo.app.ui.anyview.goodsinfo.header.TaoBaoGoodsInfoHeaderView
import com.solravo.app.ui.anyview.goodsinfo.header.YouPinGoodsInfoHeaderView
import app.ui.dialog.FreeGoodsCouponDialog
import app.ui.dialog.ShareSendMoreAdDialog as ShareAdDialog
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity
import com.solravo.app.ui.video.VideoPlayActivity
import com.solravo.app.utils.EventMessage
import app.presenter.goods.NewGoodsInfoPresenter
import app.core.showToast
import app.util.LoginUtils
import app.util.PageNavigator
import app.util.ResourceUtils
import app.util.UserPrefs as UserInfoConfig

import kotlinx.android.synthetic.main.act_goods_info.*

import com.gyf.immersionbar.ImmersionBar
import com.solravo.app.listener.OnRightClickListener

/**
 * 描述 商品详情
 */

class NewGoodsInfoActivity : BaseActivity<NewGoodsInfoPresenter>() {

    companion object {
        /**
         * Sets FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can start the page. initData
         * reads both extras under these same keys.
         */
        fun start(context: Context, goodsID: String, goodsMainType: String) {
            val intent = Intent(context, NewGoodsInfoActivity::class.java)
            intent.putExtra("goodsId", goodsID)
            intent.putExtra("goodsMainType", goodsMainType)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Can be null when the extra is missing. It goes to the presenter as given and is copied into
     * the detail's oidCardId.
     */
    private var mGoodsId: String? = null
    /**
     * Page-type code that stays 0 until setGoodsInfo runs. It selects the header, the bottom bar,
     * the share event id and the cart handling, and the when blocks cover 1, 2, 3, 4, 8 and 9.
     */
    private var mGoodsType = 0
    /**
     * initData always overwrites this default with the intent extra.
     */
    private var mGoodsMainType: String = "1" //商品主类型

    /**
     * Only codes 1, 2 and 3 set this; for any other code it stays empty.
     */
    private var shareEventId = ""

    /**
     * Assigned only in setGoodsInfo for a non-null detail. sddShareMsg reads it, so that method
     * needs a loaded detail first.
     */
    private lateinit var goodsDetail: GoodsDetail
    private lateinit var headerView: BaseGoodsInfoHeaderView
    private lateinit var mBaseBottomBar: BaseBottomBar
    /**
     * Starts with no data; setGoodsInfo fills it through setNewData.
     */
    private val mGoodsAdapter: NewGoodsInfoPicAdapter = NewGoodsInfoPicAdapter(null)
    /**
     * Created on first use and kept, so the same dialog instance is shown again on later calls.
     */
    private var freeGoodsCouponDialog: FreeGoodsCouponDialog? = null

    private fun initRcy() {
        layout_rcy.layoutManager = LinearLayoutManager(this)
        layout_rcy.adapter = mGoodsAdapter
    }

    private fun requestData() {
        showLoadingDialog()
        presenter.loadGoodsDetail(mGoodsId, mGoodsMainType)
    }

    /**
     * For type 3 only, this also asks for the cart state when the user is logged in. It shows the
     * addShopCar badge through showNewFlag and reveals the cart entry, which opens the cart or
     * one-key login depending on login state.
     */
    private fun addBottomView(mGoodsDetail: GoodsDetail) {
        when (mGoodsType) {
            1 -> {
                mBaseBottomBar = NewTaoBaoBottomBar(this)
            }
            2 -> {
                mBaseBottomBar = NewLiBaoBottomBar(this)
            }
            3 -> {
                if (App.mAppConfig.isLogin()) presenter.loadCartState(1)
                mBaseBottomBar = NewBaoPinBottomBar(this)
                mBaseBottomBar.onClickListener = {

                    if ("addShopCar" == it.eventType) { //加入购物车后显示标记
                        showNewFlag(true)
                    }
                }
                shopCar.visibility = View.VISIBLE
                shopCar.setOnClickListener {
                    if (App.mAppConfig.isLogin()) {
                        ShopCarActivity.start(this)
                    } else {
                        LoginUtils.toOneKeyLogin(this)
                    }
                }
            }
            4 -> {
                mBaseBottomBar = NewYouPinBottomBar(this)
            }
            8 -> {
                mBaseBottomBar = SddVipGoodsBottomBar(this)
            }
            9 -> {
                mBaseBottomBar = FreeGoodsBottomBar(this)
            }
        }
        // The bar is attached before it receives the detail.
        bottomParent!!.addView(mBaseBottomBar)
        mBaseBottomBar.updateGoodsInfo(mGoodsDetail)
    }

    /**
     * 根据商品类型添加头部
     */
    private fun addHeader(mGoodsDetail: GoodsDetail) {
        // Picks the header by the page-type code. Type 9 reuses the same header class as type 8.
        when (mGoodsType) {
            1 -> {
                headerView = TaoBaoGoodsInfoHeaderView(this)
            }
            2 -> {
                headerView = LiBaoGoodsInfoHeaderView(this)
            }
            3 -> {
                headerView = BaoPinGoodsInfoHeaderView(this)
            }
            4 -> {
                headerView = YouPinGoodsInfoHeaderView(this)
            }
            8 -> {
                headerView = SddVipGoodsInfoHeaderView(this)
            }
            9 -> {
                // The send button appears only for a logged-in user whose cached three_role_id is
                // numerically at least 10. For example, "12" shows it and "9" leaves it hidden.
                if (App.mAppConfig.isLogin() && UserInfoConfig.getCachedUserInfo().three_role_id.toInt() >= 10) {
                    //角色等级满足时显示赠送按钮
                    send.visibility = View.VISIBLE
                    send.setOnClickListener {
                        // Fires two presenter requests. The loading dialog opened here is closed
                        // when the share dialog shows or the window regains focus.
                        showLoadingDialog()
                        presenter.sendGoodsEvent(mGoodsDetail.num_iid.toString())
                        presenter.loadShareMessage(6, mGoodsDetail.num_iid.toString())
                    }
                }
                headerView = SddVipGoodsInfoHeaderView(this)
            }
        }
        headerView.onVideoClickListener = {
            VideoPlayActivity.start(this, it)
        }
        // The header goes into the adapter first and then receives the detail.
        mGoodsAdapter.setHeaderView(headerView)
        headerView.updateGoodsInfo(mGoodsDetail)
    }

    /**
     * Maps the page-type code to the event id for share clicks. For example, 3 gives the
     * hot-product id.
     */
    private fun setUMengPoint(goodType: Int) {
        when (goodType) {
            1 -> {
                shareEventId =
                    "taobaoProductDetailPageShareClick"
            }
            2 -> {
                shareEventId =
                    "giftProductDetailPageShareClick"
            }
            3 -> {
                shareEventId =
                    "hotProductDetailPageShareClick"
            }
        }
    }

    private fun addView(mGoodsDetail: GoodsDetail) {
        // Stores the launch id on the detail before the header and bottom bar receive it.
        mGoodsDetail.oidCardId = mGoodsId
        addHeader(mGoodsDetail)
        addBottomView(mGoodsDetail)
    }

    override fun newP(): NewGoodsInfoPresenter = NewGoodsInfoPresenter(App.mAppConfig)

    override fun getLayoutId(): Int = R.layout.act_goods_info

    override fun initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Also closes any leftover loading dialog when the user returns from another screen or a
     * dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            dismissLoadingDialog()
        }
    }

    /**
     * Has effect only on type 3 pages. It recolors the badge background, which must be a
     * GradientDrawable for the cast to succeed.
     */
    fun showNewFlag(show: Boolean) {
        if (3 == mGoodsType) {
            show_new_flag.visibility = if (show) View.VISIBLE else View.GONE
            (show_new_flag.background as GradientDrawable).setColor(ResourceUtils.getColor(R.color.color_FF035B))
        }
    }

    /**
     * 商品下架
     */
    fun pullMarket(msg: String) {
        // An empty message closes the page without a toast.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg)
        }
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        mGoodsId = intent.getStringExtra("goodsId")
        // start always supplies this extra; if it is absent, the !! throws.
        mGoodsMainType = intent.getStringExtra("goodsMainType")!!
        back.setOnClickListener { finish() }
        initRcy()
        requestData()
    }

    override fun eventMessage(eventMessage: EventMessage) {
        super.eventMessage(eventMessage)
        // Only type 3 pages track the cart, so other types ignore cart change events.
        if (mGoodsType == 3 && "notify_shop_car_data" == eventMessage.eventType) {
            presenter.loadCartState(1)  //在购物车页面操作之后 需要更新购物车状态
        }
        if ("Login_success" == eventMessage.eventType) {
            // After login, a type 1 page closes, while any other type reloads its detail.
            if (mGoodsType == 1) finish() else requestData()
        }
        if ("buy_complete" == eventMessage.eventType) {
            //下单成功后刷新页面
            requestData()
        }
    }

    /**
     * Receives the loaded detail. A null detail shows a generic error toast and closes the page.
     */
    fun setGoodsInfo(detail: GoodsDetail?) {
        dismissLoadingDialog()
        if (null == detail) {
            pullMarket("未知错误，请重试")
            return
        }
        this.goodsDetail = detail
        // A result of -1 closes the page at the next step. For example, a mapper result of 3
        // builds the hot-product header, bottom bar and cart entry.
        mGoodsType = app.util.GoodsIconMapper.getGoodsPageType(detail.good_type, detail.product_type)
        // A code of -1 has no header or bottom bar, so the page closes as for a null detail.
        if (mGoodsType != -1) {
            setUMengPoint(mGoodsType)
        } else {
            pullMarket("未知错误，请重试")
            return
        }
        addView(detail)
        // The desc list becomes the rows below the header.
        mGoodsAdapter.setNewData(detail.desc)
    }

    /**
     * 展示分享弹层
     */
    fun sddShareMsg(msg: ShareMsg) {
        // TYPE_PRIMARY chooses the dialog variant. The loading dialog started by the send button
        // is closed once this dialog is showing.
        val shareAdDialog = ShareAdDialog(this, goodsDetail, msg, ShareAdDialog.TYPE_PRIMARY)
        shareAdDialog.setOnShowListener {
            dismissLoadingDialog()
        }
        shareAdDialog.show()
    }

    fun showFreeGoodsCouponDialog(freeGoodsBuyInfo: FreeGoodsBuyInfo) {
        // The buy info and click listener are bound only when the dialog is first built. Later
        // calls reuse the first freeGoodsBuyInfo's send_url.
        if (null == freeGoodsCouponDialog) {
            freeGoodsCouponDialog = FreeGoodsCouponDialog(this)
            freeGoodsCouponDialog?.run {
                setBuyInfo(freeGoodsBuyInfo)
                setOnRightClickListener(object : OnRightClickListener {
                    override fun onClick(view: View?) {
                        buyFreeGoods(freeGoodsBuyInfo.send_url)
                    }
                })
            }
        }
        freeGoodsCouponDialog?.show()
    }

    fun buyFreeGoods(url: String) {
        // Hands the coupon's send_url to PageNavigator.openTaobaoUrl.
        PageNavigator.openTaobaoUrl(url)
    }
}
