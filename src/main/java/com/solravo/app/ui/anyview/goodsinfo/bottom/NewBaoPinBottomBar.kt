/*
 * Fills the goods-detail bottom bar from a GoodsDetail. initView rounds both buttons, wires the
 * home, cart, share and buy clicks, and sets the caption under each button. Every click except
 * home first checks App.mAppConfig.isLogin() and sends logged-out users to one-key login instead.
 * The cart click runs addShopCar, which shows a loading dialog and posts one unit of the product
 * to the cart API. On either outcome it dismisses the dialog, and on success it also reports a
 * ClickEvent through onClickListener and shows a toast.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.net.RxSchedulers
import kotlinx.android.synthetic.main.view_goodsinfo_bottombar.view.*
import app.api.ApiClient
import app.core.removeDecimalPoint
import com.solravo.app.util.dp
import app.util.LoginUtils
import app.util.PageNavigator
import app.util.SpanUtils
import app.util.ToastUtils
import app.util.UserPrefs

/**
 * 爆品底部导航栏
 */
class NewBaoPinBottomBar(context: BaseActivity<*>) : BaseBottomBar(context) {


    override fun getLayoutId(): Int = R.layout.view_goodsinfo_bottombar

    override fun getParentView(): LinearLayout = this

    override fun initView(goodsDetail: GoodsDetail) {
        // One 24dp radius is set on both button backgrounds, each cast to GradientDrawable before
        // its cornerRadius is changed.
        val radius = 24f.dp
        leftBtn.apply {
            val gd: GradientDrawable? = background as GradientDrawable
            gd?.cornerRadius = radius
        }
        rightBtn.apply {
            val gd: GradientDrawable? = background as GradientDrawable
            gd?.cornerRadius = radius
        }

        //去首页
        goHome.setOnClickListener {
            PageNavigator.openMainTab(activity, 0)
        }
        //购物车
        goShopCar.setOnClickListener {
            if (App.mAppConfig.isLogin()) {
                //加入购物车
                addShopCar(goodsDetail.num_iid)
            } else {
                //一键登录
                LoginUtils.toOneKeyLogin(activity)
            }
        }
        leftBtn.setOnClickListener {
            if (App.mAppConfig.isLogin()) {
                showShareDialog()
            } else {
                //一键登录
                LoginUtils.toOneKeyLogin(activity)
            }
        }
        // The buy page gets 3 as its third argument, while NewLiBaoBottomBar passes 2 to the same
        // call.
        rightBtn.setOnClickListener {
            //登录状态才可购买
            if (App.mAppConfig.isLogin()) {
                //跳转购买页
                BuyGoodsActivity.start(activity, goodsDetail, 3)
            } else {
                //一键登录
                LoginUtils.toOneKeyLogin(activity)
            }
        }

        //左侧底部
        //非登录状态不显示
        leftBtnBottomTv.visibility = if (App.mAppConfig.isLogin() &&
            UserPrefs.getRoleId() >= 4 &&
            //返利金额不为0
            !SpanUtils.isZeroValue(goodsDetail.get_money)
        ) View.VISIBLE else View.GONE
        // The caption text is filled whatever visibility was chosen above, with get_money passed
        // through removeDecimalPoint and framed as 赚…元.
        val aboutMoney = goodsDetail.get_money
        leftBtnBottomTv.text = "赚" + aboutMoney.removeDecimalPoint() + "元"
        //右侧底部
        val youMi = goodsDetail.yo_money
        // yo_money is compared with 0 directly, so only an exact zero hides this caption; for
        // example, 10 shows 送10优米.
        rightBtnBottomTv.visibility = if (youMi == 0) View.GONE else View.VISIBLE
        rightBtnBottomTv.text = "送" + youMi + "优米"

    }

    /**
     * 添加到购物车
     */
    private fun addShopCar(productId: String) {
        activity.showLoadingDialog()
        // The request adds quantity 1 with action "add", and bindToLifecycle ties the subscription
        // to the activity before the two scheduler transformers are applied in order.
        ApiClient.getApiService()
            .addCartProduct(productId, 1, "add")
            .compose(activity.bindToLifecycle())
            .compose(RxSchedulers.ioRaw())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<ApiResponse<*>>() {
                override fun onSuccess(baseModel: ApiResponse<*>) {
                    activity.dismissLoadingDialog()
                    // The event name addShopCar with value 3 reaches onClickListener only after
                    // the server accepts the add.
                    onClickListener(ClickEvent("addShopCar", 3))
                    ToastUtils.showToastReplacing("添加成功", Toast.LENGTH_SHORT)
                }

                // A failure dismisses the dialog too, but shows a toast only when the error
                // carries a non-empty errorMsg.
                override fun onError(error: ApiException) {
                    activity.dismissLoadingDialog()
                    if (!TextUtils.isEmpty(error.errorMsg)) {
                        ToastUtils.show(error.errorMsg)
                    }
                }
            })
    }
}
