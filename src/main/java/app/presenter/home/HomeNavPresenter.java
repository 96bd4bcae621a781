/*
 * Loads the navigation tabs and a searched goods list for HomeNavFragment, each through a
 * lifecycle-bound request. Both methods check the network first. On an unsupported network they
 * call finishLoadMore and stop, so the fragment's load-more ends even though no request runs. The
 * two methods share no state and can run in any order.
 */
package app.presenter.home;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.fragment.HomeNavFragment;

import java.util.List;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class HomeNavPresenter extends FragmentPresenter<HomeNavFragment> {

    public HomeNavPresenter(PresenterContext context) {
        super(context);
    }

    public void loadNavs(String parent_id) {
        // Fragment presenters pass getV().getContext() to the network check, whereas the activity
        // presenter passes the view itself.
        if (NetworkUtils.isUnsupportedNetwork(getV().getContext())) {
            getV().finishLoadMore();
            return;
        }
        ApiClient.getApi().getNavigates(parent_id)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<NavInfo>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<NavInfo> data) {
                        getV().setNavList(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void loadNavGoods(String keyword, String sort, int hasCoupon, int page) {
        if (NetworkUtils.isUnsupportedNetwork(getV().getContext())) {
            getV().finishLoadMore();
            return;
        }
        // All four arguments go to searchGoods unchanged; no page counter is kept here, so the
        // fragment supplies the page number.
        ApiClient.getApi().searchGoods(keyword, sort, hasCoupon, page)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<GoodsInfo>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<GoodsInfo> data) {
                        // dismissProgress runs on both success and failure, so the progress
                        // indicator closes whatever the outcome; only success delivers the list.
                        getV().dismissProgress();
                        getV().showGoodsList(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissProgress();
                    }
                });
    }
}
