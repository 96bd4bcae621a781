/*
 * Collects a handwritten signature and sends it, together with the agreement URL received at
 * launch, to the presenter for upload. launch stores the URL under the extra "key", and initData
 * reads it back and wires the back, clear and commit buttons. The hint text is hidden or shown by
 * the signature view's signed and cleared callbacks. After the tip dialog is confirmed, the screen
 * opens MyAngleAgreementActivity with the URL and closes. An "angle_agreement_sign" event also
 * closes it.
 */
package com.solravo.app.ui.my.angle

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import app.ui.dialog.TipDialog
import com.solravo.app.utils.EventMessage
import app.presenter.angle.SignPresenter
import app.util.ToastUtils
import com.solravo.app.widget.sign.SignatureView
import kotlinx.android.synthetic.main.act_sign.*
import me.jessyan.autosize.AutoSizeCompat

class SignActivity : BaseActivity<SignPresenter>() {
    companion object {
        /**
         * The key "key" must match the one initData reads back into mAgreementUrl.
         */
        fun launch(context: Context, url: String) {
            Intent(context, SignActivity::class.java).apply {
                putExtra("key", url)
            }.run {
                context.startActivity(this)
            }
        }

    }

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mAgreementUrl: String

    /**
     * Back press and outside touches are disabled, so the sure button is the only way out; url
     * must be non-null by then because url!! throws otherwise.
     */
    fun showTip(url: String?) {
        TipDialog(this).apply {
            setBackPressEnabled(false)
                    .setSureText("知道了")
                    .setTitleText("温馨提示")
                    .setContentText("资料已补充完善，已正式加入天使合伙人计划！")
                    .setSureClickListener(View.OnClickListener {
                        dismiss()
                        MyAngleAgreementActivity.start(this@SignActivity, url!!)
                        finish()
                    })
            show()
            setCanceledOnTouchOutside(false)
        }
    }


    // Adapts screen density to a 375-wide design before resources are used
    override fun getResources(): Resources {
        // The density is converted on every call, so each resource lookup uses the adapted
        // metrics.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, false)
        return super.getResources()
    }


    override fun newP(): SignPresenter = SignPresenter(App.mAppConfig)

    override fun getLayoutId(): Int = R.layout.act_sign

    override fun initData(savedInstanceState: Bundle?) {
        mAgreementUrl = intent.getStringExtra("key")
        tv_center.setText("签署合同")
        tv_center.setTextSize(20f)
        tv_center.paint.isFakeBoldText = true
        iv_back_left.setOnClickListener {
            finish()
        }
        resign.setOnClickListener {
            writeName.clear()
        }
        commit.setOnClickListener {
            // An empty pad only shows a toast; otherwise the current signature bitmap and the
            // stored URL are handed to the presenter.
            if (writeName.isEmpty) {
                ToastUtils.showToast("请签名")
            } else {
                getP().uploadPhotos(writeName.getSignatureBitmap(), mAgreementUrl)
            }
        }
        // Keeps the hint visible exactly while the pad has no strokes, including after resign
        // clears it.
        writeName.setOnSignedListener(object : SignatureView.SignatureListener {
            override fun onSigned() {
                tipTv.visibility = View.GONE
            }

            override fun onClear() {
                tipTv.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Only "angle_agreement_sign" closes the screen; other event types get just the base handling.
     */
    override fun eventMessage(message: EventMessage?) {
        super.eventMessage(message)
        if ("angle_agreement_sign" == message?.eventType) {
            finish()
        }
    }
}
