// Stand-in for XDroidMvp (no registry serves it): the fragment base of the MVP framework.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class XFragment<P extends IPresent> extends RxFragment implements IView<P> {
    public Activity context;
    public View rootView;
    private VDelegate vDelegate;
    private P p;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), null) : createView();
            if (rootView != null) bindUI(rootView);
        } else if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindEvent();
        initData(savedInstanceState);
    }

    @Override
    public void bindUI(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindEvent() {
    }

    /** The fragment's root view when it has no layout id (getLayoutId() is 0). */
    public View createView() {
        return null;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) vDelegate = new VDelegate(context);
        return vDelegate;
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) p.attachV(this);
        }
        return p;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) this.context = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) p.detachV();
        if (unbinder != null) unbinder.unbind();
        p = null;
    }
}
