/*
 * Fetches coin data for the YouMi screen and passes it to the view's showCoin. A failure only
 * dismisses the view's loading dialog. Errors are also routed to the presenter's error consumer.
 */
package app.ui.my.youmi;

import com.solravo.app.model.my.YouMI;
import com.solravo.app.ui.my.youmi.YouMiActivity;

import app.crypto.error.ApiException;
import app.net.ApiObserver;
import app.net.RxSchedulers;

import app.api.ApiClient;
import app.base.AppPresenter;
import app.base.PresenterContext;

public class YouMiPresenter extends AppPresenter<YouMiActivity> {
    public YouMiPresenter(PresenterContext context) {
        super(context);
    }

    /**
     * getV() is called while the chain is built, so a view must be attached when this runs. The
     * callbacks check hasV() again because the reply can arrive after the view detaches.
     */
    public void loadYouMiInfo(){
        ApiClient.getInstance()
                .getCoin()
                .compose(getV().bindToLifecycle())
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(new ApiObserver<YouMI>(getErrorConsumer()) {
                    @Override
                    public void onSuccess(YouMI youMI) {
                        if (YouMiPresenter.this.hasV()) {
                            getV().showCoin(youMI);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (YouMiPresenter.this.hasV()) {
                            getV().dismissLoadingDialog();
                        }
                    }
                });
    }
}
