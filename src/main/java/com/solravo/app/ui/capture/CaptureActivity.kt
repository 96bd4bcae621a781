/*
 * Scans a QR code with the camera, and when the code is an oil-card link with a non-empty ymCode
 * parameter, asks the presenter to verify that code. Camera preview and recognition run between
 * onStart and onStop, and recognition stops after every scan result. Tapping the reScan panel
 * hides it and starts recognition again. showErrorTip and setData are the two public calls that
 * end a pending check: the first reopens the reScan panel, and the second returns the OilCardInfo
 * under the "data" extra with RESULT_CODE and closes the screen.
 */
package com.solravo.app.ui.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import app.core.paramFromUrl
import app.core.showToast
import app.ui.capture.CapturePresenter
import com.solravo.app.model.oilcard.OilCardInfo

class CaptureActivity : BaseActivity<CapturePresenter>(), QRCodeView.Delegate {
    companion object {
        /**
         * Request code used by startForResult; the caller checks it together with RESULT_CODE
         * before reading the "data" extra.
         */
        const val REQUEST_CODE = 1
        const val RESULT_CODE = 2
        fun start(context: Context) {
            context.startActivity(Intent(context, CaptureActivity::class.java))
        }

        /**
         * context must be an Activity, or the cast throws ClassCastException.
         */
        fun startForResult(context: Context) {
            val intent = Intent(context, CaptureActivity::class.java)
            (context as Activity).startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_capture
    }

    override fun newP(): CapturePresenter {
        return CapturePresenter(App.mAppConfig)
    }

    /**
     * 震动
     */
    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_center).text = "扫一扫"
        findViewById<LinearLayout>(R.id.reScan).setOnClickListener {
            findViewById<LinearLayout>(R.id.reScan).visibility = View.GONE
            findViewById<ZXingView>(R.id.ZXingView).startSpot()
        }
        findViewById<ZXingView>(R.id.ZXingView).setDelegate(this)
    }

    /**
     * Also closes the loading dialog that was opened before verifyCode.
     */
    fun showErrorTip(msg: String) {
        dismissLoadingDialog()
        findViewById<LinearLayout>(R.id.reScan).visibility = View.VISIBLE
        findViewById<TextView>(R.id.errorTipTv).text = msg
    }

    /**
     * The scanner closes without calling setResult.
     */
    override fun onScanQRCodeOpenCameraError() {
        finish()
        showToast("打开相机失败，请重新点击绑定")
    }


    override fun onDestroy() {
        findViewById<ZXingView>(R.id.ZXingView).onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        findViewById<ZXingView>(R.id.ZXingView).startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        findViewById<ZXingView>(R.id.ZXingView).startSpotAndShowRect()
    }

    override fun onStop() {
        findViewById<ZXingView>(R.id.ZXingView).stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // Empty results, links without the fixed oil-card prefix, and links without a ymCode all
        // show the same retry tip.
        if (result.isNullOrEmpty()) {
            showErrorTip("轻触屏幕继续扫描")
        } else {
            val isOilCardLink = result.startsWith("https://m.mall.example/app/oilcard/index.html?")
            if (isOilCardLink) {
                val ymCode = result.paramFromUrl("ymCode")
                if (ymCode.isEmpty()) {
                    showErrorTip("轻触屏幕继续扫描")
                } else {
                    showLoadingDialog()
                    presenter.verifyCode(ymCode)
                }
            } else {
                showErrorTip("轻触屏幕继续扫描")
            }
        }
        // Runs for every result, so recognition stays paused until the reScan panel calls
        // startSpot again.
        findViewById<ZXingView>(R.id.ZXingView).stopSpot()
    }

    fun setData(info: OilCardInfo) {
        dismissLoadingDialog()
        val intent = Intent()
        intent.putExtra("data", info)
        setResult(RESULT_CODE, intent)
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // 通过修改提示文案来展示环境是否过暗的状态
        val tipText = findViewById<ZXingView>(R.id.ZXingView).scanBoxView.tipText
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            // Appends the dark-light tip at most once, however many dark callbacks arrive.
            if (!tipText.contains(ambientBrightnessTip)) {
                findViewById<ZXingView>(R.id.ZXingView).scanBoxView.tipText = tipText + ambientBrightnessTip
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                val index = tipText.indexOf(ambientBrightnessTip)

                // Truncates at the start of the tip, which also drops any text after it, so the
                // text goes back to what it was before the tip was added.
                findViewById<ZXingView>(R.id.ZXingView).scanBoxView.tipText = tipText.substring(0, index)
            }
        }
    }
}
