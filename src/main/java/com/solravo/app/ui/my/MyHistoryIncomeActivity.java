/*
 * Shows all-time income in the MyOrderBaseActivity layout with a single HistoryIncomeFragment and
 * no tabs. initData sets the titles, sets the top section's height to wrap its content, and builds
 * three income-type rows with empty values. showIncome later fills the total and those rows from a
 * MyHistoryIncomeInfo and pushes them to the income view. showIncome indexes the rows in the order
 * initData adds them, so both must change together.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.IncomeTypeData;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.model.my.MyHistoryIncomeInfo;
import app.my.HistoryIncomeFragment;
import app.presenter.my.activity.MonthOrderPresenter;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import app.util.ResourceUtils;
import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryIncomeActivity extends MyOrderBaseActivity<MonthOrderPresenter> {

    public List<IncomeTypeData> incomeTypes = new ArrayList<>();

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        List<MyOrderBaseFragment> list = new ArrayList<>();
        list.add(new HistoryIncomeFragment());
        return list;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        desTv.setVisibility(View.GONE);

        titleView.setCenterText(ResourceUtils.getString(R.string.my_history_income));
        desTitleTv.setText(ResourceUtils.getString(R.string.my_history_income));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // These rows are indices 0, 1 and 2 for showIncome below.
        incomeTypes.add(new IncomeTypeData("导购引流", "", "含淘宝、京东、智能用卡订单总收入"));
        incomeTypes.add(new IncomeTypeData("自营商品", "", "含送多多礼包、赠品、礼包、优品、爆品、课程订单总收入"));
        incomeTypes.add(new IncomeTypeData("其它", "", "含管理津贴、市场补贴、活动奖励等其它收入"));
        mIncomeTypeView.intiView(incomeTypes);

    }

    @Override
    public MonthOrderPresenter createPresenter() {
        return new MonthOrderPresenter(App.currentUser);
    }

    public void showIncome(MyHistoryIncomeInfo info) {
        // A null info leaves the total and rows as initData set them.
        if (info != null) {
            moneyTv.setText(info.getTotalIncome());
            incomeTypes.get(0).setValue(info.getTaobaoIncome());
            incomeTypes.get(1).setValue(info.getVipIncome());
            // Only the third value passes through formatWanPrecise; the first two are shown as the
            // getters return them.
            incomeTypes.get(2).setValue(SpanUtils.formatWanPrecise(info.getOthersIncome()));
            mIncomeTypeView.updateData(incomeTypes);
        }
    }

    @Override
    public List<TabBean> createTabs() {
        return null;
    }
}
