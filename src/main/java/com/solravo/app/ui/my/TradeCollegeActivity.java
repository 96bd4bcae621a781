/*
 * Activity tied to a TradeCollegePresenter, which createPresenter builds from the user held in
 * App.currentUser at the moment it is called.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;

import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;

import app.presenter.my.activity.TradeCollegePresenter;

public class TradeCollegeActivity extends BaseActivity<TradeCollegePresenter> {

    @Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

    @Override
    public TradeCollegePresenter createPresenter() {
        return new TradeCollegePresenter(App.currentUser);
    }
}
