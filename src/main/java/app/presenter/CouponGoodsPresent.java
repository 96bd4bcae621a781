package app.presenter;

import com.solravo.app.model.home.HaoDanKuData;
import com.solravo.app.ui.CouponGoodsActivity;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

public class CouponGoodsPresent extends AppPresenter<CouponGoodsActivity> {
    /** The request in flight; a new one cancels it, so an older page never lands under a new sort. */
    private ApiObserver<HaoDanKuData> pending;

    public CouponGoodsPresent(PresenterContext context) {
        super(context);
    }

    /**
     * The first request argument is always the fixed string "0"; the others are passed
     * through unchanged.
     */
    public void loadCoupons(String url, int sort, int couponMin, long page, String type) {
        if (pending != null) pending.dispose();
        pending = ApiClient.getApi().getHaoDanKuGoods("0", sort, couponMin, page, type, url)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribeWith(new ApiObserver<HaoDanKuData>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(HaoDanKuData haoDanKuData) {
                        // Both outcomes dismiss the loading dialog, so it closes on success and on
                        // failure, but only while b() holds.
                        if (CouponGoodsPresent.this.hasV()) {
                            getV().dismissLoadingDialog();
                            getV().onDataLoaded(haoDanKuData);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (CouponGoodsPresent.this.hasV()) {
                            getV().dismissLoadingDialog();
                        }
                    }
                });
    }
}
