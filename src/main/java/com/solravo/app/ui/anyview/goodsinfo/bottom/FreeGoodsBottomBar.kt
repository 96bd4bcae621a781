/*
 * Shows the free-goods variant of the bottom bar, whose single receive button starts a claim.
 * Logged-out users are sent to one-key login. For logged-in users a loading dialog is shown and
 * pickSelect is called. Success opens the order confirmation screen with the same goods. Error
 * 50006 shows a tip dialog, and any other error code toasts the server message.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom

import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiClient
import app.util.ToastUtils.showToast
import app.ui.dialog.GetFreeGoodsTipDialog as FreeGoodsTipDialog
import app.util.GradientUtils
import app.util.LoginUtils
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.order.sureorder.singleGoods.NewSureOrderActivity
import app.crypto.error.ApiException
import app.net.ApiObserver
import app.crypto.error.RequestResponse
import app.net.RxSchedulers

/**
 * 底部免费购栏目
 */
class FreeGoodsBottomBar(context: BaseActivity<*>) : BaseBottomBar(context) {
    override fun getLayoutId(): Int {
        return R.layout.view_goodsinfo_bottombar_2
    }

    /**
     * Returning this makes the base init inflate the layout directly into this bar.
     */
    override fun getParentView(): LinearLayout {
        return this
    }

    /**
     * Runs on every updateGoodsInfo call, resetting the background and replacing the click
     * listener so it captures the latest goodsDetail.
     */
    override fun initView(goodsDetail: GoodsDetail) {
        findViewById<TextView>(R.id.receive).background = GradientUtils.createRoundedGradient("#FFFF035B", "#FFFF246C", 24f)
        findViewById<TextView>(R.id.receive).setOnClickListener {

            if (App.mAppConfig.isLoggedIn()) {
                // Opened before the request; both onSuccess and onError close it.
                context.showLoadingDialog()
                pickSelect(goodsDetail)
            }else{
                LoginUtils.toOneKeyLogin(context)
            }
        }
    }

    private fun pickSelect(goodsDetail: GoodsDetail) {
        ApiClient.getApiService().pickSelect()
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(object : ApiObserver<RequestResponse<*>?>() {
                    override fun onSuccess(data: RequestResponse<*>?) {
                        context.dismissLoadingDialog()
                        NewSureOrderActivity.start(context, goodsDetail)
                    }
                    override fun onError(e: ApiException) {
                        context.dismissLoadingDialog()
                        // Only 50006 gets a dialog; every other code, 50007 included, shows
                        // errorMessage as a toast.
                        when (e.code) {
                            50006 -> {
                                FreeGoodsTipDialog(context).show()
                            }
                            50007 -> {
                                e.errorMessage.let { showToast(it) }
                            }
                            else -> {
                                e.errorMessage.let { showToast(it) }
                            }
                        }
                    }
                })
    }
}
