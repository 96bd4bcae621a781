/*
 * Shows the agreement as a zoomable image and leads to the signing screen. initData shows a
 * loading dialog and asks the presenter for the agreement. showAgreement stores the URL, downloads
 * the file with Glide, then hides the loading dialog and displays the file. The status button
 * passes the URL to SignActivity. Like SignActivity, this screen closes on the
 * "angle_agreement_sign" event, so both close together after signing.
 */
package com.solravo.app.ui.my.angle

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.utils.EventMessage
import app.presenter.angle.SignAgreementPresenter
import kotlinx.android.synthetic.main.act_sign_agreement.*
import java.io.File

class SignAgreementActivity : BaseActivity<SignAgreementPresenter>() {
    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SignAgreementActivity::class.java))
        }

    }

    /**
     * Set only in showAgreement; tapping statusTv before the agreement arrives reads it
     * uninitialized and throws.
     */
    private lateinit var url: String

    fun showAgreement(url: String?) {
        this.url = url!!
        Glide.with(this).download(this.url).into(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                dismissLoadingDialog()
                // Requests scale 1 with centre point (0,0) and orientation 0.
                agreementIv.setImage(ImageSource.uri(Uri.fromFile(resource)), ImageViewState(1f, PointF(0f, 0f), 0))
            }
        })
    }

    override fun newP(): SignAgreementPresenter {
        return SignAgreementPresenter(App.mAppConfig)
    }


    override fun getLayoutId(): Int = R.layout.act_sign_agreement

    override fun initData(savedInstanceState: Bundle?) {
        tv_center.setText("签署合同")
        iv_back_left.setOnClickListener {
            finish()
        }
        // A custom minimum scale type makes the view use minScale, so with 1f the user cannot zoom
        // out below native size.
        agreementIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
        agreementIv.minScale = 1f

        statusTv.setOnClickListener {
            SignActivity.launch(this@SignAgreementActivity, url)
        }
        showLoadingDialog()
        getP().agreement()
    }

    override fun eventMessage(message: EventMessage?) {
        super.eventMessage(message)
        if ("angle_agreement_sign" == message?.eventType) {
            finish()
        }
    }
}
