/*
 * Builds a goods-detail bottom bar that inflates its own layout and wires share and order buttons,
 * each throttled to one accepted tap per second. The click handlers read the goodsDetail property
 * when they fire, so it must hold the current item by then. Ordering first runs fetchData and
 * opens the order screen only on success, otherwise it shows a toast. setGoodsDetail fills the
 * reward and share labels for logged-in users only.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.interf.BaseBottomBar
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.order.sureorder.singleGoods.SureOrderActivity
import com.solravo.app.widget.NoClickView
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse as ApiResponse
import app.util.PageNavigator
import app.util.ToastUtils
import app.util.UserPrefs as UserInfoConfig
import java.util.concurrent.TimeUnit

class StarStoreBottomBar(context: Context, isLogin: Boolean) : BaseBottomBar(context, isLogin) {

    init {
        // With attachToRoot set to true, the layout's views are added to this bar, and initView
        // then finds them by id, so the inflate must run first.
        LayoutInflater.from(context).inflate(R.layout.youpin_bottom_btn, this, true)
        initView()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.award_ll).visibility = View.GONE
        findViewById<TextView>(R.id.show_award).visibility = View.GONE
        // throttleFirst passes a tap and drops the others within one second after it: taps at 0,
        // 0.4 and 1.2 seconds open the share screen twice.
        findViewById<NoClickView>(R.id.bg_3).clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    PageNavigator.openGoodsShare(context as BaseActivity<*>, goodsDetail.num_iid.toString(), 7)
                }
        findViewById<NoClickView>(R.id.bg_2).clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    (context as BaseActivity<*>).showLoadingDialog()
                    // Both callbacks dismiss the loading dialog shown above, so it closes whether
                    // the request succeeds or fails.
                    fetchData(goodsDetail.num_iid.toString()).subscribe(object : ApiObserver<ApiResponse<*>>(){
                        override fun onSuccess(response: ApiResponse<*>) {
                            (context as BaseActivity<*>).dismissLoadingDialog()
                            SureOrderActivity.start(context, goodsDetail, 7)
                        }

                        override fun onError(e: ApiException) {
                            (context as BaseActivity<*>).dismissLoadingDialog()
                            ToastUtils.showToast(e.errorMessage)
                        }
                    })
        }
    }

    override fun setGoodsDetail(detail: GoodsDetail) {
        super.setGoodsDetail(detail)

        // When logged out, nothing here changes, so the labels keep whatever the layout defines.
        if (App.mAppConfig.isLoggedIn()) {
            findViewById<TextView>(R.id.show_youmi).text = "送${detail.yo_money}优米"
            findViewById<TextView>(R.id.show_youmi).visibility =
                if (detail.yo_money != 0) View.VISIBLE else View.GONE
            if (UserInfoConfig.getRoleId() >= 10) {
                findViewById<TextView>(R.id.share_bottom).text = "分享赚钱"
            } else {
                findViewById<TextView>(R.id.share_bottom).text = "分享"
            }
        }

    }
}
