package app.presenter.my.activity;

import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.ui.my.MyPublishMaterialActivity;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import mvp.net.ApiException;
import mvp.net.ApiObserver;
import mvp.net.RxSchedulers;

public class PublishMaterialPresenter extends AppPresenter<MyPublishMaterialActivity> {
    public PublishMaterialPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Loads one page of published materials. pageIndex, pageSize and a fixed 20 are all passed to
     * the request. On an unsupported network finishLoading() ends the loading state and nothing is
     * sent.
     */
    public void loadMaterials(int pageIndex, int pageSize) {
        if (NetworkUtils.isUnsupportedNetwork(getView())) {
            getView().finishLoading();
            return;
        }
        ApiClient.getInstance()
                .getMaterials(pageIndex, pageSize, 20)
                .compose(getView().getLifecycleProvider())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CicleRecommendInfo>() {

                    @Override
                    public void onSuccess(CicleRecommendInfo data) {
                        getView().onDataLoaded(data);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        ToastUtils.showToast("error");
                    }
                });
    }
}
