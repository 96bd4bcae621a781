/*
 * Backs the cart fragment with three server calls: changing an item's quantity, loading the cart
 * and deleting items. Each request is bound to the fragment's lifecycle and passes through the io
 * or ioRaw scheduler and then main. On return, each closes the fragment's progress indicator
 * before any other view update. Every callback first checks hasV(), so replies that arrive after
 * the fragment detaches change nothing. getV() is read when the chain is built, so a view must be
 * attached at call time.
 */
package app.ui.order.sureorder.shopcar;

import android.text.TextUtils;

import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarFragment;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.crypto.error.RequestResponse;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;
import app.util.LoopLogger;
import app.util.ToastUtils;

public class ShopCarPresenter extends FragmentPresenter<ShopCarFragment> {
    public ShopCarPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Sends the new quantity for one cart item along with the fixed string "normal". Only on
     * success is the row at position set to num. A failure refreshes the adapter without applying
     * num and toasts the server message if it has one.
     */
    public void updateCartItem(String id, int num, int position) {
        ApiClient.getInstance()
                .addCartProduct(id, num,"normal")
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        if (ShopCarPresenter.this.hasV()) {
                            getV().dismissProgress();
                            getV().updateGoodsNum(position, num);
                            ToastUtils.showToast("修改成功");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (ShopCarPresenter.this.hasV()) {
                            getV().dismissProgress();
                            getV().refreshAdapter();
                            if (!TextUtils.isEmpty(e.getErrorMessage())) {
                                ToastUtils.showToast(e.getErrorMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Both outcomes close the progress indicator. On success the whole cart reply is handed to
     * showCarList.
     */
    public void loadCartList() {
        ApiClient.getInstance()
                .getCartList(1,1000)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<ShopCarList>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(ShopCarList carList) {
                        if (ShopCarPresenter.this.hasV()) {
                            getV().dismissProgress();
                            getV().showCarList(carList);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (ShopCarPresenter.this.hasV()) {
                            getV().dismissProgress();
                        }
                    }
                });
    }

    //删除购物车商品
    public void deleteCartItem(String ids) {
        // ids is one string, logged and then passed through as given. On success the fragment is
        // told through notifyCartChanged, while a failure only toasts a non-empty server message.
        LoopLogger.info("删除购物车参数："+ids);
        ApiClient.getInstance()
                .deleteCartProduct(ids)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.ioRaw())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse carList) {
                        if (ShopCarPresenter.this.hasV()) {
                            getV().dismissProgress();
                            ToastUtils.showToast("删除成功");
                            getV().notifyCartChanged();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (ShopCarPresenter.this.hasV()) {
                            getV().dismissProgress();
                            if (!TextUtils.isEmpty(e.getErrorMessage())) {
                                ToastUtils.showToast(e.getErrorMessage());
                            }
                        }
                    }
                });
    }


}
