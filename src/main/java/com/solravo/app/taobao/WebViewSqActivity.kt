/*
 * Runs a Taobao authorization flow in a WebView. initData builds a full-screen WebView, logs in
 * through BaiChuanManager, fetches an authorization URL from the API and opens it with AlibcTrade
 * in that WebView. The WebViewClient watches each load for the success or fail feedback page, then
 * reloads the user profile and shows a toast before finishing. initView must run before
 * h5ShouQuanLogin, because mWebView is handed to the SDK. The loading dialog shown at start is
 * dismissed on page finish, on full progress or on an error.
 */
package com.solravo.app.taobao

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.ali.auth.third.ui.context.CallbackContext
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import app.api.ApiClient as YmApi
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import app.core.showToast
import com.solravo.app.model.bean.UserInfo
import app.util.LoopLogger
import app.net.RxSchedulers
import app.net.ApiObserver
import app.crypto.error.ApiException
import app.presenter.taobao.BaiChuanManager
import app.presenter.taobao.ResultCallback
import app.presenter.taobao.WebViewSqPresenter
import cn.droidlover.xdroidmvp.log.XLog
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/*
淘宝授权
 */
class WebViewSqActivity : BaseActivity<WebViewSqPresenter>() {

    /**
     * Returns 0; the content view is built in code by initView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun newP(): WebViewSqPresenter {
        return WebViewSqPresenter(App.mAppConfig)
    }

    /**
     * Set by initView and cleared to null in onDestroy; onBackPressed asserts it is non-null.
     */
    private var mWebView:WebView? = null


    /**
     * Turns on JavaScript and DOM storage, attaches mWebViewClient, and makes a LinearLayout
     * holding the WebView the whole content view.
     */
    private fun initView() {
        val llWeb = LinearLayout(this, null)
        mWebView = WebView(this)
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.webViewClient = mWebViewClient
        mWebView?.settings?.domStorageEnabled = true
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        llWeb.addView(mWebView, lp)

        setContentView(llWeb)

    }

    override fun initData(savedInstanceState: Bundle?) {
        initView()

        showLoadingDialog()

        // Result "0" closes the screen and "1" goes on to fetch the URL; any other value, null
        // included, matches neither branch and leaves the loading dialog showing.
        BaiChuanManager.getInstance().login("", object : ResultCallback {
            override fun onResult(result: String?) {
                when (result) {
                    "0" -> {
                        // 未登录
                        XLog.d("登陆阿里百川失败")
                        finish()
                    }
                    "1" -> {
                        // 登录
                        getTaoBaoUrl()
                    }
                }
            }
        })

    }

    /**
     * Fetches on the IO scheduler and delivers on main, bound to the lifecycle. On error it closes
     * the dialog, reports the error and finishes.
     */
    private fun getTaoBaoUrl() {
        YmApi.getYmService().taobaoUrl
            .compose(bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<String>(){
                override fun onError(t: ApiException) {
                    dismissLoadingDialog()
                    handleError(t)
                    finish()
                }

                override fun onSuccess(t: String) {
                        h5ShouQuanLogin(t)
                }
            })
    }

    private var sq_code = "-1"

    /**
     * Opens the URL in Auto mode aimed at the taobao client. If native opening fails it falls back
     * to H5 inside mWebView with the clients below.
     */
    private fun h5ShouQuanLogin(url:String) {
        val showParams = AlibcShowParams(OpenType.Auto)
        showParams.clientType = "taobao"
        showParams.backUrl = "alisdk://";
		//设置H5页面的默认打开方式
        showParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5;
        AlibcTrade.openByUrl(this, "", url, mWebView, mWebViewClient, mWebChromeClient, showParams, null, null, TradeCallback())

    }

    /**
     * Both markers are matched with contains, so they hit anywhere in a URL, whatever the host or
     * extra parameters.
     */
    private val mWebViewClient = object : WebViewClient() {
        var successUrl = "feedback-auth.html?type=success"
        var failUrl = "feedback-auth.html?type=fail"


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LoopLogger.info("")
            dismissLoadingDialog()
        }

        // Returning true stops the WebView from loading the matched page. If the activity is
        // already finishing, it returns false and the page loads normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LoopLogger.info("拦截URL: $url")
            if (url.contains(successUrl)) {
                sq_code = "1"
                if (!this@WebViewSqActivity.isFinishing) {
                    userInfo(true, "")
                    return true
                }
            } else if (url.contains(failUrl)) {
                sq_code = "2"
                if (!this@WebViewSqActivity.isFinishing) {
                    // Takes the second &-separated part and drops its first five characters. For
                    // example, "…feedback-auth.html?type=fail&xxxx=bad%20x" gives "bad%20x", which
                    // decodes to "bad x". With no & the message stays empty.
                    val inMessage = url.split("&").toTypedArray()
                    var msg = ""
                    if (inMessage.size > 1) {
                        msg = inMessage[1].substring(5)
                    }
                    val decoded = try {
                        URLDecoder.decode(msg, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        msg
                    }
                    userInfo(false, decoded)
                    return true
                }
            }
            return false
        }
    }
    /**
     * A second path to dismiss the loading dialog, besides onPageFinished.
     */
    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) dismissLoadingDialog()
        }

    }

    /**
     * Forwards results to the auth SDK's CallbackContext so its login flow receives returns from
     * activities it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Steps back through WebView history first, and closes the screen only when there is none.
     */
    override fun onBackPressed() {
        if (mWebView!!.canGoBack()) {
            mWebView!!.goBack() //返回上个页面
        } else {
            finish()
        }
    }

    /**
     * Shuts down the trade SDK. It then blanks the WebView, clears its history, detaches it from
     * its parent and destroys it before dropping the reference.
     */
    override fun onDestroy() {
        AlibcTradeSDK.destory()
        mWebView?.let {
            it!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it!!.clearHistory()
            val parent = it!!.getParent() as ViewGroup
            parent?.removeView(mWebView)
            it!!.destroy()
            mWebView = null
        }
        super.onDestroy()
    }

    /**
     * Reloads the profile after the WebView reports a result, and stores it through updateUserInfo
     * on success. Both outcomes pick the toast the same way: success text when result is true,
     * otherwise msg, or the generic failure text when msg is empty. The screen then finishes.
     */
    private fun userInfo(result: Boolean, msg: String) {
        showLoadingDialog()
        YmApi.getYmService().userInfo
            .compose(bindToLifecycle())
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
            .subscribe(object : ApiObserver<UserInfo>(){
                override fun onError(t: ApiException) {
                    dismissLoadingDialog()
                    showToast(if (result) "授权成功" else if (TextUtils.isEmpty(msg)) "授权失败" else msg)

                    finish()
                }

                override fun onSuccess(t: UserInfo) {
                    updateUserInfo(t)
                    dismissLoadingDialog()
                    // 提示
                    showToast(if (result) "授权成功" else if (TextUtils.isEmpty(msg)) "授权失败" else msg)

                    finish()
                }
            })
    }

    companion object {

        /**
         * Launches the screen with a plain intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WebViewSqActivity::class.java))
        }
    }

}

/**
 * Receives the trade SDK result of openByUrl; both methods only log it.
 */
class TradeCallback : AlibcTradeCallback {
    override fun onFailure(code: Int, msg: String) {
        LoopLogger.info("淘宝授权失败00：$code   $msg")
    }

    override fun onTradeSuccess(tradeResult: AlibcTradeResult) {
        LoopLogger.info("淘宝授权：$tradeResult")
        //tradeResult代表交易相关结果
    }
}
