/*
 * Presenter for MyMonthOrderActivity that adds nothing beyond forwarding its context to
 * AppPresenter.
 */
package app.presenter.my.activity;

import com.solravo.app.ui.my.MyMonthOrderActivity;

import app.base.AppPresenter;
import app.base.PresenterContext;

public class MonthOrderPresenter extends AppPresenter<MyMonthOrderActivity> {
    public MonthOrderPresenter(PresenterContext context) {
        super(context);
    }
}
