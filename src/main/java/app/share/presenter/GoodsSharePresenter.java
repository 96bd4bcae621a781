/*
 * Loads goods share details for GoodsShareActivity and hands them to the view.
 */
package app.share.presenter;

import com.solravo.app.model.bean.GoodsShareInfo;
import com.solravo.app.share.ui.GoodsShareActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class GoodsSharePresenter extends AppPresenter<GoodsShareActivity> {
    public GoodsSharePresenter(PresenterContext presenterContext) {
        super(presenterContext);
    }


    public void loadGoodsShare(String goodsId, int shareType) {

        // On an unsupported network nothing is requested and no loading dialog is shown.
        if(NetworkUtils.isUnsupportedNetwork(getV())){
            return;
        }
        getV().showLoadingDialog();
        // The request is tied to the view's lifecycle, subscribed on the IO scheduler and observed
        // on the main thread, so the view callbacks run on the UI thread.
        ApiClient.getService().getShareDetail(goodsId, shareType)

                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GoodsShareInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(GoodsShareInfo data) {
                        GoodsSharePresenter.this.getV().showGoodsInfo(data);
                    }

                    @Override
                    public void onError(ApiException error) {
                        // On failure the screen is closed through back navigation and then the
                        // loading dialog is dismissed. The ApiObserver also receives the
                        // presenter's error consumer.
                        GoodsSharePresenter.this.getV().onBackPressed();
                        GoodsSharePresenter.this.getV().dismissLoadingDialog();
                    }
                });
    }
}
