package app.circle.presenter;

import app.net.ApiObserver;
import app.crypto.error.ApiException;
import com.solravo.app.model.cicle.CicleInfo;

import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.circle.CicleListFragment;
import app.util.NetworkUtils;
import app.util.ToastUtils;

public class CircleListPresenter extends FragmentPresenter<CicleListFragment> {

    public CircleListPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Returns without a request on an unsupported network, and leaves the fragment's refresh state
     * untouched. The count sent with the page is always 20.
     */
    public void loadCircleList(int page) {
        if (NetworkUtils.isUnsupportedNetwork(getV().getContext())) {
            return;
        }
        ApiClient.getInstance().getCircles(page, 20)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CicleInfo>() {
                    @Override
                    public void onSuccess(CicleInfo info) {
                        CircleListPresenter.this.getV().onCicleLoaded(info);
                    }

                    @Override
                    public void onError(ApiException error) {
                        // Every failure stops the refresh and shows the same fixed text. The
                        // server's message in the error is not shown.
                        CircleListPresenter.this.getV().mSmartRefreshLayout.finishRefresh(false);
                        CircleListPresenter.this.getV().mSmartRefreshLayout.finishLoadMore(false);
                        ToastUtils.showToast("error");
                    }
                });
    }


}
