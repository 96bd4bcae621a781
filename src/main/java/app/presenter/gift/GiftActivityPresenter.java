/*
 * Loads gift goods lists and gift types for GiftActivity. Each request is bound to the activity's
 * lifecycle, passed through the RxSchedulers io and main transformers, and handled by an
 * ApiObserver holding the error consumer, which forwards failures to the activity's handleError.
 * Results reach the view through onGoodsLoaded and onGiftTypesLoaded.
 */
package app.presenter.gift;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.gift.GiftActivity;

import java.util.List;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

public class GiftActivityPresenter extends AppPresenter<GiftActivity> {

    public GiftActivityPresenter(PresenterContext pc) {
        super(pc);
    }

    public void loadGoods(String sort, int page, long giftType, int listType) {
        // sort, page, giftType and listType pass through unchanged. The fifth argument is always
        // an empty string here.
        ApiClient.getApiService().getVipGoods(sort, page, giftType, listType,"")
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GiftGoodsList>(this.getErrorConsumer()) {
                    @Override
                    public void onSuccess(GiftGoodsList s) {
                        // The goods are delivered before the loading dialog closes. The dialog is
                        // closed on both success and error, so it never stays open after the
                        // request ends.
                        getV().onGoodsLoaded(s);
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().dismissLoadingDialog();
                    }
                });
    }

    public void loadGiftTypes(int id) {
        ApiClient.getApiService().getGiftTypes(id)
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<List<GiftType>>(this.getErrorConsumer()) {
                    @Override
                    public void onSuccess(List<GiftType> s) {
                        getV().onGiftTypesLoaded(s);
                    }

                    // A failed gift-type load leaves the view unchanged, and no dialog is closed
                    // for it.
                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }

}
