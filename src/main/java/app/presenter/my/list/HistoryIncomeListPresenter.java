/*
 * Loads pages of historical income for HistoryIncomeFragment through ApiClient.
 */
package app.presenter.my.list;

import com.solravo.app.model.my.MyHistoryIncomeInfo;

import app.api.ApiClient;
import app.util.ToastUtils;

import app.my.HistoryIncomeFragment;

import mvp.core.BaseListPresenter;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class HistoryIncomeListPresenter extends BaseListPresenter<HistoryIncomeFragment> {
    /**
     * Requests page pageIndex with a fixed size of 20 and makes no network check first. It
     * composes the fragment's lifecycle provider and the RxSchedulers transformers before
     * subscribing. On success the result goes to onIncomeLoaded; on failure only a generic toast
     * appears.
     */
    public void loadIncome(int pageIndex) {
        ApiClient.getInstance()
                .getHistoryIncome(pageIndex, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyHistoryIncomeInfo>() {
                    @Override
                    public void onSuccess(MyHistoryIncomeInfo data) {
                        getView().onIncomeLoaded(data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showToast("error");
                    }
                });
    }
}
