/*
 * Builds a goods-detail bottom bar: initView rounds the two action buttons, hides the cart entry,
 * and wires the home, share and buy actions. Login state from App.mAppConfig and the cached role
 * id from UserPrefs decide what is shown. A role id of 10 or more hides the buy button, and it is
 * also required for the earnings label under the share button. Share and buy both send a
 * logged-out user to one-key login instead.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity
import com.solravo.app.widget.NoClickView
import app.core.isEmptyOr0
import app.core.removeDecimalPoint
import com.solravo.app.util.dp
import app.util.LoginUtils
import app.util.PageNavigator
import app.util.UserPrefs

class SddVipGoodsBottomBar(context: BaseActivity<*>) : BaseBottomBar(context) {

    override fun getLayoutId(): Int {
        return R.layout.view_goodsinfo_bottombar
    }

    override fun getParentView(): LinearLayout {
        return this
    }

    override fun initView(goodsDetail: GoodsDetail) {
        // The cast assumes the button background is a GradientDrawable; any other drawable type
        // throws ClassCastException here.
        findViewById<NoClickView>(R.id.leftBtn).background.let {
            it as GradientDrawable
            it.cornerRadius = 24f.dp
        }

        findViewById<NoClickView>(R.id.rightBtn).background.let {
            it as GradientDrawable
            it.cornerRadius = 24f.dp
        }


        findViewById<LinearLayout>(R.id.goShopCar).visibility = View.GONE
        findViewById<LinearLayout>(R.id.goHome).setOnClickListener {
            PageNavigator.openMainTab(context, 0)
        }
        findViewById<NoClickView>(R.id.leftBtn).setOnClickListener {
            if (App.mAppConfig.isLoggedIn()) {
                showShareDialog()
            } else {
                LoginUtils.instance.toOneKeyLogin(context)
            }

        }

        // This is checked only when logged in, so a logged-out user always sees the buy button;
        // its click listener below is attached either way.
        if(App.mAppConfig.isLoggedIn()){
            //vip 会员不能升级
            val userInfo = UserPrefs.getCachedUserInfo()
            if (userInfo.three_role_id.toInt() >= 10) {
                findViewById<NoClickView>(R.id.rightBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rightBtnLl).visibility = View.GONE
            }
        }
        findViewById<NoClickView>(R.id.rightBtn).setOnClickListener {
            if (App.mAppConfig.isLoggedIn()) {
                BuyGoodsActivity.start(context, goodsDetail, 8)
            } else {
                LoginUtils.instance.toOneKeyLogin(context)
            }
        }

        // The conditions short-circuit left to right, so the cached user info is read only for a
        // logged-in user with a nonzero share amount.
        findViewById<TextView>(R.id.leftBtnBottomTv).visibility =
            if (!App.mAppConfig.isLoggedIn() || goodsDetail.share_money.isEmptyOr0() || UserPrefs.getCachedUserInfo().three_role_id.toInt() < 10) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.leftBtnBottomTv).text =
            "赚" + goodsDetail.share_money.removeDecimalPoint() + "元"
        findViewById<TextView>(R.id.rightBtnBottomTv).visibility = View.GONE

    }


}
