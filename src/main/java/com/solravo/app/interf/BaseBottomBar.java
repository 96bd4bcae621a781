/*
 * Abstract horizontal-bar base that holds the login state, a StateListener, the current
 * GoodsDetail and the Context, with helpers subclasses share. checkLogin gates actions against
 * double taps and a logged-out user, and fetchData builds the verifyStarBuy request. Both helpers
 * cast the stored context to BaseActivity, so the bar must be created with an activity of that
 * type.
 */
package com.solravo.app.interf;

import android.content.Context;
import android.widget.LinearLayout;

import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.GoodsDetail;

import app.crypto.error.RequestResponse;
import app.net.RxSchedulers;

import app.api.ApiClient;
import lib.common.app.listener.StateListener;
import app.util.AppUtils;
import app.util.LoginUtils;

import io.reactivex.Flowable;

public abstract class BaseBottomBar extends LinearLayout {
    public boolean loggedIn;
    public StateListener listener;
    public GoodsDetail goodsDetail;
    public Context context;

    public BaseBottomBar(Context context, boolean loggedIn) {
        super(context);
        this.context = context;
        this.loggedIn = loggedIn;
    }

    /**
     * The three flags go to the listener unchanged; with no listener set the call does nothing.
     */
    public void notifyState(boolean yongJin, boolean youJia, boolean youMi) {
        if (null != listener) {
            listener.onStateChanged(yongJin, youJia, youMi);
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void release() {
    }

    /**
     * The double-click test runs first, so a rapid second tap returns false without opening the
     * login screen.
     */
    public boolean checkLogin() {
        if (AppUtils.isDoubleClick()) {
            return false;
        }
        if (!loggedIn) {
            // A logged-out user is sent to one-key login and the action is refused; loggedIn is
            // only what the constructor was given and is never refreshed here.
            LoginUtils.instance.toOneKeyLogin((BaseActivity) context);
            return false;
        }
        return true;
    }

    /**
     * The request is tied to the activity lifecycle, then moved to the IO scheduler, then
     * delivered on the main thread.
     */
    public Flowable<RequestResponse> fetchData(String path) {
        return ApiClient.getInstance().verifyStarBuy(path)
                .compose(((BaseActivity) context).bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.mainThread());
    }
}
