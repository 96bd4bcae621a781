/*
 * Hosts a WebView screen that loads either the intent's address or a fixed page picked by a
 * numeric type, and lets page script call native features through JsBridge, registered as
 * appInterface. Bridge methods run on a WebView thread, act, then post a message to jsHandler,
 * which answers window.<callback> on the main thread. Location and upload answers come later
 * through the shared locationCallback field. The WebViewClient sends phone, app-scheme and product
 * links out of the page, file choosing runs through permissions, CameraDialog and
 * onActivityResult, and cookies for the starting host are saved in onDestroy and restored before
 * load for type 26.
 */
package com.solravo.app.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.model.ShareViewData;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.share.ui.NewInviteShareActivity;
import com.solravo.app.share.ui.ShareActivity;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import app.api.AgreementLinks;
import app.presenter.WebViewPresent;
import app.ui.dialog.CameraDialog;
import app.ui.dialog.ShareDialog;
import app.util.AppUtils;
import app.util.BannerActionHandler;
import app.util.DeviceConfigUtils;
import app.util.GradientUtils;
import app.util.ImageLoader2;
import app.util.ImageUtils;
import app.util.LoginUtils;
import app.util.LoopLogger;
import app.util.PageNavigator;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.util.UserPrefs;
import app.share.ShareHelper;

import io.reactivex.Observable;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.scrat.app.selectorlibrary.ImageSelector;
import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.functions.Consumer;

public class WebViewActivity extends BaseActivity<WebViewPresent> {

    /**
     * Bundle key under which every bridge message carries the page's callback name, read back in
     * jsHandler.
     */
    public static final String CALLBACK_KEY = "call_back";
    /**
     * 选图片用的：
     */
    public static int IMAGE_REQUEST_CODE = 7;
    /**
     * Image paths from the selector, replaced in onActivityResult on each successful pick just
     * before the presenter's upload starts.
     */
    public List<String> selectedPaths;

    /**
     * Request code that the bridge's upload passes to ImageSelector and that onActivityResult
     * matches to recognise the selector's result.
     */
    public static int getRequestCode() {
        return IMAGE_REQUEST_CODE;
    }

    /**
     * The back icon walks the WebView history before closing; the close text closes at once; the
     * bottom button acts only for type 26, handing the starting url to the share screen as a
     * one-item list.
     */
    @OnClick({R.id.iv_back_left, R.id.tv_back_left, R.id.free_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else finish();
                break;
            case R.id.tv_back_left:
                finish();
                break;
            case R.id.free_buy:
                if (type == 26) {
                    List<String> list = new ArrayList<>();
                    list.add(url);
                    ShareActivity.Companion.start(this, new ShareViewData(list));
                }
                break;
        }
    }

    @BindView(R.id.act_webView)
    public WebView mWebView;
    @BindView(R.id.rightIv)
    public ImageView rightIv;
    @BindView(R.id.rightTv)
    public TextView rightTv;
    @BindView(R.id.free_buy_ll)
    public LinearLayout mLorreTecLl;
    @BindView(R.id.free_buy)
    public TextView mBuyTv;
    @BindView(R.id.parentTitleView)
    public RelativeLayout parentTitleView;
    /**
     * The address first loaded: the intent's "data" extra, or a fixed page chosen by type in
     * initData. Later page changes never update it, so the getToken host check, the share dialog
     * and the cookie save in onDestroy all work from the starting address.
     */
    public String url;
    public String pendingUrl;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.tv_back_left)
    public TextView titleLeft;
    /**
     * Screen mode from the intent, -1 when absent. initData picks the page by it,
     * shouldOverrideUrlLoading checks 25, showPageTitle checks 27 and onClick checks 26.
     */
    public int type = -1;
    /**
     * Created on the first startLocation call and reused for later fixes.
     */
    public AMapLocationClient locationClient;
    /**
     * Name of the page function that gets the next delayed answer. Both getCurrentPosition and
     * upload write it, so a location fix and an upload result both go to whichever callback was
     * stored last.
     */
    public String locationCallback;
    public AMapLocationClientOption locationOption;
    /**
     * Pending answer for the page's file chooser, kept once permissions are granted and cleared
     * after onActivityResult answers it; null means no chooser is waiting.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Sent to the page as the "imgUrls" list by onUploadComplete; emptied in onActivityResult
     * before each upload starts.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Intent extra "code", used only to build the type-15 page address.
     */
    public String code;

    /**
     * The presenter is built with the app's current user.
     */
    @Override
    public WebViewPresent newP() {
        return new WebViewPresent(App.currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context; the type then picks the
     * page and the title bar setup in initData.
     */
    public static void startWebViewWithType(Context context, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", url);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Without a type extra, initData reads -1 and loads the passed address unchanged.
     */
    public static void startWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Settings and both clients are installed before loadUrl so the very first page already has
     * the bridge, the custom user agent and the link routing. The switch then replaces url for the
     * fixed-page types; any type it does not list, including -1, loads the passed address as it
     * is.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("type", -1);
        code = getIntent().getStringExtra("code");
        initWebSettings();
        initWebViewClient();
        switch (type) {
            // Type 22 shows a bold text close button beside the back icon, which finishes at once
            // instead of walking history.
            case 22:
                titleLeft.setText("关闭");
                titleLeft.setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
                titleLeft.setTextSize(16);
                titleLeft.setVisibility(View.VISIBLE);
                titleLeft.getPaint().setFakeBoldText(true);
                break;
            // Agreement pages hide the right text button, which setNavigationRight could otherwise
            // show.
            case 13:
                rightTv.setVisibility(View.GONE);
                url = AgreementLinks.END_USER_SERVICE_AGREEMENT;
                break;
            case 24: //开通会员
                url = "https://m.mallapp.example/app/viprights/index.html";
                break;
            case 19://关于我们
                // The installed versionName is appended as a query value so the page receives the
                // app version.
                url = "https://m.mallapp.example/app/about/index.html?version=" + AppUtils.getAppPackageInfo().versionName;
                break;
            case 16:
                url = "https://m.mallapp.example/app/customer/index.html?cid=" + UserPrefs.getCompanyId();
                break;
            case 17:
                url = "https://m.mallapp.example/app/customer/index.html?cid=" + UserPrefs.getCompanyId();
                break;
            case 15://推荐注册
                url = "https://m.mallapp.example/app/invitation/index.html?code=" + code;
                break;
            case 12://视频教程
                url = "https://m.mallapp.example/app/video/index.html";
                break;
            case 14://常见问题
                url = "https://m.mallapp.example/app/faqs/index.html";
                break;
            case 18://会员权益
                url = "https://m.mallapp.example/app/rights/?role=" + UserPrefs.getRoleId();
                break;
            case 23:
                rightTv.setVisibility(View.GONE);
                url = AgreementLinks.FAST_PAYMENT_AGREEMENT;
                break;
            case 26://0元购
                // Cookies saved by onDestroy are put back for this url's host before the load, so
                // the first request already carries them.
                syncCookies(url);
                mLorreTecLl.setVisibility(View.VISIBLE);
                mBuyTv.setBackground(GradientUtils.INSTANCE.createRoundedGradient("#FFFCBE50", "#FFFDD45D", 25, GradientDrawable.Orientation.LEFT_RIGHT));
                mBuyTv.setText("分享红包");
                break;

        }
        LoopLogger.info("加载Url: " + url);
        mWebView.loadUrl(url);
    }

    /**
     * Enables script, DOM storage, database and cache, zoom, file and content access and
     * geolocation, and lays pages out at wide-viewport width with text zoom held at 100 percent.
     */
    private void initWebSettings() {
        WebSettings settings = mWebView.getSettings();

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setJavaScriptEnabled(true);//使用JS
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDefaultTextEncodingName("UTF -8");//字体编码
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);//支持放大缩小
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCacheEnabled(true);//支持开启缓存
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);//启用DOM本地存储支持
        settings.setSavePassword(true);//使用密码保存
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //开启Https和Http混合内容
        }
        //自定义UserAgent
        settings.setUserAgentString(settings.getUserAgentString() + " Mallapp/" + AppUtils.getAppPackageInfo().versionName);
        // Downloads are not handled in the app: the file address goes to a browser picked through
        // a chooser, and the other parameters are only logged.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, l) -> {
            LoopLogger.info("U: " + url + "   ag:" + userAgent + "  cd:" + contentDisposition + "  mi:" + mimetype + "  l:" + l);
            // 调用系统浏览器下载
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebViewClient() {
        // Page script reaches JsBridge as window.appInterface; each bridge method takes one JSON
        // string.
        mWebView.addJavascriptInterface(new JsBridge(), "appInterface");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LoopLogger.info("错了00 " + error.getDescription() + "  " + request.getRequestHeaders().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LoopLogger.info("错了11 " + errorCode + "  " + description + "  " + failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LoopLogger.info("错了 " + errorResponse.getReasonPhrase() + "  " + request.getRequestHeaders().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoopLogger.info("加载完成:" + url);
                showPageTitle(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (url.contains("ymmt_share=1")) {
                    rightIv.setImageResource(R.drawable.icon_share);
                    rightIv.setVisibility(View.VISIBLE);
                    rightIv.setOnClickListener(v -> {
                        showShareDialog();
                    });
                }
            }

            // Returning true keeps the address out of the WebView, false lets it load normally.
            // Checks run in order: tel links, then app schemes, then product links.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LoopLogger.info("拦截URL:" + url);

                if (url.startsWith("tel:")) {
                    //启动拨号界面
                    DeviceConfigUtils.INSTANCE.call(WebViewActivity.this, url);
                    return true;
                }
                // The listed schemes open in another app through ACTION_VIEW. The bare "alipay"
                // prefix also covers "alipays:".
                if (url.startsWith("weixin://wap/pay")
                        || url.startsWith("alipays:")
                        || url.startsWith("alipay")
                        || url.startsWith("imeituan://")
                        || url.startsWith("baidumap:")

                ) {
                    LoopLogger.info("mType:" + type + "   " + (type == 25));
                    // For type 25 a payment scheme first has the presenter reload the page config,
                    // before the app switch.
                    if (type == 25) {
                        if (url.startsWith("weixin://wap/pay")
                                || url.startsWith("alipays:")
                                || url.startsWith("alipay")) {
                            getP().loadPageConfig();
                        }
                    }

                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // startActivity throws when no app handles the scheme, and the hint then
                        // names the app to install. A url matching only the bare "alipay" prefix
                        // leaves the hint empty and shows no toast. True is returned either way.
                        String hint = "";
                        if (url.startsWith("weixin://wap/pay")) {
                            hint = "请下载微信";
                        } else if (url.startsWith("alipays:")) {
                            hint = "请下载支付宝";
                        } else if (url.startsWith("imeituan://")) {
                            hint = "请下载美团";
                        } else if (url.startsWith("baidumap:")) {
                            hint = "请下载百度地图";
                        }
                        if (!TextUtils.isEmpty(hint)) {
                            ToastUtils.showCenterToast(hint);
                        }
                    }
                    return true;
                } else if (url.contains("/app/mpproduct")) {
                    //跳转到mp
                    String regEx = "(?<=(\\?|&)id=).*?(?=&|$)";
                    // Look-behind and look-ahead take the id value after ? or &, lazily up to the
                    // next & or the end: for /app/mpproduct?x=1&id=42&y=2 the match is 42, opened
                    // as goods info with 3.
                    Pattern pattern = Pattern.compile(regEx);
                    Matcher myMatcher = pattern.matcher(url);
                    if (myMatcher.find()) {
                        String id = myMatcher.group();
                        PageNavigator.openGoodsInfo(WebViewActivity.this, id, 3);
                    }
                    // True even when no id is found, so such a link never loads in the WebView.
                    return true;
                }

                return false;
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LoopLogger.info("进度：" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Uses view.getTitle() rather than the title argument, the same source
                // onPageFinished uses.
                showPageTitle(view.getTitle());
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to every origin without prompting; the false keeps the grant
                // from being remembered, so each later request comes here again.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Each permission is told on its own; only the last, the camera's, answers, as the
                // callback takes one answer.
                AppUtils.requestPermissionsEach(WebViewActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).lastElement().subscribe(granted -> {
                    // On grant the callback is kept for onActivityResult and CameraDialog opens.
                    // Both refusals answer null at once, which ends this chooser request so the
                    // page can open a new one. Returning true tells the WebView the callback will
                    // be answered.
                    if (granted.granted) {
                        WebViewActivity.this.filePathCallback = filePathCallback;
                        showPhotoDialog(filePathCallback);
                    } else if (granted.shouldShowRequestPermissionRationale) {
                        filePathCallback.onReceiveValue(null);
                    } else {
                        ToastUtils.showToast("请打开您的相册、相机使用权限");
                        filePathCallback.onReceiveValue(null);
                    }
                });
                return true;
            }
        });
    }

    //读取Cookies的过程
    public void syncCookies(String url) {
        // Rebuilds the string saved by onDestroy: it is split on ';' and each piece at its first
        // '=', so a piece a=b=c keeps name a and value b=c. Each cookie is set on getHost(url),
        // the bare host. An empty or missing saved string sets nothing.
        HashMap<String, String> cookiesMap = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("cookie", MODE_PRIVATE);
        String cookiestrings = preferences.getString("cookies", "");

        if (!TextUtils.isEmpty(cookiestrings)) {
            String[] cookieLine = cookiestrings.split(";");
            for (int i = 0; i < cookieLine.length; i++) {
                int index = cookieLine[i].indexOf("=");
                String cookieName = cookieLine[i].substring(0, index);
                String cookieValue = cookieLine[i].substring(index + 1);
                String cookie = cookieName + "=" + cookieValue;
                CookieManager.getInstance().setCookie(getHost(url), cookie);
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void finish() {
        // Stops any load in progress before the activity closes, so the page does not keep loading
        // behind a closing screen.
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        super.finish();
    }

    //移除本地所有之前保存的cookies
    public void removeAllCookies() {
        // removeAllCookie clears the cookies of every WebView in the app, not only this host's.
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * its messages are handled there. Bridge methods post here so that evaluateJavascript is only
     * called on the main thread.
     */
    public Handler jsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            if (bundle != null) {
                String type = bundle.getString("type");
                String callback = bundle.getString(CALLBACK_KEY);
                // getToken answers with a token; every other type is answered with
                // {code:200,data:""} straight away.
                switch (type) {
                    case "getToken":
                        // The token goes only to a page on the host this screen was opened with.
                        String token = getHost(WebViewActivity.this.url).equals(getHost(mWebView.getUrl())) ? bundle.getString("token") : "";
                        callJsCallback(callback, token);
                        break;
                    default:
                        callJsEmptyResult(callback);
                        // When the bundle holds key "code", the address under "Url" is loaded with
                        // the cached invitation code appended as it is.
                        if ("code".equals(bundle.getString("key"))) {
                            String url = bundle.getString("Url");
                            mWebView.loadUrl(url + UserPrefs.getInvitationCode());
                        }
                        break;
                }

            }
        }
    };

    @Override
    public void onDestroy() {
        // The handler is emptied and dropped before the WebView goes, so queued bridge answers no
        // longer run against a WebView being torn down.
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        if (jsHandler != null) {
            jsHandler.removeCallbacksAndMessages(null);
            jsHandler = null;
        }
        if (mWebView != null) {
            // The WebView is blanked, detached from its parent and destroyed, in that order,
            // before the activity's own teardown.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        // Cookies for the starting host are read from the process-wide CookieManager and written
        // with commit, which saves synchronously, for syncCookies to restore on a later type-26
        // open.
        String cookies = CookieManager.getInstance().getCookie(getHost(url));
        SharedPreferences sharedPreferences = getSharedPreferences("cookie", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cookies", cookies);
        editor.commit();
    }

    /**
     * Methods called by page script with one JSON string, usually {"callback": name, "data": ...}.
     * They run on a WebView background thread; most act at once and then post a message to
     * jsHandler, so the page's callback is answered on the main thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getCurrentPosition(String json) {
            LoopLogger.info("Result: " + json);
            JSONObject jsonObject = JSON.parseObject(json);
            // Stored in the shared locationCallback; the answer comes later from locationListener.
            // subscribeOn the main-thread scheduler moves startLocation onto the main thread.
            locationCallback = jsonObject.getString("callback");
            Observable.just(1)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(integer -> {
                startLocation();
            });
        }

        @JavascriptInterface
        public void getToken(String data) {
            LoopLogger.info("getToken:" + data);
            JSONObject jsonObject = JSON.parseObject(data);
            String callback = jsonObject.getString("callback");
            // Read here on the bridge thread; jsHandler then decides whether the page may receive
            // it.
            String userToken = SharedPref.getInstance(App.getContext()).getString("token", "");
            Message msg = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "getToken");
            bundle.putString("token", userToken);
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }

        @Deprecated
        @JavascriptInterface
        public void getUserinfo(String json) {
            String message = "getUserinfoR:" + json;
        }

        @JavascriptInterface
        public void launchApp(String json) {
            String message = "launchApp:" + json;

            // When auth is "Y" and replace lists field names, each {name} in url becomes that
            // field of the cached user info: replace "uid" turns x?u={uid} into x?u= followed by
            // the uid value.
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject data = jsonObject.getJSONObject("data");
            String type = data.getString("type");
            String auth = data.getString("auth");
            String urlParam = data.getString("url");
            boolean hasAuth = "Y".equals(auth);
            if (hasAuth) {
                //获取需要替换的字段
                String replace = data.getString("replace");
                if (!TextUtils.isEmpty(replace)) {
                    String[] filed = replace.split(",");
                    Map<String, String> fieldMap = AppUtils.toFieldMap(UserPrefs.getCachedUserInfo(), filed);
                    if (fieldMap != null) {
                        for (String key : filed) {
                            String value = fieldMap.get(key);
                            urlParam = urlParam.replace("{" + key + "}", value);
                        }
                    }
                }
            }
            // Only TAOBAO and TMALL open anything; OTHER and any other type just get the empty
            // answer below.
            switch (type) {
                case "TAOBAO":
                    routeOpenUrl(auth, urlParam, "taobao");
                    break;
                case "TMALL":
                    routeOpenUrl(auth, urlParam, "tmall");
                    break;
                case "OTHER":
                    break;
            }

            // Posted with type launchApp, which jsHandler answers with an empty result.
            Message msg = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "launchApp");
            msg.setData(bundle);
            jsHandler.sendMessage(msg);

        }

        /**
         * With auth "Y", a logged-out user is sent to one-key login and a user without a relation
         * id to PageNavigator.openTaobaoAuth; in both cases the url is not opened. Otherwise the
         * url opens in the named client.
         */
        private void routeOpenUrl(String hasAuth, String url, String appName) {
            if ("Y".equals(hasAuth)) {
                if (!App.currentUser.isLoggedIn()) {
                    LoginUtils.instance.toOneKeyLogin((BaseActivity) context);
                    return;
                } else if (TextUtils.isEmpty(UserPrefs.getRelationId())) {
                    //没有和三方绑定
                    PageNavigator.openTaobaoAuth(WebViewActivity.this);
                    return;
                }
            }
            PageNavigator.openTaobaoUrlWithClient(url, appName);
        }

        @JavascriptInterface
        public void navigate(String json) {
            LoopLogger.info("navigateR:" + json);

            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            String data = jsonObject.getString("data");
            // data stays a JSON string until here, where it is parsed into BannerAndIconInfo and
            // handed to BannerActionHandler with this activity.
            BannerAndIconInfo info = JSON.parseObject(data, BannerAndIconInfo.class);
            BannerActionHandler.INSTANCE.onBannerIconClick(WebViewActivity.this, info);

            Message msg = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "navigate");
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }


        @JavascriptInterface
        public void navigateTo(String json) {
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject data = jsonObject.getJSONObject("data");
            String type = data.getString("type");
            String id = data.getString("id");
            data.getString("url");
            Message msg = jsHandler.obtainMessage();
            // WEBVIEW and unknown types open nothing. openGoodsInfo gets 1 for PRODUCT and 2 for
            // VIPPRODUCT, while mpproduct links in shouldOverrideUrlLoading use 3; INVITATION
            // opens the invite share screen with 15.
            if (!"WEBVIEW".equals(type)) {
                if ("PRODUCT".equals(type)) {
                    PageNavigator.openGoodsInfo(WebViewActivity.this, id, 1);
                } else if ("VIPPRODUCT".equals(type)) {
                    PageNavigator.openGoodsInfo(WebViewActivity.this, id, 2);
                } else if ("INVITATION".equals(type)) {
                    NewInviteShareActivity.start(WebViewActivity.this, 15);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "navigateTo");
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void saveImage(String json) {
            String message = "SS：:" + json;

            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            String imageUrl = jsonObject.getString("data");
            // data is the image address itself. The success toast follows the call straight away
            // and the callback is answered in every case.
            ImageLoader2.getInstance().saveImageFromUrl(WebViewActivity.this, imageUrl);
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

            Message msg = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "saveImage");
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }

        @Deprecated
        @JavascriptInterface
        public void setNavigationTitle(String json) {
            String message = "setNavigationTitle:" + json;
        }

        @JavascriptInterface
        public void setNavigationRight(String json) {
            String message = "setNavigationRight:" + json;
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject data = jsonObject.getJSONObject("data");
            String type = data.getString("type");
            String text = data.getString("text");
            String url = data.getString("url");
            // WEBVIEW shows the right text button with the given text; a tap loads url and hides
            // the button, so it works once. The main-thread scheduler moves these view changes off
            // the bridge thread.
            switch (type) {
                case "WEBVIEW":
                    Observable.just(url)
                            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                rightTv.setVisibility(View.VISIBLE);
                                rightTv.setText(text);
                                rightTv.setTextSize(16);
                                rightTv.setTextColor(ResourceUtils.getColor(R.color.color_text));
                                rightTv.setOnClickListener(v -> {
                                    mWebView.loadUrl(s);
                                    rightTv.setVisibility(View.GONE);
                                });
                            });
                    break;
                case "CALLBACK":
                    // The bridge runs off the UI thread, where the WebView may not be called.
                    runOnUiThread(() -> mWebView.evaluateJavascript(callback, value -> {

                    }));
                    // CALLBACK evaluates the callback string as script as it stands, and the page
                    // still gets the usual empty answer through jsHandler below.
                    break;
            }
            Message msg = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "setNavigationRight");
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }

        /**
         * 分享回调
         */
        @JavascriptInterface
        public void share(String json) {
            LoopLogger.info("h5分享:  " + json);
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            JSONObject data = jsonObject.getJSONObject("data");
            String to = data.getString("to");
            String url = data.getString("url");//分享链接
            String origin = data.getString("type");
            String title = data.getString("title");
            String image = data.getString("image");
            String description = data.getString("description");
            // Only type WECHAT with to TIMELINE or APPMESSAGE shares, to SHARE_MEDIA.WEIXIN_CIRCLE
            // or SHARE_MEDIA.WEIXIN; anything else only gets the callback.
            if ("WECHAT".equals(origin)) {
                switch (to) {
                    case "TIMELINE":
                        ShareHelper.shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE, WebViewActivity.this, description, url, title, image);
                        break;
                    case "APPMESSAGE":
                        ShareHelper.shareWeb(SHARE_MEDIA.WEIXIN, WebViewActivity.this, description, url, title, image);
                        break;
                }
            }

            Message msg = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString(CALLBACK_KEY, callback);
            bundle.putString("type", "share");
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void switchTab(String json) {
            JSONObject jsonObject = JSON.parseObject(json);
            String callback = jsonObject.getString("callback");
            // getIntValue yields 0 when data is absent; the index reaches MainActivity as the toFm
            // extra.
            int index = jsonObject.getIntValue("data");
            cn.droidlover.xdroidmvp.router.Router.newIntent(WebViewActivity.this).to(MainActivity.class)
                    .putInt("toFm", index)
                    .launch();
            Message msg = jsHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("type", "switchTab");
            bundle.putString(CALLBACK_KEY, callback);
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }

        @Deprecated
        @JavascriptInterface
        public void upload(String json) {
            String message = "uploadR:" + json;
            JSONObject jsonObject = JSON.parseObject(json);
            // Writes the shared locationCallback, so onUploadComplete later answers this callback.
            // max goes to ImageSelector with the request code that onActivityResult matches.
            locationCallback = jsonObject.getString("callback");
            JSONObject data = jsonObject.getJSONObject("data");
            int max = data.getIntValue("max");
            ImageSelector.show(context, getRequestCode(), max);
        }
    }

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The loading dialog is closed first. On success {"lat":"…","lng":"…"} is sent with
            // both numbers as strings, 30.25 becoming "30.25", to locationCallback on the main
            // thread. On failure only a toast appears and the page gets no answer.
            dismissLoadingDialog();
            LoopLogger.info("定位结果：" + aMapLocation.toString());
            //判断定位是否成功：
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                Observable.just(1)
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(integer -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("lat", aMapLocation.getLatitude() + "");
                    map.put("lng", aMapLocation.getLongitude() + "");
                    String result = JSON.toJSONString(map);
                    callJsCallback(locationCallback, result);
                    dismissLoadingDialog();
                });
            } else {
                ToastUtils.showCenterToast("定位失败，请重试");
            }

        }
    };

    private String getHost(String url) {
        String cleanUrl = url.replace("http://", "").replace("https://", "");
        if (cleanUrl.contains("/")) {
            return cleanUrl.substring(0, cleanUrl.indexOf('/'));
        } else return cleanUrl;
    }

    private void showPageTitle(String text) {
        // Type 27 always shows a fixed title and null gives an empty one. Titles starting with
        // http are blanked; titles over 11 characters keep the first 10 plus "...", so a
        // 12-character title shows 10 and "..." while an 11-character one shows whole.
        if (27 == type) {
            titleTv.setText("智能用卡");
        } else if (text == null) {
            titleTv.setText("");
        } else titleTv.setText(text.startsWith("http") || text.startsWith("https") ? "" : text.length() > 11 ? text.subSequence(0, 10) + "..." : text);
    }

    private void startLocation() {
        LoopLogger.info("开始定位");
        // Client and option are built once and reused: one fresh fix with address, battery-saving
        // mode and a 3000 ms network timeout. From Android M permissions are requested before the
        // fix starts.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(WebViewActivity.this);
            locationClient.setLocationListener(locationListener);
            //声明AMapLocationClientOption对象
            if (locationOption == null) {
                locationOption = new AMapLocationClientOption();
                //设置定位模式，Battery_Saving为低功耗模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                locationOption.setOnceLocation(true);
                locationOption.setOnceLocationLatest(true);
                locationOption.setNeedAddress(true);
                locationOption.setHttpTimeOut(3000L);
            }
            locationClient.setLocationOption(locationOption);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.requestPermissionsEach(WebViewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission granted) throws Exception {
                            // Only a grant shows the dialog and starts the fix; a refusal that may
                            // be asked again does nothing, and a final refusal shows a toast
                            // pointing to settings.
                            if (granted.granted) {
                                showLoadingDialog();
                                locationClient.startLocation();
                            } else if (granted.shouldShowRequestPermissionRationale) {

                            } else {
                                ToastUtils.showCenterToast("请去设置中开启定位权限");
                            }
                        }
                    });
        } else {
            showLoadingDialog();
            locationClient.startLocation();
        }
    }

    public void onUploadComplete() {
        LoopLogger.info("上传完成");
        // Sends {"imgUrls":[...]} with the current imageUrls to the callback stored by upload, on
        // the main thread, and closes the loading dialog opened in onActivityResult.
        Observable.just(1)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(integer -> {
            Map<String, List<String>> map = new HashMap<>();
            map.put("imgUrls", imageUrls);

            String result = JSON.toJSONString(map);
            callJsCallback(WebViewActivity.this.locationCallback, result);
            dismissLoadingDialog();
        });
    }

    private void callJsCallback(String callBack, String result) {
        LoopLogger.info("参数：" + callBack + "    " + result);
        // Wraps result as {"code":200,"data":result} and calls window.<callBack>(…) in the page.
        // result is already JSON text, so it arrives as a string: callback onLoc with {"lat":"1"}
        // runs window.onLoc({"code":200,"data":"{\"lat\":\"1\"}"}). Must run on the main thread as
        // it calls the WebView.
        Map<String, Object> map = new HashMap();
        map.put("code", 200);
        map.put("data", result);
        String param = JSON.toJSONString(map);
        mWebView.evaluateJavascript("javascript:window." + callBack + "(" + param + ")", value -> {
        });
    }

    private void callJsEmptyResult(String callBack) {
        // Same call with data set to "", for actions that have nothing to return.
        Map<String, Object> map = new HashMap();
        map.put("code", 200);
        map.put("data", "");
        String param = JSON.toJSONString(map);
        mWebView.evaluateJavascript("javascript:window." + callBack + "(" + param + ")", value -> {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three requests: 7 is the upload selector; 1 and 0 answer the pending file chooser, 1
        // with ImageUtils.cameraImageUri and 0 with the uri in data. A successful 0 or 1 with no
        // pending callback closes the screen.
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectedPaths = ImageSelector.getImagePaths(data);
            LoopLogger.info("选择的图片数量：" + selectedPaths.size());
            imageUrls.clear();
            showLoadingDialog();
            // imageUrls is cleared and the loading dialog opened before the presenter's upload
            // starts with 0; onUploadComplete closes the dialog.
            getP().uploadImage(0);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{ImageUtils.cameraImageUri});
                filePathCallback = null;
            } else {
                ToastUtils.showCenterToast("照片上传异常，请重新操作");
                finish();
                return;
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            if (filePathCallback != null) {
                Uri[] results = new Uri[]{data.getData()};
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            } else {
                ToastUtils.showCenterToast("照片上传异常，请重新操作");
                finish();
                return;
            }
        }
        // resultCode 0 is RESULT_CANCELED. A cancel answers the pending chooser with null so it
        // can open again; a cancel with none pending, from any request, shows a toast and closes
        // the screen.
        if (resultCode == 0) {
            if (filePathCallback == null) {
                ToastUtils.showCenterToast("出现异常，请重新操作");
                finish();
                return;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    private void showPhotoDialog(ValueCallback<Uri[]> filePathCallback) {
        // CameraDialog gets the same callback that is stored in filePathCallback.
        new CameraDialog(this, filePathCallback).show();
    }

    private void showShareDialog() {
        // Shares the starting url with the page title as title and text and the launcher icon as
        // image: position 1 uses shareWeixinWebWithResId, 2 uses shareWeixinCircleWebWithResId,
        // and any tap closes the dialog. setShareVisible runs after show.
        ShareDialog dialog = new ShareDialog(WebViewActivity.this);
        dialog.setListener(position -> {
            String title = mWebView.getTitle();
            if (position == 1) {
                ShareHelper.shareWeixinWebWithResId(this, title, url, title, R.drawable.app_launcher);
            } else if (position == 2) {
                ShareHelper.shareWeixinCircleWebWithResId(this, title, url, title, R.drawable.app_launcher);
            }
            dialog.dismiss();
        });
        dialog.show();
        dialog.setShareVisible(false);
    }

    public boolean hasNetWork() {
        // No active network, or one not available, gives false. From Android M the active network
        // must be validated; below that a fixed host is pinged three times and only exit code 0
        // gives true, blocking the calling thread until ping ends. An exec or wait failure gives
        // false.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (!networkInfo.isAvailable()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                Runtime runtime = Runtime.getRuntime();
                try {
                    Process p = runtime.exec("ping -c 3 www.baidu.com");
                    int value = p.waitFor();
                    String message = "Process:" + value;
                    return value == 0;
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return false;

        } else {
            return false;
        }


    }

    //全屏处理view
    public FrameLayout fullscreenContainer;
    /**
     * The page's fullscreen view while shown; non-null means fullscreen is active, which decides
     * what back does in onKeyUp.
     */
    public View customView;
    /**
     * Makes the fullscreen container fill the decor view.
     */
    public FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Black backdrop that consumes every touch it receives, so taps on its empty area never reach
     * the views underneath.
     */
    public class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(@androidx.annotation.NonNull Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Tells the WebView its fullscreen view is gone; kept by enterFullscreen and called by
     * exitFullscreen.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while one view is shown is refused at once through its callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        View decorView = getWindow().getDecorView();
        FrameLayout rootFrameLayout = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(WebViewActivity.this);
        // Integer division makes this true only when the height is at least 16/9 of the width:
        // 1920 tall by 1080 wide gives 17280/17280 = 1, true; 1920 wide by 1080 tall gives
        // 9720/30720 = 0, false.
        boolean isLandport = App.screenHeight * 9 / (App.screenWidth * 16) < 1 ? false : true;
        FrameLayout.LayoutParams params;
        // True: the shorter side sets the height and the width is 16/9 of it, 1080 giving 1920 by
        // 1080. False: the longer side sets the width and the height is 9/16 of it.
        if (isLandport) {
            int max = App.screenWidth > App.screenHeight ? App.screenHeight : App.screenWidth;
            params = new FrameLayout.LayoutParams(max * 16 / 9, max);

        } else {
            int max = App.screenWidth > App.screenHeight ? App.screenWidth : App.screenHeight;
            params = new FrameLayout.LayoutParams(max, max * 9 / 16);
        }
        params.gravity = Gravity.CENTER;
        fullscreenContainer.addView(view, params);
        rootFrameLayout.addView(fullscreenContainer, fullscreenLayoutParams);
        customView = view;
        mWebView.setVisibility(View.GONE);
        // false here sets FLAG_FULLSCREEN; the WebView is already hidden, and the callback is kept
        // before the activity is forced to landscape.
        setFullscreenFlag(false);
        customViewCallback = callback;

        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Does nothing when not fullscreen. Otherwise undoes enterFullscreen: clears FLAG_FULLSCREEN,
     * removes the container, tells the WebView the view is hidden, shows the WebView again and
     * forces portrait.
     */
    private void exitFullscreen() {
        if (customView == null) {
            return;
        }
        setFullscreenFlag(true);
        FrameLayout rootFrameLayout = (FrameLayout) getWindow().getDecorView();
        rootFrameLayout.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        //显示主窗口
        mWebView.setVisibility(View.VISIBLE);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    private void setFullscreenFlag(boolean isFullscreen) {
        // setFlags(value, mask) touches only FLAG_FULLSCREEN: true passes 0 and clears it, false
        // passes the flag and sets it.
        int flag = isFullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is always consumed: it leaves fullscreen first, else steps back in the WebView
        // history, else closes. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                exitFullscreen();
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
