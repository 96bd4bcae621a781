/*
 * Drives a goods detail screen. Each public method sends one ApiClient request, binds it to the
 * activity's lifecycle, and passes it through the RxSchedulers transformers or explicit
 * schedulers. The outcome goes back to NewGoodsInfoActivity. The presenter keeps no fields, so its
 * methods are independent and can be called in any order. Failure handling varies per call: some
 * close the loading dialog, some toast the server message, and several leave onError empty.
 */
package app.presenter.goods;

import android.text.TextUtils;
import android.widget.Toast;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.model.sdd.ShareMsg;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;

import java.util.List;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.crypto.error.ApiException;
import app.crypto.error.RequestResponse;
import app.net.ApiObserver;
import app.net.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewGoodsInfoPresenter extends AppPresenter<NewGoodsInfoActivity> {

    public NewGoodsInfoPresenter(PresenterContext context) {
        super(context);
    }

    public void addFavorite(String goods_id) {
        // The favorite and related-product calls return silently when NetworkUtils reports an
        // unsupported network, so neither a request nor a view callback happens.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // addCollection yields a plain RequestResponse, and every RequestResponse chain here uses
        // RxSchedulers.ioRaw(), while calls returning typed data use io().
        ApiClient.getApi().addCollection(goods_id)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse data) {
                        // The confirmation text goes through the view's showError method; onError
                        // stays empty, and getErrorConsumer() is handed to the observer instead.
                        getV().showError("收藏成功");
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void removeFavorite(String goods_id) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        // Mirrors addFavorite with removeCollection: same ioRaw chain, the same error consumer and
        // an empty onError.
        ApiClient.getApi().removeCollection(goods_id)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(RequestResponse data) {
                        getV().showError("已取消收藏");
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void loadGoodsList(String productId) {
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }
        ApiClient.getApi().getRelatedProducts(productId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<GoodsDetail>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<GoodsDetail> data) {
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    /**
     * Unlike the favorite calls, this has no network check. On failure the loading dialog is
     * closed and the error text from ex.getErrorMessage() is passed to pullMarket.
     */
    public void loadGoodsDetail(String goods_id, String detailType) {
        ApiClient.getApi().getGoodsDetail(goods_id, detailType)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GoodsDetail>() {
                    @Override
                    public void onSuccess(GoodsDetail data) {
                        // setGoodsInfo is also the success target of loadGoodsDetailByIds, so the
                        // activity receives the detail the same way from either request.
                        getV().setGoodsInfo(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissLoadingDialog();
                        getV().pullMarket(ex.getErrorMessage());
                    }
                });
    }

    public void loadGoodsDetailByIds(String goods_ids, String user_id) {
        // Fetches by goods_ids and user_id through getFreeDetail. Unlike loadGoodsDetail, it
        // passes getErrorConsumer() and does not forward the server's error message to pullMarket.
        ApiClient.getApi().getFreeDetail(goods_ids, user_id)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GoodsDetail>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(GoodsDetail data) {
                        getV().setGoodsInfo(data);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissLoadingDialog();
                        getV().pullMarket("");
                    }
                });
    }

    public void loadCartState(int member_id) {
        // The second argument is fixed at 10; only whether the returned cart has any entries is
        // used.
        ApiClient.getApi().getCartList(member_id, 10)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<ShopCarList>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(ShopCarList data) {
                        // The flag is on only when the response, its list and at least one entry
                        // all exist; a null response, a null list or an empty list each turn it
                        // off.
                        if (data != null && data.getData() != null && data.getData().size() != 0) {
                            getV().showNewFlag(true);
                        } else {
                            getV().showNewFlag(false);
                        }
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void addToCart(String goods_id) {
        // Quantity and operation are fixed: "1" parses to the int 1, so each call adds exactly one
        // unit with operate "add".
        String number = "1";
        String operate = "add";
        ApiClient.getApi().addCartProduct(goods_id, Integer.parseInt(number), operate)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse data) {
                        // The loading dialog closes on both paths; success also sets the cart flag
                        // to true without reloading the cart.
                        getV().dismissLoadingDialog();
                        getV().showNewFlag(true);
                        ToastUtils.showToastReplacing("添加成功", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissLoadingDialog();
                        // TextUtils.isEmpty covers both null and empty, so no blank toast is
                        // shown.
                        if (!TextUtils.isEmpty(ex.getErrorMessage()))
                            ToastUtils.showToast(ex.getErrorMessage());
                    }
                });
    }

    public void sendGoodsEvent(String goods_sn) {
        // Both callbacks are empty, so the view gets no feedback on either outcome.
        ApiClient.getApi().increaseShare(goods_sn)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse data) {
                    }

                    @Override
                    public void onError(ApiException ex) {
                    }
                });
    }

    public void loadShareMessage(int type, String goods_id) {
        ApiClient.getApi().getShareMessage(type, goods_id)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<ShareMsg>() {
                    @Override
                    public void onSuccess(ShareMsg shareMsg) {
                        // Unlike addToCart, a failure here shows the server message as a centered
                        // toast.
                        getV().sddShareMsg(shareMsg);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        getV().dismissLoadingDialog();
                        if (!TextUtils.isEmpty(ex.getErrorMessage()))
                            ToastUtils.showCenterToast(ex.getErrorMessage());
                    }
                });
    }

    public void buyFreeGoods(String goods_id, String spec) {
        // This call does not use getApi(), the RxSchedulers transformers or ApiObserver. It uses
        // getRawApi(), subscribes on the io scheduler, observes on the Android main thread and
        // reads the response code itself.
        ApiClient.getRawApi().getFree(goods_id, spec)
                .compose(getV().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getV().dismissLoadingDialog();
                    // Code 200 forwards the send URL from the data, and 5002 hands the whole data
                    // object to the coupon dialog; any other code toasts the server msg. For
                    // example, a code 5002 response never reads getSend_url.
                    if (response.getCode() == 200) {
                        getV().buyFreeGoods(response.getData().getSend_url());
                    } else if (response.getCode() == 5002) {
                        getV().showFreeGoodsCouponDialog(response.getData());
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                }, throwable -> {
                    // A thrown error only closes the dialog; no message is shown.
                    getV().dismissLoadingDialog();
                });
    }
}
