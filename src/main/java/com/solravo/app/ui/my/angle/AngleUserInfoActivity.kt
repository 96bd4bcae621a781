/*
 * Shows a six-row personal info list, lets the user submit it once after a confirmation dialog,
 * and then moves on to the agreement-signing screen. initData sets up the header and list and
 * starts a getInfo load. setData takes a record, stores it and rebuilds the rows. The next button
 * either copies the row values into the six string fields and confirms before calling
 * presenter.upload, or calls uploadResult, which sets mCompleteIfo and reloads so that the
 * following setData opens SignAgreementActivity. An agreement-signed event closes the screen.
 */
package com.solravo.app.ui.my.angle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.AngleUserInfo
import com.solravo.app.model.my.AngleUserInfoData
import app.ui.dialog.TipDialog
import com.solravo.app.utils.EventMessage
import app.presenter.angle.AngleUserInfoPresenter
import kotlinx.android.synthetic.main.act_angle_user_info.*

class AngleUserInfoActivity : BaseActivity<AngleUserInfoPresenter>() {

    // This is the last record passed to setData. The next button treats a null record, or one with
    // an empty name, as not yet submitted.
    private var userInfo: AngleUserInfo? = null
    private lateinit var name: String
    private lateinit var mobile: String
    private lateinit var identity: String
    private lateinit var areaName: String
    private lateinit var address: String
    private lateinit var mailbox: String
    // Only uploadResult sets this. Once it is true, the next button skips the confirmation path
    // and every later setData launches the signing screen.
    private var mCompleteIfo = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AngleUserInfoActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.act_angle_user_info

    override fun newP() = AngleUserInfoPresenter(App.mAppConfig)

    private val mAdapter = AngleUserInfoAdapter(null)

    override fun initData(savedInstanceState: Bundle?) {
        tv_center.text = "个人信息"
        tv_center.paint.isFakeBoldText = true

        tv_right.text = "下一步"
        tv_right.visibility = View.VISIBLE
        tv_right.setOnClickListener {
            // For example, a record with an empty name while mCompleteIfo is false takes the
            // copy-and-confirm path. A record whose name is already filled goes straight to
            // uploadResult.
            if (userInfo == null || userInfo?.name.isNullOrEmpty()) {
                if (!mCompleteIfo) {
                    // Rows are matched to fields by position, so indices 0 to 5 must follow the
                    // order of the rows added in setData. If there are fewer than six rows, some
                    // lateinit fields stay unassigned, and reading them in showTip would throw.
                    var i = 0
                    for (info in mAdapter.data) {
                        run {
                            when (i) {
                                0 -> name = info.value
                                1 -> mobile = info.value
                                2 -> identity = info.value
                                3 -> areaName = info.value
                                4 -> address = info.value
                                5 -> mailbox = info.value
                            }
                        }
                        i++
                    }
                    showTip()
                } else {
                    uploadResult()
                }
            } else {
                uploadResult()
            }
        }

        iv_back_left.setOnClickListener { finish() }

        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter

        showLoadingDialog()
        presenter.getInfo()
    }

    private fun showTip() {
        val dialog = TipDialog(this)
        dialog
            .setSureText("立即提交")
            .setCancelText("取消")
            .setTitleText("温馨提示")
            .setContentText("请确保所有信息必须按真实信息填写，一旦提交不可更改")
            .setSureClickListener {
                dialog.dismiss()

                showLoadingDialog()
                // This sends the values copied at click time, not what the adapter holds when the
                // dialog is confirmed.
                presenter.upload(
                    name,
                    mobile,
                    identity,
                    areaName,
                    address,
                    mailbox
                )
            }.show()
    }

    // The flag must be set before the reload, because setData checks it to decide whether to
    // navigate.
    fun uploadResult() {
        mCompleteIfo = true
        showLoadingDialog()
        presenter.getInfo()
    }

    fun setData(info: AngleUserInfo?) {
        dismissLoadingDialog()

        userInfo = info

        val list = ArrayList<AngleUserInfoData>()

        // The third argument is true whenever the field is null or empty. Only the area row also
        // passes that same test as its fourth argument.
        list.add(AngleUserInfoData("姓名", info?.name ?: "", info?.name.isNullOrEmpty(), false))
        list.add(AngleUserInfoData("联系电话", info?.mobile ?: "", info?.mobile.isNullOrEmpty(), false))
        list.add(AngleUserInfoData("身份证号", info?.identity ?: "", info?.identity.isNullOrEmpty(), false))
        list.add(
            AngleUserInfoData(
                "所在地区",
                info?.areaName ?: "",
                info?.areaName.isNullOrEmpty(),
                info?.areaName.isNullOrEmpty()
            )
        )
        list.add(
            AngleUserInfoData(
                "详细地址",
                info?.address ?: "",
                info?.address.isNullOrEmpty(),
                false
            )
        )
        list.add(
            AngleUserInfoData(
                "邮箱信息",
                info?.mailbox ?: "",
                info?.mailbox.isNullOrEmpty(),
                false
            )
        )

        mAdapter.setNewData(list)


        // This is reached only after uploadResult has run, so the first load from initData never
        // navigates.
        if (mCompleteIfo) {
            SignAgreementActivity.launch(this)
        }
    }

    override fun eventMessage(eventMessage: EventMessage?) {
        super.eventMessage(eventMessage)
        // The screen finishes once the agreement is signed.
        if ("angle_agreement_sign" == eventMessage?.eventType) {
            finish()
        }
    }

}
