package app.presenter.my.list;

import com.solravo.app.model.my.MyVipBean;

import app.api.ApiClient;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.my.VipOrderFragment;

import mvp.core.BaseListPresenter;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class VipListPresenter extends BaseListPresenter<VipOrderFragment> {

    /**
     * Loads a page of VIP orders, passing pageIndex, type and a fixed 20. On an unsupported
     * network it returns without notifying the view, so any refresh indicator stays as it is.
     */
    public void loadVip(int pageIndex, int type) {
        if(NetworkUtils.isUnsupportedNetwork(getView().getContext())){
            return;
        }
        ApiClient.getInstance()
                .getVipOrders(pageIndex, type, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyVipBean>() {
                    @Override
                    public void onSuccess(MyVipBean data) {
                        getView().onVipLoaded(data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // A failure only shows a toast, and the view is not called.
                        ToastUtils.showToast("error");
                    }
                });
    }
}
