// Stand-in for XDroidMvp (no registry serves it): a presenter holding its view weakly.
package cn.droidlover.xdroidmvp.mvp;

import java.lang.ref.WeakReference;

public class XPresent<V extends IView> implements IPresent<V> {
    private WeakReference<V> v;

    @Override
    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    @Override
    public void detachV() {
        if (v != null) v.clear();
        v = null;
    }

    /** The view, or null once it is detached. */
    public V getV() {
        return v == null ? null : v.get();
    }

    public boolean hasV() {
        return getV() != null;
    }
}
