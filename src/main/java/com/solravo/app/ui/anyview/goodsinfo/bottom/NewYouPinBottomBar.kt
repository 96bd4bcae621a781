/*
 * Builds the goods-detail bottom bar for a YouPin item. It uses the same layout and base class as
 * the Taobao bar, but the buy tap stays in the app and the captions come from other fields.
 * initView hides the cart and wires home, share and buy. Login is checked at tap time for share
 * and buy, and once at build time for the share caption.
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
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity
import kotlinx.android.synthetic.main.view_goodsinfo_bottombar.view.*

/**
 * Bottom bar for YouPin goods (type 4): share on the left, buy on the right; no cart. Both need
 * a logged-in user.
 */
class NewYouPinBottomBar(context: BaseActivity<*>) : BaseBottomBar(context) {

    override fun getLayoutId(): Int = R.layout.view_goodsinfo_bottombar

    override fun getParentView(): LinearLayout = this

    override fun initView(goodsDetail: GoodsDetail) {
        goShopCar.visibility = View.GONE
        goHome.setOnClickListener {
            PageNavigator.openMainTab(activity, 0)
        }
        leftBtn.setOnClickListener {
            if (App.mAppConfig.isLoggedIn()) {
                // 4 is the goods type passed to the share page, the same type this bar passes to
                // BuyGoodsActivity.
                PageNavigator.openGoodsShare(activity, goodsDetail.num_iid, 4)
            } else {
                LoginUtils.toOneKeyLogin(activity)
            }
        }
        rightBtn.setOnClickListener {
            if (App.mAppConfig.isLoggedIn()) {
                // The whole GoodsDetail goes to the in-app order screen with type 4, instead of an
                // external url as in the Taobao bar.
                BuyGoodsActivity.start(activity, goodsDetail, 4)
            } else {
                LoginUtils.toOneKeyLogin(activity)
            }
        }
        // This caption uses share_money, not get_money as the Taobao bar does.
        leftBtnBottomTv.visibility =
            if (App.mAppConfig.isLoggedIn() && !goodsDetail.share_money.isEmptyOr0()) View.VISIBLE else View.GONE
        leftBtnBottomTv.text = "赚" + goodsDetail.share_money.removeDecimalPoint() + "元"
        // yo_money is compared as a number: with 12 the caption reads "送12优米", and with 0 it is
        // hidden.
        rightBtnBottomTv.visibility = if (goodsDetail.yo_money == 0) View.GONE else View.VISIBLE
        rightBtnBottomTv.text = "送" + goodsDetail.yo_money + "优米"
    }
}
