package app.presenter.my.activity;

import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.ui.my.MyPublishMaterialActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class PublishMaterialPresenter extends AppPresenter<MyPublishMaterialActivity> {
    public PublishMaterialPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Loads one page of published materials. type, page and a fixed 20 are all passed to
     * the request. On an unsupported network finishLoading() ends the loading state and nothing is
     * sent.
     */
    public void loadMaterials(int type, int page) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            getV().finishLoading();
            return;
        }
        ApiClient.getInstance()
                .getCommunityList(type, page, 20)
                .compose(getV().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CicleRecommendInfo>() {

                    @Override
                    public void onSuccess(CicleRecommendInfo data) {
                        getV().onDataLoaded(data);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.showToast("error");
                    }
                });
    }
}
