package app.presenter.goods;

import android.text.TextUtils;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.model.sdd.ShareMsg;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;

import java.util.List;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.c;
import k.c.a.j.j_2;

public class NewGoodsInfoPresenter extends AppPresenter<NewGoodsInfoActivity> {

    public NewGoodsInfoPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * Adds goods_id to favorites. On an unsupported network it returns without sending or showing
     * anything. A failed request is ignored, so the success message is the only feedback.
     */
    public void addFavorite(String goods_id) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.getApi().addFavorite(goods_id)
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>(d()) {
                    @Override
                    public void b(c data) {
                        c().showError("收藏成功");
                    }

                    @Override
                    public void a(a ex) {
                    }
                });
    }

    /**
     * Works like addFavorite but removes the favorite, with the same silent early return and the
     * same ignored failure.
     */
    public void removeFavorite(String goods_id) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.getApi().removeFavorite(goods_id)
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>(d()) {
                    @Override
                    public void b(c data) {
                        c().showError("已取消收藏");
                    }

                    @Override
                    public void a(a ex) {
                    }
                });
    }

    public void loadGoodsList(String user_id) {
        if (NetworkUtils.isUnsupportedNetwork(c())) {
            return;
        }
        ApiClient.getApi().getGoodsList(user_id)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<List<GoodsDetail>>(d()) {
                    @Override
                    public void b(List<GoodsDetail> data) {
                    }

                    @Override
                    public void a(a ex) {
                    }
                });
    }

    /**
     * Unlike the favorite calls, this has no network check. On failure the loading dialog is
     * closed and the error text from ex.b() is passed to pullMarket.
     */
    public void loadGoodsDetail(String goods_id, String user_id) {
        ApiClient.getApi().getGoodsDetail(goods_id, user_id)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<GoodsDetail>() {
                    @Override
                    public void b(GoodsDetail data) {
                        c().setGoodsInfo(data);
                    }

                    @Override
                    public void a(a ex) {
                        c().dismissLoadingDialog();
                        c().pullMarket(ex.b());
                    }
                });
    }

    public void loadGoodsDetailByIds(String goods_ids, String user_id) {
        ApiClient.getApi().getGoodsDetailByIds(goods_ids, user_id)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<GoodsDetail>(d()) {
                    @Override
                    public void b(GoodsDetail data) {
                        c().setGoodsInfo(data);
                    }

                    @Override
                    public void a(a ex) {
                        c().dismissLoadingDialog();
                        // pullMarket always gets an empty string here, whereas loadGoodsDetail
                        // passes on the error text.
                        c().pullMarket("");
                    }
                });
    }

    public void loadCartState(int member_id) {
        ApiClient.getApi().getShopCarList(member_id, 10)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<ShopCarList>(d()) {
                    @Override
                    public void b(ShopCarList data) {
                        // The new flag is shown only for a non-null, non-empty cart list. Null
                        // data or a null list clears it, and a failed request leaves it unchanged.
                        if (data != null && data.getData() != null && data.getData().size() != 0) {
                            c().showNewFlag(true);
                        } else {
                            c().showNewFlag(false);
                        }
                    }

                    @Override
                    public void a(a ex) {
                    }
                });
    }

    public void addToCart(String goods_id) {
        // The quantity is fixed at one: "1" parses to 1 and is sent with the "add" operation.
        String number = "1";
        String operate = "add";
        ApiClient.getApi().updateShopCar(goods_id, Integer.parseInt(number), operate)
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>() {
                    @Override
                    public void b(c data) {
                        c().dismissLoadingDialog();
                        // The flag is set directly on success, without reloading the cart state.
                        c().showNewFlag(true);
                        ToastUtils.showToastReplacing("添加成功", 0);
                    }

                    @Override
                    public void a(a ex) {
                        c().dismissLoadingDialog();
                        // The toast is skipped when the error text is null or empty.
                        if (!TextUtils.isEmpty(ex.b()))
                            ToastUtils.showToast(ex.b());
                    }
                });
    }

    public void sendGoodsEvent(String goods_sn) {
        ApiClient.getApi().sendGoodsEvent(goods_sn)
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>() {
                    @Override
                    public void b(c data) {
                    }

                    @Override
                    public void a(a ex) {
                    }
                });
    }

    /**
     * On success the share dialog opens without closing the loading dialog; only the failure path
     * closes it.
     */
    public void loadShareMessage(int type, String goods_id) {
        ApiClient.getApi().getShareMsg(type, goods_id)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<ShareMsg>() {
                    @Override
                    public void b(ShareMsg shareMsg) {
                        c().showShareDialog(shareMsg);
                    }

                    @Override
                    public void a(a ex) {
                        c().dismissLoadingDialog();
                        if (!TextUtils.isEmpty(ex.b()))
                            ToastUtils.showCenterToast(ex.b());
                    }
                });
    }

    /**
     * Uses getRawApi and branches on the response code itself. The loading dialog is closed before
     * any branch runs.
     */
    public void buyFreeGoods(String goods_id, String spec) {
        ApiClient.getRawApi().buyFreeGoods(goods_id, spec)
                .a(c().d())
                .c(n.a.e1.b.b())
                .a(n.a.s0.d.a.a())
                .i(response -> {
                    c().dismissLoadingDialog();
                    if (response.getCode() == 200) {
                        c().buyFreeGoods(((FreeGoodsBuyInfo) response.data).getSend_url());
                    } else if (response.getCode() == 5002) {
                        c().showFreeGoodsCouponDialog((FreeGoodsBuyInfo) response.getData());
                    } else {
                        ToastUtils.showToast(response.msg);
                    }
                });
    }
}
