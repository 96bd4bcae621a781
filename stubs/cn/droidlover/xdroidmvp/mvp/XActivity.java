// Stand-in for XDroidMvp (no registry serves it): the activity base of the MVP framework.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class XActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {
    public Activity context;
    private VDelegate vDelegate;
    private P p;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            bindUI(null);
            bindEvent();
        }
        initData(savedInstanceState);
    }

    @Override
    public void bindUI(View rootView) {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void bindEvent() {
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) vDelegate = new VDelegate(this);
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

    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getOptionsMenuId() > 0) getMenuInflater().inflate(getOptionsMenuId(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (p != null) p.detachV();
        if (unbinder != null) unbinder.unbind();
        p = null;
    }
}
