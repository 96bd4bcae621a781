/*
 * Builds the goods-detail bottom bar for a Taobao item. The base class gets its layout through
 * getLayoutId and this view as its parent through getParentView. initView reads one GoodsDetail
 * and hides the cart. It then wires the home, share and buy taps and sets the two captions under
 * the buttons from the money fields. The click listeners keep that GoodsDetail, so a later tap
 * uses the values it had when the bar was built.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom

import android.view.View
import android.widget.LinearLayout
import app.core.isEmptyOr0
import app.core.removeDecimalPoint
import app.util.LoginUtils
import app.util.PageNavigator
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import kotlinx.android.synthetic.main.view_goodsinfo_bottombar.view.*

/**
 * Bottom bar for Taobao goods (type 1): share on the left, buy on Taobao on the right; no cart.
 * Without a coupon the buy goes through item_url, otherwise through coupon_click_url.
 */
class NewTaoBaoBottomBar(context: BaseActivity<*>) : BaseBottomBar(context) {

    override fun getLayoutId(): Int = R.layout.view_goodsinfo_bottombar

    override fun getParentView(): LinearLayout = this

    override fun initView(goodsDetail: GoodsDetail) {
        goShopCar.visibility = View.GONE
        goHome.setOnClickListener {
            PageNavigator.openMainTab(activity, 0)
        }
        leftBtn.setOnClickListener {
            // Login is checked when the tap happens, not when the bar is built, so a user who logs
            // in after the page opened can share without the bar being rebuilt.
            if (App.mAppConfig.isLoggedIn()) {
                PageNavigator.openGoodsShare(activity, goodsDetail.num_iid, 1)
            } else {
                LoginUtils.toOneKeyLogin(activity)
            }
        }
        rightBtn.setOnClickListener {
            if (App.mAppConfig.isLoggedIn()) {
                // When isEmptyOr0 holds for coupon_price, the plain item_url opens; with any
                // coupon value, the coupon_click_url opens instead.
                PageNavigator.openTaobaoUrl(
                    if (goodsDetail.coupon_price.isEmptyOr0()) goodsDetail.item_url else goodsDetail.coupon_click_url
                )
            } else {
                LoginUtils.toOneKeyLogin(activity)
            }
        }
        // The login state here is read only once, at build time, so this caption does not appear
        // if the user logs in later while the page stays open.
        leftBtnBottomTv.visibility =
            if (App.mAppConfig.isLoggedIn() && !goodsDetail.get_money.isEmptyOr0()) View.VISIBLE else View.GONE
        // The text is set even when the caption is hidden, so making it visible later needs no new
        // text.
        leftBtnBottomTv.text = "赚" + goodsDetail.get_money.removeDecimalPoint() + "元"
        // This uses the same coupon_price test as the buy tap, so the coupon caption shows exactly
        // when the buy opens the coupon url.
        rightBtnBottomTv.visibility = if (goodsDetail.coupon_price.isEmptyOr0()) View.GONE else View.VISIBLE
        rightBtnBottomTv.text = "券" + goodsDetail.coupon_price.removeDecimalPoint() + "元"
    }
}
