/*
 * Presenter for TradeCollegeActivity that adds nothing beyond forwarding its context to
 * AppPresenter.
 */
package app.presenter.my.activity;

import com.solravo.app.ui.my.TradeCollegeActivity;

import app.base.AppPresenter;
import app.base.PresenterContext;

public class TradeCollegePresenter extends AppPresenter<TradeCollegeActivity> {
    public TradeCollegePresenter(PresenterContext context) {
        super(context);
    }
}
