/*
 * Requests page 0 of the community list for a type, with a count of 20, bound to the fragment's
 * lifecycle. On an unsupported network it only resets the fragment's refresh state and sends no
 * request.
 */
package app.circle.presenter;

import app.net.ApiObserver;
import app.crypto.error.ApiException;
import com.solravo.app.model.cicle.CicleRecommendInfo;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.circle.CircleRecommendFragment;
import app.util.NetworkUtils;
import app.util.ToastUtils;

public class CircleRecommendPresenter extends XPresent<CircleRecommendFragment> {

    public void loadRecommendList(int type) {
        if (NetworkUtils.isUnsupportedNetwork(getV().getContext())) {
            getV().resetRefreshState();
            return;
        }
        ApiClient.getInstance().getCommunityList(0, type, 20)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CicleRecommendInfo>() {
                    // The success callback hands nothing to the fragment. Failures show a fixed
                    // toast and leave the refresh state untouched.
                    @Override
                    public void onSuccess(CicleRecommendInfo info) {
                    }

                    @Override
                    public void onError(ApiException error) {
                        ToastUtils.showToast("error");
                    }
                });
    }


}
