/*
 * Loads pages of today's orders, and the activation codes for a single order, for OrderFragment.
 * Each ApiClient request is composed with the fragment's lifecycle provider and the RxSchedulers
 * transformers.
 */
package app.presenter.my.list;

import android.text.TextUtils;
import android.view.View;

import com.solravo.app.model.my.MyTodayOrderInfo;

import java.util.List;

import app.api.ApiClient;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.my.OrderFragment;

import mvp.core.BaseListPresenter;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class TodayOrderListPresenter extends BaseListPresenter<OrderFragment> {
    /**
     * Loads a page of today's orders, passing pageIndex, type and a fixed 20. On an
     * unsupported network it resets the refresh state and sends nothing.
     */
    public void loadTodayOrders(int pageIndex, int type) {
        if(NetworkUtils.isUnsupportedNetwork(getView().getContext())){
            getView().resetRefreshState();
            return;
        }
        ApiClient.getInstance()
                .getTodayOrders(pageIndex, type, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyTodayOrderInfo>() {
                    @Override
                    public void onSuccess(MyTodayOrderInfo data) {
                        getView().onTodayOrdersLoaded(data);
                    }

                    // Order failures only show a generic toast and make no call back into the
                    // fragment.
                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showToast("error");
                    }
                });
    }

    /**
     * No network check is made here. view and orderId are final so the anonymous observer can
     * capture them, and view is passed back unchanged to showMessages together with the list of
     * codes.
     */
    public void loadActivationCodes(final View view, final String orderId) {
        ApiClient.getInstance()
                .getActivationCodes(orderId)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        getView().showMessages(view,data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // The progress indicator is dismissed on every failure, before any message
                        // is considered.
                        getView().dismissProgress();
                        // The server message appears in a centered toast only when the exception
                        // is non-null and its message is non-empty; otherwise the failure shows
                        // nothing.
                        if(exception != null && !TextUtils.isEmpty(exception.getErrorMessage())){
                            ToastUtils.showCenterToast(exception.getErrorMessage());
                        }
                    }
                });
    }
}
