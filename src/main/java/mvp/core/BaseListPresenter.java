package mvp.core;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * Presenter of a list fragment: built without a PresenterContext, it only reaches its view.
 */
public class BaseListPresenter<V extends IView> extends XPresent<V> {

    /** The view, or null once it is detached. */
    public V getView() {
        return getV();
    }
}
