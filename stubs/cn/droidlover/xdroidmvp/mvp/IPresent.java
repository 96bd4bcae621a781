// Stand-in for XDroidMvp (no registry serves it): the presenter contract.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
