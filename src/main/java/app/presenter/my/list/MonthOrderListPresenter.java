/*
 * Loads monthly order pages for MonthOrderFragment through two methods that send the same
 * getMonthOrders request and share one success path. They differ only in the network check and in
 * how they handle failures.
 */
package app.presenter.my.list;

import com.solravo.app.model.my.MyMonthOrderInfo;

import app.api.ApiClient;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.my.MonthOrderFragment;

import mvp.core.BaseListPresenter;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

@Deprecated
public class MonthOrderListPresenter extends BaseListPresenter<MonthOrderFragment> {

    /**
     * Calls getMonthOrders with the given month and a fixed page size of 20. There is no
     * network check. A failure also dismisses the progress indicator.
     */
    public void loadMonthOrders(int pageIndex, int month) {
        // This runs even on an unsupported network, since no check comes before the request.
        ApiClient.getInstance()
                .getMonthOrders(pageIndex, month, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyMonthOrderInfo>() {
                    @Override
                    public void onSuccess(MyMonthOrderInfo data) {
                        // Both methods deliver through this same callback, so the fragment cannot
                        // tell which method produced the data.
                        getView().onMonthOrdersLoaded(data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showToast("error");
                        // Only this variant dismisses the progress indicator on failure; both
                        // variants show the generic toast.
                        getView().dismissProgress();
                    }
                });
    }

    /**
     * Paged variant. It passes pageIndex, month and 20 to getMonthOrders, and resets the
     * refresh state when the network is unsupported.
     */
    public void loadMonthOrderPage(int pageIndex, int month) {
        // The network check takes the fragment's Context rather than the fragment itself.
        if(NetworkUtils.isUnsupportedNetwork(getView().getContext())){
            getView().resetRefreshState();
            return;
        }
        ApiClient.getInstance()
                .getMonthOrders(pageIndex, month, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyMonthOrderInfo>() {
                    @Override
                    public void onSuccess(MyMonthOrderInfo data) {
                        getView().onMonthOrdersLoaded(data);
                    }

                    // A failure here shows the toast but leaves the progress indicator and the
                    // refresh state untouched.
                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showToast("error");
                    }
                });
    }
}
