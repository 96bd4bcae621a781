package app.presenter.goods;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.ui.goods.BaoPinGoodsInfoActivity;

import java.util.List;

import k.c.a.j.c;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;
import app.util.NetworkUtils;
import app.util.ToastUtils;

/**
 * Deprecated. GoodsInfoPresenter sends the same requests and also tracks cart state.
 */
@Deprecated
public class BaoPinGoodsPresenter extends AppPresenter<BaoPinGoodsInfoActivity> {

    public BaoPinGoodsPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * This request has no network check, and no loading dialog is closed here.
     */
    public void checkFreeGoodsBuy(String goodsId, String shopId) {
        ApiClient.getGoodsApi()
                .checkFreeGoodsBuy(goodsId, shopId)
                .a(c().bindToLifecycle())
                .c(n.a.e1.b.b())
                .a(n.a.s0.d.a.a())
                .i(info -> {
                    // Code 200 carries a URL passed to the screen, and code 5002 carries free-buy
                    // info to display. Any other code shows the server's msg. Both branches cast
                    // data to FreeGoodsBuyInfo, so for 200 and 5002 the reply must hold that type.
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
                        // The success text is shown through showError, the same method the screen
                        // uses for messages.
                        BaoPinGoodsPresenter.this.c().showError("收藏成功");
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
                .a(new k.c.a.j.b<GoodsDetail>(getErrorConsumer()) {
                    @Override
                    public void b(GoodsDetail detail) {
                        // The loading dialog is closed on success and on failure. On failure the
                        // screen shows the server message and finishes.
                        BaoPinGoodsPresenter.this.c().onGoodsDetailLoaded(detail);
                        BaoPinGoodsPresenter.this.c().dismissLoadingDialog();
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                        BaoPinGoodsPresenter.this.c().dismissLoadingDialog();
                        BaoPinGoodsPresenter.this.c().showErrorAndFinish(error.b());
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
                        BaoPinGoodsPresenter.this.c().onRecommendLoaded(list);
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                    }
                });
    }

    public void loadGoodsDetailByCode(String goodsCode, String userId) {
        // No network check before this request. On failure an empty message is passed, so the
        // screen finishes without any server text.
        ApiClient.getInstance().getGoodsDetailByCode(goodsCode, userId)
                .a(c().bindToLifecycle())
                .a(j_2.e())
                .a(j_2.i())
                .a(new k.c.a.j.b<GoodsDetail>(getErrorConsumer()) {
                    @Override
                    public void b(GoodsDetail detail) {
                        BaoPinGoodsPresenter.this.c().onGoodsDetailLoaded(detail);
                        BaoPinGoodsPresenter.this.c().dismissLoadingDialog();
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                        BaoPinGoodsPresenter.this.c().dismissLoadingDialog();
                        BaoPinGoodsPresenter.this.c().showErrorAndFinish("");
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
                        BaoPinGoodsPresenter.this.c().showError("已取消收藏");
                    }

                    @Override
                    public void a(k.c.a.j.a error) {
                    }
                });
    }
}
