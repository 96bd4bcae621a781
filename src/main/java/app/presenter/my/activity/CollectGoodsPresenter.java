/*
 * Fetches pages of collected goods and deletes single collected items through ApiClient, reporting
 * back to MyCollectGoodsActivity. Both calls first check NetworkUtils.isUnsupportedNetwork, then
 * show the loading dialog. Each then composes the request with the view's lifecycle provider and
 * the RxSchedulers transformers before subscribing. Their observers receive getErrorConsumer(),
 * and each onError dismisses the dialog.
 */
package app.presenter.my.activity;

import com.solravo.app.model.my.MyCollectGoodsBean;
import com.solravo.app.ui.my.MyCollectGoodsActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class CollectGoodsPresenter extends AppPresenter<MyCollectGoodsActivity> {

    public CollectGoodsPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Requests page pageIndex with a fixed page size of 20. On an unsupported network
     * finishLoading() is called instead and the dialog is never shown, so the list's loading state
     * ends without a request being sent.
     */
    public void loadPage(int pageIndex) {
        if (NetworkUtils.isUnsupportedNetwork(getView())) {
            getView().finishLoading();
            return;
        }
        getView().showLoadingDialog();
        ApiClient.getInstance()
                .getCollectionList(pageIndex, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<MyCollectGoodsBean>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(MyCollectGoodsBean data) {
                        // The page bean goes to onDataLoaded exactly as received from the request.
                        getView().onDataLoaded(data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        getView().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Deletes one collected item by id. On success the view removes the row that holds id.
     */
    public void deleteCollect(String id) {
        // Unlike loadPage, an unsupported network returns here without calling the view at all.
        if (NetworkUtils.isUnsupportedNetwork(getView())) {
            return;
        }
        getView().showLoadingDialog();
        ApiClient.getInstance()
                .deleteCollection(id)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<Object>(getErrorConsumer()) {
                    // The response body is typed Object and never read; a successful result alone
                    // triggers the toast and the row removal.
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showToast("删除成功");
                        getView().removeSelectedItem(id);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        getView().dismissLoadingDialog();
                    }
                });
    }
}
