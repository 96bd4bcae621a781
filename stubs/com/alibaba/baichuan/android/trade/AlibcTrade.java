// Stand-in for Alibaba Baichuan trade SDK (vendor repository, not served): AlibcTrade.openByUrl.
// No Taobao app here: the URL opens in the WebView the caller gives; without one the callback reports a failure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static int openByUrl(Activity activity, String pageName, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (webView == null) {
            if (callback != null) {
                callback.onFailure(-1, "not available: no Taobao app and no WebView");
            }
            return -1;
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        webView.loadUrl(url);
        return 0;
    }
}
