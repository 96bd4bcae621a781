/*
 * Fetches recommended goods for an id and hands them to the CircleRecommendFragment through
 * onGoodsLoaded. On an unsupported network it only resets the fragment's refresh state and sends
 * no request. The request runs through RxSchedulers.io and then main, so the callbacks reach the
 * fragment afterwards.
 */
package app.circle.presenter;

import android.widget.Toast;

import app.net.ApiObserver;
import app.crypto.error.ApiException;
import com.solravo.app.model.cicle.CircleReommendGoodsData;

import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.circle.CircleRecommendFragment;
import app.util.NetworkUtils;
import app.util.SpanUtils;

public class CircleGoodsPresenter  extends FragmentPresenter<CircleRecommendFragment> {

    public CircleGoodsPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * 获取推荐商品
     */

    public void loadRecommendGoods(long id){
        if (NetworkUtils.isUnsupportedNetwork(getV().getContext())) {
            getV().resetRefreshState();
            return;
        }
        ApiClient.getInstance().getGoodsRecommend(id)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<CircleReommendGoodsData>() {
                    @Override
                    public void onSuccess(CircleReommendGoodsData data) {
                        CircleGoodsPresenter.this.getV().onGoodsLoaded(data);
                    }

                    @Override
                    public void onError(ApiException error) {
                        SpanUtils.isZeroValue(error.getErrorMessage());
                        // Any API failure resets the fragment's refresh state and then shows the
                        // ApiException's own message as a short Toast in the fragment's context.
                        CircleGoodsPresenter.this.getV().resetRefreshState();
                        Toast.makeText(CircleGoodsPresenter.this.getV().getContext(), error.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
