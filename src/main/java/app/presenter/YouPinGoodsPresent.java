package app.presenter;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.YouPinGoodsActivity;

import java.util.List;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;

public class YouPinGoodsPresent extends AppPresenter<YouPinGoodsActivity> {
    public YouPinGoodsPresent(PresenterContext context) {
        super(context);
    }

    public void loadGifts(String keyword, int page, long typeId, int ordering) {

        // On an unsupported network only initTitleBar runs. No request is sent and no dialog is
        // dismissed.
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            c().initTitleBar();
            return;
        }

        ApiClient.getApi().getGiftGoodsList(keyword, page, typeId, ordering, "")
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<GiftGoodsList>(d()) {
                    @Override
                    public void b(GiftGoodsList productListBean) {
                        if (YouPinGoodsPresent.this.b()) {
                            // Goods are handed over before the loading dialog is dismissed.
                            c().onGoodsLoaded(productListBean);
                            c().dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (YouPinGoodsPresent.this.b()) {
                            c().dismissLoadingDialog();
                        }
                    }
                });
    }

    public void loadShopCart(int ordering) {
        // The second request argument is always 10.
        ApiClient.getApi().getShopCarList(ordering, 10)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<ShopCarList>(d()) {
                    @Override
                    public void b(ShopCarList bean) {
                        if (YouPinGoodsPresent.this.b()) {
                            c().dismissLoadingDialog();
                            // The cart is shown only when the response and its data list are both
                            // non-null and the list has at least one item. A null response, a null
                            // list and zero items all hide it.
                            if (bean == null || (bean.getData() == null || bean.getData().size() == 0)) {
                                c().setShopCarVisible(false);
                            } else {
                                c().setShopCarVisible(true);
                            }

                        }
                    }

                    @Override
                    public void a(a e) {
                        if (YouPinGoodsPresent.this.b()) {
                            c().dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * This request involves no dialog. On an unsupported network or a failed request the activity
     * gets no callback, so it keeps whatever types it already had.
     */
    public void loadGiftTypes(int companyId) {

        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }

        ApiClient.getApi().getGiftTypes(companyId)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<List<GiftType>>(d()) {
                    @Override
                    public void b(List<GiftType> giftTypes) {
                        if (YouPinGoodsPresent.this.b()) {
                            c().onGiftTypesLoaded(giftTypes);
                        }
                    }

                    @Override
                    public void a(a e) {
                    }
                });
    }
}
