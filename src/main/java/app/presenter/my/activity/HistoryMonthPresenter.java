/*
 * Presenter for MyHistoryMonthActivity that adds nothing beyond forwarding its context to
 * AppPresenter.
 */
package app.presenter.my.activity;

import com.solravo.app.ui.my.MyHistoryMonthActivity;

import app.base.AppPresenter;
import app.base.PresenterContext;

public class HistoryMonthPresenter extends AppPresenter<MyHistoryMonthActivity> {
    public HistoryMonthPresenter(PresenterContext context) {
        super(context);
    }
}
