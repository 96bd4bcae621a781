// Stand-in for XDroidMvp (no registry serves it): the view contract of the app's fork of it.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle3.LifecycleTransformer;

import app.crypto.error.ApiException;

public interface IView<P> {
    void bindUI(View rootView);

    void bindEvent();

    void initData(Bundle savedInstanceState);

    int getLayoutId();

    P newP();

    <T> LifecycleTransformer<T> bindToLifecycle();

    /** A request failed: the view decides what the user sees. */
    void handleError(ApiException error);
}
