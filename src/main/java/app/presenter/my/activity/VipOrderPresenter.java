/*
 * Presenter for MyVipOrderActivity that adds nothing beyond forwarding its context to
 * AppPresenter.
 */
package app.presenter.my.activity;

import com.solravo.app.ui.my.MyVipOrderActivity;

import app.base.AppPresenter;
import app.base.PresenterContext;

public class VipOrderPresenter extends AppPresenter<MyVipOrderActivity> {
    public VipOrderPresenter(PresenterContext context) {
        super(context);
    }
}
