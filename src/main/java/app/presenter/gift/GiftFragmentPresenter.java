/*
 * Fragment counterpart of GiftActivityPresenter for GiftFragment, with the same goods and
 * gift-type requests and callbacks. Progress is closed through BaseFragment2.dismissProgress
 * instead of a loading dialog, and loadUserInfo is inherited from FragmentPresenter. Each request
 * is bound to the fragment's lifecycle, and failures go through the error consumer to the
 * fragment's handleError.
 */
package app.presenter.gift;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.fragment.GiftFragment;

import java.util.List;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.FragmentPresenter;
import app.base.PresenterContext;

public class GiftFragmentPresenter extends FragmentPresenter<GiftFragment> {

    public GiftFragmentPresenter(PresenterContext pc) {
        super(pc);
    }

    public void loadGoods(String sort, int page, long giftType, int listType) {
        // The arguments pass through unchanged, with the fifth fixed to an empty string.
        ApiClient.getApiService().getVipGoods(sort, page, giftType, listType,"")
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<GiftGoodsList>(this.getErrorConsumer()) {
                    @Override
                    public void onSuccess(GiftGoodsList s) {
                        getV().onGoodsLoaded(s);
                        // dismissProgress does nothing if showProgress never ran, so callers may
                        // load goods without showing progress first.
                        getV().dismissProgress();
                    }

                    @Override
                    public void onError(ApiException error) {
                        // Progress is closed on failure too, so it does not stay on screen after
                        // an error.
                        getV().dismissProgress();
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

                    // A failed gift-type load changes nothing on screen, and there is no progress
                    // to close.
                    @Override
                    public void onError(ApiException error) {
                    }
                });
    }

}
