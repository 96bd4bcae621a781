/*
 * Shows the withdrawable balance screen. initData reads a balance string from the intent and wires
 * the buttons. Each onStart shows a loading dialog and calls presenter.getIsAgent. setIsAngent
 * takes a MyRemainMoneyInfo, replaces the shown balance, and inflates the star-coin section only
 * when its currency is non-empty. Transfer and withdraw are gated by UserPrefs: withdraw first
 * checks for a missing open id and asks the presenter for WXAuthorization, then checks the
 * withdraw password, which both actions require before their screens open.
 */
package com.solravo.app.ui.my.remain

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.ui.my.psw.SetPayPswActivity
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity
import com.solravo.app.ui.my.remain.submit.RemainActivity
import com.solravo.app.ui.my.remain.transfer.TransferActivity
import app.ui.my.remain.MyRemainPresenter
import app.util.AppUtils
import app.util.ResourceUtils
import app.util.UserPrefs
import app.ui.MessageDialog
import java.util.concurrent.TimeUnit

class MyRemainActivity : BaseActivity<MyRemainPresenter>() {

    /**
     * Stays null until the star-coin ViewStub is first inflated; a ViewStub can be inflated only
     * once, so this guards the repeated calls that come from every onStart.
     */
    private var mStarCoin: View? = null
    private var mRemainMoney: String? = null
    private var type = TYPE_DEFAULT

    companion object {
        const val TYPE_DEFAULT = 1
        const val KEY_ACTIVITY_TYPE = "key_activity_type"
        const val KEY_REMAIN_MONEY = "remain_money_key"
        const val SOURCE_STAR_COIN = "star_coin"
        const val SOURCE_REMAIN = "remain"
    }

    override fun initData(savedInstanceState: Bundle?) {

        type = intent.getIntExtra(KEY_ACTIVITY_TYPE, TYPE_DEFAULT)
        // May be null when the extra is missing, in which case tv_money starts out blank until
        // setRemainMoney fills it.
        mRemainMoney = intent.getStringExtra(KEY_REMAIN_MONEY)
        initTop()
    }

    /**
     * Runs every time the screen becomes visible again, for example after returning from a
     * transfer or withdrawal, so the balance is fetched again each time.
     */
    override fun onStart() {
        super.onStart()
        showLoadingDialog()
        presenter.getIsAgent()
    }


    private fun initTop() {
        findViewById<LinearLayout>(R.id.back).setOnClickListener { finish() }
        findViewById<Button>(R.id.transfer).setOnClickListener {
            if (UserPrefs.isWithdrawPassSet()) {
                TransferActivity.start(this)
            } else {
                showSetPswDialog()
            }
        }

        // The order matters: a missing open id is handled before the password check, and
        // RemainActivity opens only when both pass.
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (UserPrefs.hasNoOpenId()) {
                presenter!!.WXAuthorization()
            } else if (!UserPrefs.isWithdrawPassSet()) {
                showSetPswDialog()
            } else {
                RemainActivity.start(this)
            }
        }

        findViewById<TextView>(R.id.tv_money).setTypeface(AppUtils.getDinTypeface())
        findViewById<TextView>(R.id.tv_money).text = mRemainMoney
        findViewById<TextView>(R.id.tv_des).text = "可提现余额(元)"
        // Ignore repeated taps within one second
        findViewById<TextView>(R.id.account_detail).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe { MyMoneyDetailActivity.start(this, SOURCE_REMAIN) }
    }


    private fun showSetPswDialog() {
        // The condition is checked again here, so a call made while the password is already set
        // shows nothing.
        if (!UserPrefs.isWithdrawPassSet()) {
            showTitledConfirmDialog(ResourceUtils.getString(R.string.my_tip), "为确保余额资金安全，请先设置东方元支付密码", "马上设置", "取消",
                    object : MessageDialog.ConfirmListener {
                        override fun cancel() = false

                        override fun onConfirm() {
                            SetPayPswActivity.start(this@MyRemainActivity)
                        }

                    })
        }
    }

    private fun setRemainMoney(money: String) {
        dismissLoadingDialog()
        mRemainMoney = money
        findViewById<TextView>(R.id.tv_money).text = money
    }

    /**
     * Receives the result of getIsAgent; the balance is written first, then the optional star-coin
     * section is updated from the same data.
     */
    fun setIsAngent(data: MyRemainMoneyInfo) {
        dismissLoadingDialog()
        val money = data.money
        setRemainMoney(money)
        initStarCoin(data)
    }

    private fun initStarCoin(data: MyRemainMoneyInfo) {
        // A null or empty currency returns before inflating, so the stub stays uninflated and the
        // section is not shown.
        if (data.currency.isNullOrEmpty()) return
        if (null == mStarCoin) {
            mStarCoin = findViewById<ViewStub>(R.id.star_coin_vs).inflate()
        }
        // Looked up after inflation, since these views exist only once the stub's layout is in the
        // hierarchy.
        findViewById<TextView>(R.id.starCoinTv).apply {
            typeface = AppUtils.getDinTypeface()
            text = data.currency
        }

        // Throttled like the account detail link, but opens the detail screen with
        // SOURCE_STAR_COIN instead of SOURCE_REMAIN.
        findViewById<TextView>(R.id.starCoinDetailTv).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe { MyMoneyDetailActivity.start(this, SOURCE_STAR_COIN) }
    }


    override fun initStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_remain
    }

    override fun newP() = MyRemainPresenter(App.mAppConfig)

    /**
     * Repeats the withdraw path without the open id check: it opens RemainActivity if a withdraw
     * password is set, and otherwise shows the set-password prompt.
     */
    fun bindWX() {
        if (UserPrefs.isWithdrawPassSet()) {
            RemainActivity.start(this)
        } else {
            showSetPswDialog()
        }
    }
}
