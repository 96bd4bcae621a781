package app.presenter.my.list;

import com.solravo.app.model.my.MyMonthOrderInfo;

import app.api.ApiClient;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.my.MonthOrderFragment;

import mvp.core.BaseListPresenter;
import mvp.net.ApiException;
import mvp.net.ApiObserver;
import mvp.net.RxSchedulers;

/**
 * Both loaders deliver their result to onMonthOrdersLoaded().
 */
@Deprecated
public class MonthOrderListPresenter extends BaseListPresenter<MonthOrderFragment> {

    /**
     * Calls getMonthOrders with a fixed page size of 20, and the pageSize argument is not passed
     * on. There is no network check. A failure also dismisses the progress indicator.
     */
    public void loadMonthOrders(int pageIndex, int pageSize) {
        ApiClient.getInstance()
                .getMonthOrders(pageIndex, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyMonthOrderInfo>() {
                    @Override
                    public void onSuccess(MyMonthOrderInfo data) {
                        getView().onMonthOrdersLoaded(data);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        ToastUtils.showToast("error");
                        getView().dismissProgress();
                    }
                });
    }

    /**
     * Paged variant. It passes pageIndex, pageSize and 20 to getMonthOrderPage, and resets the
     * refresh state when the network is unsupported.
     */
    public void loadMonthOrderPage(int pageIndex, int pageSize) {
        if(NetworkUtils.isUnsupportedNetwork(getView().getContext())){
            getView().resetRefreshState();
            return;
        }
        ApiClient.getInstance()
                .getMonthOrderPage(pageIndex, pageSize, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyMonthOrderInfo>() {
                    @Override
                    public void onSuccess(MyMonthOrderInfo data) {
                        getView().onMonthOrdersLoaded(data);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        ToastUtils.showToast("error");
                    }
                });
    }
}
