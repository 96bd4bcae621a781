package app.presenter;

import com.solravo.app.model.home.HaoDanKuData;
import com.solravo.app.ui.CouponGoodsActivity;

import k.c.a.j.a;
import k.c.a.j.b;
import k.c.a.j.j_2;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

public class CouponGoodsPresent extends AppPresenter<CouponGoodsActivity> {
    public CouponGoodsPresent(PresenterContext context) {
        super(context);
    }

    /**
     * The first request argument is always the fixed string "0"; type_id, sort and type are passed
     * through unchanged.
     */
    public void loadCoupons(String type, int pageNum, int pageSize, long type_id, String sort) {

        ApiClient.getApi().getHaoDanKuGoods("0", pageNum, pageSize, type_id, sort, type)
                .a(c().d())
                .a(j_2.e())
                .a(j_2.i())
                .a(new b<HaoDanKuData>(d()) {
                    @Override
                    public void b(HaoDanKuData haoDanKuData) {
                        // Both outcomes dismiss the loading dialog, so it closes on success and on
                        // failure, but only while b() holds.
                        if (CouponGoodsPresent.this.b()) {
                            c().dismissLoadingDialog();
                            c().onDataLoaded(haoDanKuData);
                        }
                    }

                    @Override
                    public void a(a e) {
                        if (CouponGoodsPresent.this.b()) {
                            c().dismissLoadingDialog();
                        }
                    }
                });
    }
}
