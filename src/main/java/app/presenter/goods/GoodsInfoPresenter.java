/*
 * Serves GoodsInfoActivity. Each public method sends one API request, bound to the activity's
 * lifecycle and delivered on the main thread, and turns the reply into a call on the activity. The
 * cart calls share one piece of view state: addToCart turns the activity's new flag on, and
 * loadCartCount sets it from whether a cart page has items. Detail failures close the screen
 * through showErrorAndFinish, while favorite and list failures reach only the getErrorConsumer()
 * given to their observers.
 */
package app.presenter.goods;

import android.text.TextUtils;
import android.widget.Toast;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.goods.GoodsInfoActivity;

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

public class GoodsInfoPresenter extends AppPresenter<GoodsInfoActivity> {

    public GoodsInfoPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * No network check is made. The reply is read raw, with code, msg and data, and the loading
     * dialog is dismissed both on any reply, before its code is examined, and on a thrown error.
     */
    public void checkFreeGoodsBuy(String goodsId, String shopId) {
        ApiClient.getGoodsApi()
                .getFree(goodsId, shopId)
                .compose(getV().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    getV().dismissLoadingDialog();
                    // Code 200 carries a URL, and code 5002 carries free-buy info. Any other code
                    // shows the server's msg. For 200 and 5002, data must be a FreeGoodsBuyInfo,
                    // or the implicit cast throws.
                    if (info.getCode() == 200) {
                        getV().openUrl(info.getData().getSend_url());
                    } else if (info.getCode() == 5002) {
                        getV().showFreeGoodsCoupon(info.getData());
                    } else {
                        ToastUtils.showToast(info.getMsg());
                    }
                }, throwable -> getV().dismissLoadingDialog());
    }

    public void addFavorite(String goodsId) {
        // On an unsupported network nothing is sent and no feedback is given. ioRaw pairs with the
        // RequestResponse observer, and the success text is shown through showError.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        ApiClient.getInstance().addCollection(goodsId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        GoodsInfoPresenter.this.getV().showError("收藏成功");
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
        // This observer is built without an error consumer, so onError below is its only failure
        // handling. On success the detail goes to setGoodsDetail; the loading dialog is dismissed
        // only on the error path.
        ApiClient.getInstance().getGoodsDetail(goodsId, detailType)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GoodsDetail>() {
                    @Override
                    public void onSuccess(GoodsDetail detail) {
                        GoodsInfoPresenter.this.getV().setGoodsDetail(detail);
                    }

                    @Override
                    public void onError(ApiException error) {
                        GoodsInfoPresenter.this.getV().dismissLoadingDialog();
                        // The server message goes to showErrorAndFinish. The by-code request below
                        // passes an empty string instead.
                        GoodsInfoPresenter.this.getV().showErrorAndFinish(error.getErrorMessage());
                    }
                });
    }

    public void loadGoodsList(String categoryId) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // Related goods for the category go to showRecommend; onError adds nothing beyond the
        // error consumer.
        ApiClient.getInstance().getRelatedProducts(categoryId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<GoodsDetail>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<GoodsDetail> list) {
                        GoodsInfoPresenter.this.getV().showRecommend(list);
                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }

    public void loadGoodsDetailByCode(String activityId, String productId) {
        // No network check is made. Success goes to setGoodsDetail as in loadGoodsDetail, and this
        // observer also receives getErrorConsumer().
        ApiClient.getInstance().getFreeDetail(activityId, productId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GoodsDetail>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(GoodsDetail detail) {
                        GoodsInfoPresenter.this.getV().setGoodsDetail(detail);
                    }

                    @Override
                    public void onError(ApiException error) {
                        GoodsInfoPresenter.this.getV().dismissLoadingDialog();
                        GoodsInfoPresenter.this.getV().showErrorAndFinish("");
                    }
                });
    }

    public void addToCart(String goodsId) {
        // Adds one unit with the action string add, without a network check. Success shows the new
        // flag whatever the cart held before. A failure closes the dialog and toasts the server
        // message only when it is non-empty.
        ApiClient.getInstance()
                .addCartProduct( goodsId, 1, "add")
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse baseResponse) {
                        GoodsInfoPresenter.this.getV().dismissLoadingDialog();
                        GoodsInfoPresenter.this.getV().setNewFlagVisible(true);
                        ToastUtils.showToastReplacing("添加成功", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(ApiException error) {
                        GoodsInfoPresenter.this.getV().dismissLoadingDialog();
                        if (!TextUtils.isEmpty(error.getErrorMessage())) {
                            ToastUtils.showToast(error.getErrorMessage());
                        }
                    }
                });
    }

    public void loadCartCount(int page) {
        // Fetches one cart page of 10 items and shows the new flag only when that page has
        // entries. Example: page 1 with 3 items shows it, while a null reply, null data or an
        // empty list hides it. Errors leave the flag unchanged.
        ApiClient.getInstance().getCartList(page, 10)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<ShopCarList>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(ShopCarList carInfo) {
                        if (carInfo == null || carInfo.getData() == null || carInfo.getData().size() == 0) {
                            GoodsInfoPresenter.this.getV().setNewFlagVisible(false);
                        } else {
                            GoodsInfoPresenter.this.getV().setNewFlagVisible(true);
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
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
                        GoodsInfoPresenter.this.getV().showError("已取消收藏");
                    }

                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }
}
