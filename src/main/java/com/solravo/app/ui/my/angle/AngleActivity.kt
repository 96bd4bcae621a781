/*
 * Runs a join-and-pay flow driven by a status value. initData asks the presenter for info with
 * RequestDataType, and setData maps info.status to the status button's tag and text. A click on
 * tag 1 requests info again with ToPayType, and that reply makes setData open the balance pay
 * dialog instead of redrawing. Choosing in that dialog leads either to a password prompt or to a
 * prompt to set a password first. The entered password is encrypted and sent to presenter.pay, and
 * the outcome comes back through payResult. An "angle_agreement_sign" event reloads the screen.
 */
package com.solravo.app.ui.my.angle

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.BaseAngleInfo
import app.ui.MessageDialog
import app.ui.dialog.BalancePayDialog as OneTypesOfPayDialog
import app.ui.dialog.PasswordInputDialog as PswInputDialog
import app.ui.dialog.TipDialog
import com.solravo.app.ui.my.psw.SetPayPswActivity
import com.solravo.app.utils.EventMessage
import app.util.crypto.AESUtils
import app.util.DensityUtils
import app.util.GradientUtils
import app.util.ImageLoader2
import app.util.ResourceUtils
import app.util.UserPrefs
import com.solravo.app.widget.PasswordView
import app.presenter.angle.AnglePresenter

class AngleActivity : BaseActivity<AnglePresenter>() {

    /**
     * This is assigned only in psdDialog, but payResult reads it, so payResult must only run after
     * psdDialog has built the dialog.
     */
    private lateinit var pswDialog: PswInputDialog
    override fun newP(): AnglePresenter {
        return AnglePresenter(App.mAppConfig)
    }

    /**
     * Created once in toPay and then reused, so its listener is attached only once.
     */
    private var payDialog: OneTypesOfPayDialog? = null
    private fun psdDialog() {
        // Each call builds a new dialog and replaces the previous reference.
        pswDialog = PswInputDialog(this)
        pswDialog.setInputListener(object : PasswordView.TextChangedListener {
            override fun onInputComplete(psw: CharSequence?) {
                showLoadingDialog()
                // The password is passed through AESUtils.encryptRsa before reaching the
                // presenter; payResult closes the loading dialog.
                presenter.pay(AESUtils.encryptRsa(psw.toString()))
            }

            override fun onTextChanged(psw: CharSequence?) {

            }

        })
        pswDialog.show()
    }

    private fun showSetPswDialog() {
        showTitledConfirmDialog(
            ResourceUtils.getString(R.string.my_tip),"为确保余额资金安全，请先设置东方元支付密码",
            "马上设置", "取消",
            object : MessageDialog.ConfirmListener {
                override fun onConfirm() {
                    SetPayPswActivity.start(this@AngleActivity)
                }

                override fun cancel(): Boolean {
                    return false
                }
            })
    }

    private fun toPay() {
        if (payDialog == null) {
            payDialog = OneTypesOfPayDialog(this)
            payDialog?.listener = object : OneTypesOfPayDialog.OnPaySelectListener {
                override fun onPaySelect(index: Int, select: Boolean) {
                    // Only an unselected event acts, and index is ignored. The pay dialog is
                    // dismissed whether the password prompt or the set-password prompt opens.
                    if (!select) {
                        if (UserPrefs.isWithdrawPassSet()) {
                            psdDialog()
                        } else {
                            showSetPswDialog()
                        }

                        payDialog?.dismiss()
                    }
                }
            }
        }
        // Balance and title are refreshed from the latest info every time the dialog is shown, and
        // either may be null.
        payDialog?.balance = info?.userMoney
        payDialog?.setTitle(info?.angelMoney)
        payDialog?.show()
    }

    /**
     * On success the button moves to tag 2 and the password dialog closes. On failure the password
     * dialog stays open and shows errorTip.
     */
    fun payResult(result: Boolean, errorTip: String = "") {
        dismissLoadingDialog()
        if (result) {
            val button = findViewById<TextView>(R.id.statusTv)
            button.tag = 2
            button.text = "立即完善资料"
            showTipDialog()
            pswDialog.dismiss()
        } else {
            pswDialog.showError(true, errorTip)
        }
    }

    /**
     * These type codes go to presenter.getInfo and come back in setData, where they choose between
     * redrawing the screen and opening payment.
     */
    private val RequestDataType = 1
    private val ToPayType = 2

    /**
     * The loading dialog opened here is closed in setData.
     */
    private fun requestData(type : Int) {
        showLoadingDialog()
        presenter.getInfo(type)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_angle
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_center).text = "天使计划"
        findViewById<TextView>(R.id.tv_center).paint.isFakeBoldText = true
        findViewById<TextView>(R.id.statusTv).background = GradientUtils
            .createSolidDrawable(R.color.color_FF035B, DensityUtils.dp2px(18.0f).toFloat())
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        // The click handler stays empty unless setData sees status 3 with a non-empty contract and
        // replaces it.
        findViewById<TextView>(R.id.tv_right).setOnClickListener { }
        // The status button's tag decides what a click does
        findViewById<TextView>(R.id.statusTv).setOnClickListener {
            // Tags come from setData and payResult. Tag 1 fetches fresh info and then pays, and
            // tags 2 and 3 both open user info. Tag 4, or no tag before the first reply, does
            // nothing.
            when (it.tag) {
                1 -> {
                    requestData(ToPayType)
                }
                2 -> {
                    AngleUserInfoActivity.start(this@AngleActivity)
                }

                3 -> AngleUserInfoActivity.start(this@AngleActivity)
                else -> {
                }
            }
        }

        requestData(RequestDataType)
    }

    private fun showTipDialog() {
        val dialog = TipDialog(this)
        dialog.setSureText("立即完善")
            .setCancelText("取消")
            .setTitleText("申请成功！")
            .setContentText("请继续完善天使合伙人资料确保享受的权益能正常使用")
            .setSureClickListener {
                dialog.dismiss()
                AngleUserInfoActivity.start(this@AngleActivity)
            }
            .show()
    }

    fun setData(info: BaseAngleInfo?, type : Int) {
        dismissLoadingDialog()
        this.info = info
        // info is stored before this branch so that toPay reads the new values. On this path the
        // image and button are left as they were.
        if(type == ToPayType) {
            toPay()
            return
        }
        ImageLoader2.getInstance()
            .loadImage(this, info?.angelImage, findViewById<ImageView>(R.id.angleAdIv))
        val button = findViewById<TextView>(R.id.statusTv)
        // For example, status 1 gives tag 2 with the text "立即完善资料". A null status, or a value
        // outside 0–3, leaves the button unchanged.
        if (info?.status == 0) {
            button.tag = 1
            button.text = "立即加入"
            return
        }

        if (info?.status == 1) {
            button.tag = 2
            button.text = "立即完善资料"
            return
        }

        if (info?.status == 2) {
            button.tag = 3
            button.text = "立即完善资料"
            return
        }

        if (info?.status == 3) {
            button.tag = 4
            button.text = "已成功加入"
            button.isEnabled = false
            (button.background as GradientDrawable).setColor(
                ResourceUtils.getColor(R.color.color_orange_80)
            )
            if (!info?.contract.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_right).apply {
                    text = "我的合同"
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // info is read again when the link is clicked, so the link follows the
                        // latest setData.
                        info?.contract!!.apply {
                            if (!isNullOrEmpty()) {
                                MyAngleAgreementActivity.start(this@AngleActivity, this)
                            }
                        }
                    }
                }
            }
            return
        }
    }

    /**
     * Holds the latest reply passed to setData and stays null until the first one arrives.
     */
    private var info: BaseAngleInfo? = null

    override fun eventMessage(eventMessage: EventMessage?) {
        super.eventMessage(eventMessage)
        if ("angle_agreement_sign" == eventMessage?.eventType) {
            // 1 equals RequestDataType, so signing the agreement redraws the status from fresh
            // info.
            requestData(1)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AngleActivity::class.java))
        }
    }
}
