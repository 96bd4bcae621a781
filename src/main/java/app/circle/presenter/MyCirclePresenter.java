/*
 * Loads one page of the user's circles for MyCircleActivity and passes it to showCicleList, with
 * the request tied to the activity's lifecycle.
 */
package app.circle.presenter;

import app.net.ApiObserver;
import app.crypto.error.ApiException;
import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.ui.fragment.my.MyCircleActivity;

import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

public class MyCirclePresenter  extends AppPresenter<MyCircleActivity> {
    public MyCirclePresenter(PresenterContext context) {
        super(context);
    }

    public void loadMyCircle(int page) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            // On an unsupported network only refresh and load-more are finished. No request is made and the
            // list stays as it was.
            getV().finishRefreshAndLoadMore();
            return;
        }
        // The page number goes to the API unchanged and no page size is sent.
        ApiClient.getInstance().getMyCircles(page)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CicleInfo>(getErrorConsumer()){
                    @Override
                    public void onSuccess(CicleInfo info) {
                        MyCirclePresenter.this.getV().showCicleList(info);

                    }

                    // onError is empty here; the only other failure path shown is the
                    // getErrorConsumer() handed to the observer at construction.
                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }


}
