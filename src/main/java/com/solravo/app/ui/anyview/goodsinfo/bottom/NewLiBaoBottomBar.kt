/*
 * Fills the same bottom-bar layout for gift-pack goods, with the cart icon hidden so only home,
 * share and buy remain. Share and buy require login and otherwise open one-key login, and buy
 * passes 2 to BuyGoodsActivity.start. Both captions share one visibility flag and one amount,
 * which is get_money after removeDecimalPoint, labelled 赚 on the left and 省 on the right.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity
import kotlinx.android.synthetic.main.view_goodsinfo_bottombar.view.*
import app.core.isEmptyOr0
import app.core.removeDecimalPoint
import com.solravo.app.util.dp
import app.util.LoginUtils
import app.util.PageNavigator
import app.util.UserPrefs

/**
 * 礼包，隐藏底部购物车图标
 */
class NewLiBaoBottomBar(context: BaseActivity<*>) : BaseBottomBar(context) {

    override fun getLayoutId(): Int = R.layout.view_goodsinfo_bottombar

    override fun getParentView(): LinearLayout = this

    override fun initView(goodsDetail: GoodsDetail) {
        //购物车,隐藏
        goShopCar.visibility = View.GONE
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


        leftBtn.setOnClickListener {
            if (App.mAppConfig.isLogin()) {
                showShareDialog()
            } else {
                //一键登录
                LoginUtils.toOneKeyLogin(activity)
            }
        }
        rightBtn.setOnClickListener {
            //登录状态才可购买
            if (App.mAppConfig.isLogin()) {
                //跳转购买页
                BuyGoodsActivity.start(
                    activity,
                    goodsDetail,
                    2
                )
            } else {
                //一键登录
                LoginUtils.toOneKeyLogin(activity)
            }
        }

        //左侧底部,仅登录、等级高于v7且有返利金额时显示
        var show = true
        // The role test here is strictly above 7 and the amount test is isEmptyOr0, unlike the >=
        // 4 and SpanUtils check in NewBaoPinBottomBar; a role of 7 therefore hides both captions.
        if (App.mAppConfig.isLogin()
            && UserPrefs.getRoleId() > 7
            && !goodsDetail.get_money.isEmptyOr0()
        ) {
            show = true
        } else {
            show = false
        }
        // The left and right captions take this one flag, so they are always shown or hidden
        // together.
        leftBtnBottomTv.visibility =
            (if (show) View.VISIBLE else View.GONE)
        val aboutMoney = goodsDetail.get_money.removeDecimalPoint()
        leftBtnBottomTv.text = "赚" + aboutMoney + "元"

        //右侧底部
        rightBtnBottomTv.visibility =
            (if (show) View.VISIBLE else View.GONE)
        // The right caption shows the same get_money amount as the left, not yo_money.
        rightBtnBottomTv.text = "省" + aboutMoney + "元"
    }
}
