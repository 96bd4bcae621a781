/*
 * Fetches the navigation entries under parent_id and hands the list to onNavInfoLoaded; nothing
 * reaches the view when the network is unsupported or the request fails.
 */
package app.presenter.home;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.fragment.HomeFragment;

import java.util.List;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class HomePresenter extends FragmentPresenter<HomeFragment> {

    public HomePresenter(PresenterContext context) {
        super(context);
    }

    public void loadHomeNavs(String parent_id) {
        if (NetworkUtils.isUnsupportedNetwork(getV().getContext())) {
            return;
        }
        // Uses the same getNavigates endpoint as HomeNavPresenter.loadNavs, but has no loading
        // state to finish on the early return.
        ApiClient.getApi().getNavigates(parent_id)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<NavInfo>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<NavInfo> list) {
                        getV().onNavInfoLoaded(list);
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }
}
