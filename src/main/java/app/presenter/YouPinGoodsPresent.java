/*
 * Loads the goods list, the shopping-cart state and the gift categories for a goods screen and
 * passes each result to the activity. Each request is composed with the view's lifecycle binding
 * and RxSchedulers.io() then main(), and each callback checks hasV() before touching the view. The
 * goods and cart requests dismiss the loading dialog on both outcomes, while the category request
 * leaves the view unchanged on error.
 */
package app.presenter;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.YouPinGoodsActivity;

import java.util.List;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

public class YouPinGoodsPresent extends AppPresenter<YouPinGoodsActivity> {
    public YouPinGoodsPresent(PresenterContext context) {
        super(context);
    }

    public void loadGifts(String sort, int page, long typeId, int listType) {

        // On an unsupported network only closeScreen runs. No request is sent and no dialog is
        // dismissed.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            getV().closeScreen();
            return;
        }

        // The last request argument is always an empty string; the other four are passed through
        // unchanged.
        ApiClient.getApi().getVipGoods(sort, page, typeId, listType, "")
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GiftGoodsList>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(GiftGoodsList productListBean) {
                        if (YouPinGoodsPresent.this.hasV()) {
                            // The goods are handed to the activity before the loading dialog is
                            // dismissed.
                            getV().onGoodsLoaded(productListBean);
                            getV().dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (YouPinGoodsPresent.this.hasV()) {
                            getV().dismissLoadingDialog();
                        }
                    }
                });
    }

    public void loadShopCart(int page) {
        // The cart is always requested with a page size of 10.
        ApiClient.getApi().getCartList(page, 10)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<ShopCarList>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(ShopCarList bean) {
                        if (YouPinGoodsPresent.this.hasV()) {
                            getV().dismissLoadingDialog();
                            // A null response, null data or an empty list hides the cart entry; a
                            // list with at least one item shows it.
                            if (bean == null || (bean.getData() == null || bean.getData().size() == 0)) {
                                getV().setShopCarVisible(false);
                            } else {
                                getV().setShopCarVisible(true);
                            }

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (YouPinGoodsPresent.this.hasV()) {
                            getV().dismissLoadingDialog();
                        }
                    }
                });
    }

    public void loadGiftTypes(int companyId) {

        // Unlike loadGifts, an unsupported network here returns without calling closeScreen, so
        // the screen stays open without categories.
        if (NetworkUtils.isUnsupportedNetwork(getV())) {
            return;
        }

        ApiClient.getApi().getGiftTypes(companyId)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<GiftType>>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<GiftType> giftTypes) {
                        if (YouPinGoodsPresent.this.hasV()) {
                            getV().onGiftTypesLoaded(giftTypes);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
