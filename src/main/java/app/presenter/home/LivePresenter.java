/*
 * Loads one page of the live list for LiveFragment through a lifecycle-bound request, and ends the
 * fragment's loading state whenever no data arrives.
 */
package app.presenter.home;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

import com.solravo.app.model.bean.LiveListInfo;
import com.solravo.app.ui.live.LiveFragment;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

public class LivePresenter extends FragmentPresenter<LiveFragment> {

    public LivePresenter(PresenterContext context) {
        super(context);
    }

    public void loadLiveList(int page) {
        // finishLoading is called on this early return and when the request fails,
        // and on success the data goes to onLiveListLoaded.
        if (NetworkUtils.isUnsupportedNetwork(getV().getContext())) {
            getV().finishLoading();
            return;
        }
        // page goes straight to getLiveList; no paging state is kept here, so LiveFragment chooses
        // the page, and the success path does not call finishLoading in this method.
        ApiClient.getApi().getLiveList(page)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<LiveListInfo>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(LiveListInfo data) {
                        getV().onLiveListLoaded(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().finishLoading();
                    }
                });
    }

}
