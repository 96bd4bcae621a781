/*
 * Serves BaoPinGoodsInfoActivity. Each method sends one API request, bound to the activity's
 * lifecycle and delivered on the main thread, and turns the reply into a call on the activity.
 * Detail failures close the screen through showErrorAndFinish. Favorite and list failures reach
 * only the getErrorConsumer() given to their observers. The class is marked deprecated.
 */
package app.presenter.goods;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.goods.BaoPinGoodsInfoActivity;

import java.util.List;

import app.crypto.error.ApiException;
import app.crypto.error.RequestResponse;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

@Deprecated
public class BaoPinGoodsPresenter extends AppPresenter<BaoPinGoodsInfoActivity> {

    public BaoPinGoodsPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * No network check is made here. The reply is read raw, with code, msg and data, rather than
     * through ApiObserver, and any thrown error is dropped by the empty handler.
     */
    public void checkFreeGoodsBuy(String goodsId, String shopId) {
        ApiClient.getGoodsApi()
                .getFree(goodsId, shopId)
                .compose(getV().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // Code 200 carries a URL passed to the screen, and code 5002 carries free-buy
                    // info to display. Any other code shows the server's msg. Both branches read
                    // data as FreeGoodsBuyInfo, so for 200 and 5002 the reply must hold that type.
                    if (info.getCode() == 200) {
                        getV().onMessageReceived(info.getData().getSend_url());
                    } else if (info.getCode() == 5002) {
                        getV().onLorreTecInfoLoaded(info.getData());
                    } else {
                        ToastUtils.showToast(info.getMsg());
                    }
                }, throwable -> {
                });
    }

    public void addFavorite(String goodsId) {
        // Returns without a request or any feedback on an unsupported network; loadGoodsDetail,
        // loadGoodsList and removeFavorite use the same guard.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // ioRaw is paired with a RequestResponse observer in both favorite calls. The fixed
        // success text is shown through the activity's showError.
        ApiClient.getInstance().addCollection(goodsId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        BaoPinGoodsPresenter.this.getV().showError("收藏成功");
                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }

    public void loadGoodsDetail(String goodsId, String detailType) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        ApiClient.getInstance().getGoodsDetail(goodsId, detailType)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GoodsDetail>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(GoodsDetail detail) {
                        // On success the detail is shown before the loading dialog is dismissed.
                        // On failure the dialog closes and showErrorAndFinish receives the
                        // server's message.
                        BaoPinGoodsPresenter.this.getV().onGoodsDetailLoaded(detail);
                        BaoPinGoodsPresenter.this.getV().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ApiException error) {
                        BaoPinGoodsPresenter.this.getV().dismissLoadingDialog();
                        BaoPinGoodsPresenter.this.getV().showErrorAndFinish(error.getErrorMessage());
                    }
                });
    }

    public void loadGoodsList(String categoryId) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // Related goods for the category go to onRecommendsLoaded; onError adds nothing beyond the
        // error consumer.
        ApiClient.getInstance().getRelatedProducts(categoryId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<GoodsDetail>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<GoodsDetail> list) {
                        BaoPinGoodsPresenter.this.getV().onRecommendsLoaded(list);
                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }

    /**
     * Uses the same callbacks as loadGoodsDetail, but makes no network check, and a failure passes
     * an empty string to showErrorAndFinish instead of the server message.
     */
    public void loadGoodsDetailByCode(String activityId, String productId) {
        ApiClient.getInstance().getFreeDetail(activityId, productId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GoodsDetail>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(GoodsDetail detail) {
                        BaoPinGoodsPresenter.this.getV().onGoodsDetailLoaded(detail);
                        BaoPinGoodsPresenter.this.getV().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ApiException error) {
                        BaoPinGoodsPresenter.this.getV().dismissLoadingDialog();
                        BaoPinGoodsPresenter.this.getV().showErrorAndFinish("");
                    }
                });
    }

    public void removeFavorite(String goodsId) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // Same flow as addFavorite, using removeCollection; only the success text differs.
        ApiClient.getInstance().removeCollection(goodsId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        BaoPinGoodsPresenter.this.getV().showError("已取消收藏");
                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }
}
