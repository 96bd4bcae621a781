/*
 * Presenter for MyTodayOrderActivity that adds nothing beyond forwarding its context to
 * AppPresenter.
 */
package app.presenter.my.activity;

import com.solravo.app.ui.my.MyTodayOrderActivity;

import app.base.AppPresenter;
import app.base.PresenterContext;

public class TodayOrderPresenter extends AppPresenter<MyTodayOrderActivity> {
    public TodayOrderPresenter(PresenterContext context) {
        super(context);
    }
}
