package app.presenter.goods;

import android.text.TextUtils;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.goods.GoodsInfoActivity;

import java.util.List;

import k.c.a.j.c;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

/**
 * Drives the goods detail screen: detail by id or by code, the free-buy check, favourites, the
 * recommended list and cart state.
 */
public class GoodsInfoPresenter extends AppPresenter<GoodsInfoActivity> {

    public GoodsInfoPresenter(PresenterContext context) {
        super(context);
    }

    public void checkFreeGoodsBuy(String goodsId, String shopId) {
        ApiClient.getGoodsApi()
                .checkFreeGoodsBuy(goodsId, shopId)
                .a(c().bindToLifecycle())
                .c(n.a.e1.b.b())
                .a(n.a.s0.d.a.a())
                .i(info -> {
                    // The dialog is closed before the code is checked, so every reply code closes
                    // it.
                    c().dismissLoadingDialog();
                    // Code 200 carries a URL, and code 5002 carries free-buy info. Any other code
                    // shows the server's msg. For 200 and 5002, data must be a FreeGoodsBuyInfo,
                    // or the cast throws.
                    if (info.getCode() == 200) {
                        c().onMessageReceived(((FreeGoodsBuyInfo) info.data).getSend_url());
                    } else if (info.getCode() == 5002) {
                        c().onLorreTecInfoLoaded((FreeGoodsBuyInfo) info.getData());
                    } else {
                        ToastUtils.showToast(info.msg);
                    }
                });
    }

    public void addFavorite(String goodsId) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.getInstance().addFavorite(goodsId)
                .a(c().bindToLifecycle())
                .a(j_2.f())
                .a(j_2.i())
                .a(new k.c.a.j.b<c>(getErrorConsumer()) {
                    @Override
                    public void b(c response) {
                        GoodsInfoPresenter.this.c().showError("收藏成功");
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                    }
                });
    }

    public void loadGoodsDetail(String goodsId, String userId) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.getInstance().getGoodsDetail(goodsId, userId)
                .a(c().bindToLifecycle())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<GoodsDetail>() {
                    @Override
                    public void b(GoodsDetail detail) {
                        // Only the failure path closes the loading dialog in this method. On
                        // success the dialog is left as it is.
                        GoodsInfoPresenter.this.c().onGoodsDetailLoaded(detail);
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                        GoodsInfoPresenter.this.c().dismissLoadingDialog();
                        // The server message goes to showDetailError. The by-code request below
                        // passes an empty string instead.
                        GoodsInfoPresenter.this.c().showDetailError(error.b());
                    }
                });
    }

    public void loadGoodsList(String categoryId) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.getInstance().getGoodsList(categoryId)
                .a(c().bindToLifecycle())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<List<GoodsDetail>>(getErrorConsumer()) {
                    @Override
                    public void b(List<GoodsDetail> list) {
                        GoodsInfoPresenter.this.c().onRecommendLoaded(list);
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                    }
                });
    }

    public void loadGoodsDetailByCode(String goodsCode, String userId) {
        // No network check before this request, unlike the lookup by id.
        ApiClient.getInstance().getGoodsDetailByCode(goodsCode, userId)
                .a(c().bindToLifecycle())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<GoodsDetail>(getErrorConsumer()) {
                    @Override
                    public void b(GoodsDetail detail) {
                        GoodsInfoPresenter.this.c().onGoodsDetailLoaded(detail);
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                        GoodsInfoPresenter.this.c().dismissLoadingDialog();
                        GoodsInfoPresenter.this.c().showDetailError("");
                    }
                });
    }

    public void addToCart(String goodsId) {
        ApiClient.getInstance()
                .addToCart( goodsId, 1, "add")
                .a(c().bindToLifecycle())
                .a(j_2.f())
                .a(j_2.i())
                .a(new k.c.a.j.b<c>() {
                    @Override
                    public void b(c baseResponse) {
                        GoodsInfoPresenter.this.c().dismissLoadingDialog();
                        // A successful add marks the goods as in the cart without reloading the
                        // cart list.
                        GoodsInfoPresenter.this.c().setCartState(true);
                        ToastUtils.showToast("添加成功", 0);
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                        GoodsInfoPresenter.this.c().dismissLoadingDialog();
                        // Only a non-empty server message is shown. An empty one closes the dialog
                        // silently.
                        if (!TextUtils.isEmpty(error.b())) {
                            ToastUtils.showToast(error.b());
                        }
                    }
                });
    }

    public void loadCartState(int id) {
        // The count is always 10. The cart state depends only on whether the reply holds any
        // entries.
        ApiClient.getInstance().getShopCarList(id, 10)
                .a(c().bindToLifecycle())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<ShopCarList>(getErrorConsumer()) {
                    @Override
                    public void b(ShopCarList carInfo) {
                        // A null reply, null data or an empty list all mean not in the cart; any
                        // entry at all means in the cart.
                        if (carInfo == null || carInfo.getData() == null || carInfo.getData().size() == 0) {
                            GoodsInfoPresenter.this.c().setCartState(false);
                        } else {
                            GoodsInfoPresenter.this.c().setCartState(true);
                        }
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                    }
                });
    }

    public void removeFavorite(String goodsId) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.getInstance().removeFavorite(goodsId)
                .a(c().bindToLifecycle())
                .a(j_2.f())
                .a(j_2.i())
                .a(new k.c.a.j.b<c>(getErrorConsumer()) {
                    @Override
                    public void b(c response) {
                        GoodsInfoPresenter.this.c().showError("已取消收藏");
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                    }
                });
    }
}
