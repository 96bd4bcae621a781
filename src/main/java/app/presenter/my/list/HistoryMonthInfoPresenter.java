/*
 * Loads pages of monthly income history for HistoryMonthFragment through ApiClient and passes each
 * result to onMonthLoaded.
 */
package app.presenter.my.list;

import com.solravo.app.model.my.MyHistoryMonthInfo;

import app.api.ApiClient;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.my.HistoryMonthFragment;

import mvp.core.BaseListPresenter;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class HistoryMonthInfoPresenter extends BaseListPresenter<HistoryMonthFragment> {

    /**
     * Loads a page of monthly history, passing pageIndex, month and a fixed 20. On an
     * unsupported network it returns without calling the view.
     */
    public void loadMonthHistory(int pageIndex, int month) {
        // The network check uses the fragment's Context. Unlike the order list presenters, this
        // one leaves the refresh state alone when it returns early.
        if(NetworkUtils.isUnsupportedNetwork(getView().getContext())){
            return;
        }
        ApiClient.getInstance()
                .getHistoryIncomeByDay(pageIndex, month, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyHistoryMonthInfo>() {

                    @Override
                    public void onSuccess(MyHistoryMonthInfo data) {
                        getView().onMonthLoaded(data);
                    }

                    // A failed request only shows a generic toast, and the fragment receives no
                    // callback.
                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showToast("error");
                    }
                });
    }
}
