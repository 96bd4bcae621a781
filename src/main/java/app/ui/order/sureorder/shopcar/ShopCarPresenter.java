package app.ui.order.sureorder.shopcar;

import android.text.TextUtils;

import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarFragment;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.c;
import k.c.a.j.j_2;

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
     * position is handed back to updateGoodsNum, so it must match the item's row in the view's
     * list.
     */
    public void updateCartItem(String id, int num, int position) {
        ApiClient.b()
                .a(id, num,"normal")
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>() {
                    @Override
                    public void b(c response) {
                        if (ShopCarPresenter.this.b()) {
                            c().dismissProgress();
                            // The local count changes only after the server accepts the update.
                            c().updateGoodsNum(position, num);
                            ToastUtils.showToast("修改成功");
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (ShopCarPresenter.this.b()) {
                            c().dismissProgress();
                            // On failure, the local count is not updated. The adapter is
                            // refreshed, and the server message is toasted when present.
                            c().refreshAdapter();
                            if (!TextUtils.isEmpty(e.b())) {
                                ToastUtils.showToast(e.b());
                            }
                        }
                    }
                });
    }

    public void loadCartList() {
        ApiClient.b()
                .f(1,1000)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<ShopCarList>(d()) {
                    @Override
                    public void b(ShopCarList carList) {
                        if (ShopCarPresenter.this.b()) {
                            c().dismissProgress();
                            c().showCarList(carList);
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (ShopCarPresenter.this.b()) {
                            c().dismissProgress();
                        }
                    }
                });
    }

    //删除购物车商品
    public void deleteCartItem(String ids) {
        // ids is sent as one string, so several items are deleted in a single request.
        LoopLogger.info("删除购物车参数："+ids);
        ApiClient.b()
                .b(ids)
                .a(c().d())
                .a(j_2.f())
                .a(j_2.i())
                .a(new b<c>() {
                    @Override
                    public void b(c carList) {
                        if (ShopCarPresenter.this.b()) {
                            c().dismissProgress();
                            ToastUtils.showToast("删除成功");
                            // After a delete, the view is only notified that the cart changed.
                            // Rows are not removed here.
                            c().notifyCartChanged();
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (ShopCarPresenter.this.b()) {
                            c().dismissProgress();
                            if (!TextUtils.isEmpty(e.b())) {
                                ToastUtils.showToast(e.b());
                            }
                        }
                    }
                });
    }


}
