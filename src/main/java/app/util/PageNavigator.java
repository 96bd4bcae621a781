/*
 * Routes to Taobao links, goods detail and share pages, and the main tabs. For Taobao-linked goods
 * types, a logged-in user with no stored relation id is sent to the authorization web page first.
 * Otherwise the goods type decides which page opens.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solravo.app.MainActivity;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.share.ui.GoodsShareActivity;
import com.solravo.app.taobao.WebViewSqActivity;
import com.solravo.app.ui.goods.GoodsInfoActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;

import cn.droidlover.xdroidmvp.router.Router;

import app.presenter.taobao.BaiChuanManager;

public class PageNavigator {

    public static void openTaobaoUrl(String url) {
        BaiChuanManager.getInstance().openTaobaoUrl(url);
    }

    public static void openTaobaoUrlWithClient(String url,String clientId) {
        BaiChuanManager.getInstance().openTaobaoUrlWithClient(url,clientId);
    }

    public static void openTaobaoAuth(BaseActivity mActivity){
        WebViewSqActivity.Companion.start(mActivity);
    }

    public static void openGoodsShare(BaseActivity mActivity,String id,int type){
        // Only type 1 needs authorization before sharing; logged-out users go straight to the
        // share page.
        if(type ==1 && App.session.isLoggedIn()&& TextUtils.isEmpty(UserPrefs.getRelationId())){
            openTaobaoAuth(mActivity);
        }else {
            Router.newIntent(mActivity).to(GoodsShareActivity.class).putString("id",id).putInt("type",type).launch();
        }
    }

    public static void openGoodsInfo(Context mActivity, String id, int type){

        // Types 1 and 21 need a relation id when the user is logged in; logged-out users pass
        // straight through.
        if(( type==1 || type==21) && App.session.isLoggedIn() && TextUtils.isEmpty(UserPrefs.getRelationId())){
            WebViewSqActivity.Companion.start(mActivity);
            return;
        }

        // Types 5, 7 and 21 use GoodsInfoActivity; every other type opens NewGoodsInfoActivity
        // with "1" for type 1 and "2" otherwise, e.g. type 3 passes "2".
        if(type==5||type==7||type==21){
            GoodsInfoActivity.start(mActivity,id,type);
        }else {
            NewGoodsInfoActivity.Companion.start(mActivity,id,type==1?"1":"2");
        }
    }

    public static void openMainTab(Activity curActivity, int index){
        // Passes the tab index as "toFm" and finishes the current page after launching.
        Router.newIntent(curActivity).to(MainActivity.class).putInt("toFm",index).launch();
        curActivity.finish();
    }
}
