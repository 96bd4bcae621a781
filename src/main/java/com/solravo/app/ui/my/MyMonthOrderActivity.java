/*
 * Shows one month-order fragment on the shared order screen, with no tabs. initData reads the
 * amount text, month list and month number from the launching intent, then runs the base setup,
 * which builds the fragment from the month. The title and description are set after that setup.
 * Because createTabs returns null, the base hides the tab strip and shows the single fragment at
 * index 0.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;

import com.solravo.app.base.App;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.my.MonthOrderFragment;
import app.presenter.my.activity.MonthOrderPresenter;

/**
 * @Description 我的月收益
 */
@Deprecated
public class MyMonthOrderActivity extends MyOrderBaseActivity<MonthOrderPresenter> {
    public ArrayList<String> monthData;
    public String tip;
    public int month;
    public String orderMoney;

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        List<MyOrderBaseFragment> frags = new ArrayList<>();
        MyOrderBaseFragment fragment = new MonthOrderFragment();
        Bundle bundle = new Bundle();
        // The month comes from the intent extra read in initData and is 0 when the intent has
        // none.
        bundle.putInt("key_month", month);
        fragment.setArguments(bundle);
        frags.add(fragment);
        return frags;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra key must be spelled exactly as here to match the sender; when the extra is
        // absent the amount text is set to null.
        moneyTv.setText(getIntent().getStringExtra("key_order_moeny"));
        monthData = getIntent().getStringArrayListExtra("key_month_data");
        month = getIntent().getIntExtra("key_month", 0);
        // The base init calls createFragments and createTabs, so month and monthData must be set
        // before this call. The title and description set below come after it.
        super.initData(savedInstanceState);
        titleView.setCenterText("淘宝结算预计");
        desTv.setVisibility(View.VISIBLE);
        desTv.setText("每个月25号结算上个月确认收货的淘宝订单");
    }

    private String buildSettlementText(int r, int r2) {
        return monthData.get(0) + "结算预计：每个月25号结算上个月确认收货的淘宝订单";
    }

    @Override
    public MonthOrderPresenter createPresenter() {
        return new MonthOrderPresenter(App.currentUser);
    }

    @Override
    public List<TabBean> createTabs() {
        // A null list makes the base hide the tab layout and skip building tab views, while it
        // still selects fragment 0.
        return null;
    }
}
