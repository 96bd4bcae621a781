package app.base;

import app.crypto.error.ApiException;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import io.reactivex.functions.Consumer;

public abstract class BasePresenter<V extends IView> extends XPresent<V> {

    public PresenterContext context;


    /**
     * Errors that arrive while getV() is null are dropped, so calling handleError on a missing view cannot
     * throw.
     */
    public final Consumer<ApiException> errorConsumer = e -> {
        if (getV() == null) {
            // Do nothing
            return;
        }
        getV().handleError(e);
    };

    public BasePresenter(PresenterContext pc) {
        this.context = pc;
    }

    /** The view, as Kotlin presenters read it ("view", "activity"). */
    public V getView() {
        return getV();
    }

    public V getActivity() {
        return getV();
    }

    public boolean isViewAttached() {
        return hasV();
    }

    public boolean isAttached() {
        return hasV();
    }


    public Consumer<ApiException> getErrorConsumer() {
        return errorConsumer;
    }


}
