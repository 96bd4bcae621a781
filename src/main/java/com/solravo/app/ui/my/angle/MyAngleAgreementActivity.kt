/*
 * Shows a contract image whose URL is passed in the starting intent and lets the user save it to
 * the device. Glide downloads the image to a file. That file is decoded into a bitmap for saving
 * and also shown in a zoomable view. The save button needs the bitmap to be decoded first. On
 * Android M and later it asks for storage permissions before saving. Leaving by the back arrow or
 * the back key posts an "angle_agreement_sign" event and then closes the screen.
 */
package com.solravo.app.ui.my.angle

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.util.AppUtils
import app.util.ImageLoader2
import app.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.utils.EventMessage
import app.presenter.angle.MyAngleAgreementPresenter
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.act_my_angel_agreement.*
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 我的合同
 */
class MyAngleAgreementActivity : BaseActivity<MyAngleAgreementPresenter>() {

    /**
     * Set in initData from the "key" extra that start puts into the intent.
     */
    private lateinit var url: String
    /**
     * Set only once the download finishes. loadPic checks that it is initialized before using it.
     */
    private lateinit var mBitmap: Bitmap

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, MyAngleAgreementActivity::class.java).apply {
                putExtra("key", url)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_my_angel_agreement
    }

    override fun newP(): MyAngleAgreementPresenter {
        return MyAngleAgreementPresenter(App.mAppConfig)
    }

    override fun initData(savedInstanceState: Bundle?) {
        url = intent.getStringExtra("key")
        tv_center.text = "我的合同"
        tv_center.paint.isFakeBoldText = true

        tv_right.text = "下载"
        tv_right.visibility = View.VISIBLE
        tv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Below M, storage permissions are granted at install time, so the image is saved
                // straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission()
                } else {
                    loadPic()
                }
            }
        })

        iv_back_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                back()
            }
        })

        val mGlide = Glide.with(this)
        mGlide
            .download(url)
            .into(object : SimpleTarget<File>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {

                    mBitmap = ImageUtils.getBitmapByFile(resource)
                    dismissLoadingDialog()
                    // The view opens at scale 1 with its centre at the top-left corner of the
                    // image.
                    agreementIv.setImage(
                        ImageSource.uri(Uri.fromFile(resource)),
                        ImageViewState(1f, PointF(0f, 0f), 0)
                    )
                }
            })
    }

    private fun loadPic() {
        // A tap before the download has finished does nothing and shows no message.
        if (!::mBitmap.isInitialized) return
        ImageLoader2.getInstance().saveBitmap(this,mBitmap)
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
    }

    fun requestPermission() {
        AppUtils.requestPermissionsGranted(
            this@MyAngleAgreementActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(Consumer { granted ->
            if (granted) {
                // If the permission is denied, nothing is saved and no message is shown.
                loadPic()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back key runs the same event-and-finish path as the back arrow, so listeners hear of
        // it either way.
        back()
    }

    private fun back() {
        val event = EventMessage().apply {
            eventType = "angle_agreement_sign"
        }
        EventBus.getDefault().post(event)
        finish()
    }
}
