/*
 * Shows one month's income in the MyOrderBaseActivity layout with a single HistoryMonthFragment.
 * Two int extras from the intent are kept in fields and forwarded to the fragment's arguments.
 * initData builds three income rows with empty values. showIncome fills the total and those rows
 * from a MyHistoryMonthInfo, indexing them 0 to 2 in the order they were added.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solravo.app.base.App;
import com.solravo.app.model.IncomeTypeData;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.model.my.MyHistoryMonthInfo;
import app.my.HistoryMonthFragment;
import app.presenter.my.activity.HistoryMonthPresenter;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryMonthActivity extends MyOrderBaseActivity<HistoryMonthPresenter> {
    public int month;
    public int monthIncomeValue;

    public List<IncomeTypeData> incomeTypes = new ArrayList<>();


    @Override
    public List<MyOrderBaseFragment> createFragments() {
        List<MyOrderBaseFragment> list = new ArrayList<>();
        MyOrderBaseFragment fragment = new HistoryMonthFragment();
        Bundle bundle = new Bundle();
        // The arguments use the same keys as the intent extras, so the fragment reads each value
        // under the name the activity received it.
        bundle.putInt("key_month", month);
        bundle.putInt("key_month_data", monthIncomeValue);
        fragment.setArguments(bundle);
        list.add(fragment);
        return list;
    }

    @Override
    public void initData(Bundle bundle) {
        // Both extras are read before super.initData, so month and monthIncomeValue already hold
        // them if createFragments runs during it. A missing extra gives 0.
        month = getIntent().getIntExtra("key_month", 0);
        monthIncomeValue = getIntent().getIntExtra("key_month_data", 0);
        super.initData(bundle);
        desTv.setVisibility(View.GONE);

        titleView.setCenterText(monthIncomeValue + "月");
        desTitleTv.setText(monthIncomeValue + "月总收入");

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        incomeTypes.add(new IncomeTypeData("导购引流", "", "含淘宝、京东、智能用卡订单总收入"));
        incomeTypes.add(new IncomeTypeData("自营商品", "", "含送多多礼包、赠品、礼包、优品、爆品、课程订单总收入"));
        incomeTypes.add(new IncomeTypeData("其它", "", "含管理津贴、市场补贴、活动奖励等其它收入"));
        mIncomeTypeView.intiView(incomeTypes);
    }


    @Override
    public HistoryMonthPresenter createPresenter() {
        return new HistoryMonthPresenter(App.currentUser);
    }

    public void showIncome(MyHistoryMonthInfo info) {
        // A null info leaves the total and rows as initData set them.
        if (info != null) {
            // Concatenating with "" turns each value into its string form for setText and
            // setValue.
            moneyTv.setText(info.getTotalIncome() + "");
            incomeTypes.get(0).setValue(info.getTaobaoIncome() + "");
            incomeTypes.get(1).setValue(info.getVipIncome() + "");
            // Only the third value is formatted through formatWanPrecise.
            incomeTypes.get(2).setValue(SpanUtils.formatWanPrecise(info.getOthersIncome()));
            mIncomeTypeView.updateData(incomeTypes);
        }
    }

    @Override
    public List<TabBean> createTabs() {
        return null;
    }
}
