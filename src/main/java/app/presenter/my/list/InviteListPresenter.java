package app.presenter.my.list;

import com.solravo.app.model.my.MyInviteBean;

import app.api.ApiClient;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.my.InviteFragment;

import mvp.core.BaseListPresenter;
import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class InviteListPresenter extends BaseListPresenter<InviteFragment> {

    /**
     * Loads a page of invites, passing pageIndex, userType and a fixed 20. On an unsupported
     * network resetRefreshState() is called so the list does not stay refreshing, and no request
     * is sent.
     */
    public void loadInvites(int pageIndex, int userType) {
        if (NetworkUtils.isUnsupportedNetwork(getView().getContext())) {
            getView().resetRefreshState();
            return;
        }
        ApiClient.getInstance()
                .getInvite(pageIndex, userType, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyInviteBean>() {
                    @Override
                    public void onSuccess(MyInviteBean data) {
                        getView().onInviteLoaded(data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // A failure only shows a toast, and the view's refresh state is not reset
                        // here.
                        ToastUtils.showToast("error");
                    }
                });
    }
}
