/*
 * Wraps the Baichuan trade SDK for login, for an authorization web page and for opening Taobao
 * links, mostly over the current top activity. A single shared instance is reached through
 * getInstance. Both login and openSqPage store the caller's ResultCallback in one field, so only
 * the most recent caller gets results. The authorization page is started for a result with request
 * code 101. Its outcome comes back through resultListener, which pulls a code from the returned
 * Intent and hands it to the stored callback.
 */
package app.presenter.taobao;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlarmUtils;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.taobao.WebViewSqActivity;

import java.util.HashMap;

import app.util.LoopLogger;
import app.util.ToastUtils;

/**
 * 百川管理器
 */
public class BaiChuanManager {
    public BaseActivity activity;

    /**
     * Shared by login, openSqPage and resultListener; each new login or openSqPage call replaces
     * the one before it.
     */
    public ResultCallback callback;

    /**
     * Holds the eagerly built shared instance, which is created when this holder class is first
     * used.
     */
    public static class SingletonHolder {
        public static BaiChuanManager instance = new BaiChuanManager();

        public static BaiChuanManager getInstance() {
            return instance;
        }
    }

    public BaiChuanManager(BaseActivity activity){

    }

    /**
     * The constructors are public, so other instances, such as those ManagerFactory builds, keep
     * their own callback and do not share this one's.
     */
    public static BaiChuanManager getInstance(){
        return SingletonHolder.getInstance();
    }


    /**
     * Must receive the activity result for the authorization page before anything is delivered.
     * Result code 101 carries the value under "sq_code" and 102 under "code"; any other result
     * code is ignored.
     */
    public final ActivityResultListener resultListener =new ActivityResultListener() {
        @Override
      public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
          // Returns early only when the codes differ and no Intent came back. For example, request
          // 101 with result 102 and a non-null Intent goes on to read "code".
          if(requestCode!= resultCode && data==null){
              return;
          }


          // 101: authorization page result, 102: page finished result
          switch (resultCode){
              case 101:{
                  String code = data.getStringExtra("sq_code");
                  getCallback().onResult(code);
              }break;

              case 102:{
                  String code = data.getStringExtra("code");
                  getCallback().onResult(code);
              }break;
          }
        }
    };

    public BaiChuanManager(){
    }

    /**
     * Throws a RuntimeException instead of returning null when no login or openSqPage call has set
     * a callback yet.
     */
    public ResultCallback getCallback(){
        if(callback==null){
            throw new RuntimeException("");
        }
        return callback;
    }

    /**
     * Reports "1" when the user is already logged in or logs in successfully, and "0" when the
     * login UI fails.
     */
    public void login(String activity, ResultCallback callback){
        this.callback = callback;
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        boolean isLogin = alibcLogin.isLogin();
        // An existing session skips the login UI entirely.
        if(isLogin){
            callback.onResult("1");
            return;
        }

        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                callback.onResult("1");
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onResult("0");
            }
        });
    }

    /**
     * Launches WebViewSqActivity from the current top activity, with the page URL in the "url"
     * extra and request code 101.
     */
    public void openSqPage(String url,ResultCallback callback){
        Activity topActivity = AlarmUtils.getCurrentActivity();
        Intent intent = new Intent(topActivity, WebViewSqActivity.class);
        intent.putExtra("url", url);
        // Set before launching so that resultListener finds it when the result returns.
        this.callback = callback;
        topActivity.startActivityForResult(intent,101,null);
    }

    public void openUrlWithCallback(String adzoneId, String itemNumId, String taokeParams, String url, ResultCallback callback){
    }

    public void openTaobaoUrl(String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("");
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        HashMap<String, String> trackParams = new HashMap<>();
        // Read at call time, so the link opens over whichever activity is on top at that moment.
        Activity topActivity = AlarmUtils.getCurrentActivity();


        AlibcTrade.openByUrl(topActivity, "", url,
                null,
                new WebViewClient(),
                new WebChromeClient(), showParams, alibcTaokeParams, trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
                        ToastUtils.show("打开页面错误信息-----Code: " + code + "" + msg);
                        LoopLogger.log("打开页面错误信息-----Code: " + code + "" + msg);
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        LoopLogger.log("打开页面成功信息-----Code: " +tradeResult.toString());
                    }
                });

    }

    /**
     * Same flow as openTaobaoUrl, except that the client type comes from the caller instead of a
     * fixed value.
     */
    public void openTaobaoUrlWithClient(String url,String client) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType(client);
        showParams.setBackUrl("alisdk://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        HashMap<String, String> trackParams = new HashMap<>();
        Activity topActivity = AlarmUtils.getCurrentActivity();


        AlibcTrade.openByUrl(topActivity, "", url,
                null,
                new WebViewClient(),
                new WebChromeClient(), showParams, alibcTaokeParams, trackParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
                        ToastUtils.show("打开页面错误信息-----Code: " + code + "" + msg);
                        LoopLogger.log("打开页面错误信息-----Code: " + code + "" + msg);
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        LoopLogger.log("打开页面成功信息-----Code: " +tradeResult.toString());
                    }
                });

    }

    public String getManagerName(){return "BaiChuanManager";}
}
