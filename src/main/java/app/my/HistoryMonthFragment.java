/*
 * Shows one month's income entries under a single title row, with refresh disabled. initData reads
 * the month key and month value from the fragment arguments before its first loadData, so the
 * request uses them. onMonthLoaded passes the response to the hosting MyHistoryMonthActivity,
 * which the cast requires to be the host. It then rebuilds the whole list from scratch.
 */
package app.my;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solravo.app.adapter.my.MyHistoryMonthAdapter;
import com.solravo.app.model.my.MyHistoryMonthBean;
import com.solravo.app.model.my.MyHistoryMonthInfo;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyHistoryMonthActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.list.HistoryMonthInfoPresenter;
import app.crypto.error.ApiException;

public class HistoryMonthFragment extends MyOrderBaseFragment<HistoryMonthInfoPresenter> {
    public MyHistoryMonthAdapter monthAdapter;
    public List<MyHistoryMonthBean> monthList;
    public int monthKey;
    public int monthValue;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments, both fields stay at Java's default of 0, and the request is sent with
        // month 0.
        if (getArguments() != null) {
            monthKey = getArguments().getInt("key_month", 0);
            monthValue = getArguments().getInt("key_month_data", 0);
        }
        monthList = new ArrayList<>();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);

        monthAdapter = new MyHistoryMonthAdapter(monthList);
        mRecyclerView.setAdapter(monthAdapter);
        loadData();
    }

    @Override
    public void loadData() {
        // Requests the inherited page for monthKey, but onMonthLoaded ignores page and replaces
        // the list each time.
        getPresenter().loadMonthHistory(page, monthKey);
    }

    @Override
    public HistoryMonthInfoPresenter createPresenter() {
        return new HistoryMonthInfoPresenter();
    }

    public void onMonthLoaded(MyHistoryMonthInfo info) {
        ((MyHistoryMonthActivity) getActivity()).showIncome(info);
        // A null response or null list shows the empty view without finishing the refresh
        // indicator.
        if (info == null || info.getData() == null) {
            loadingView.showEmpty();
        } else {
            // The list is cleared first so that a repeated load does not stack a second title and
            // duplicate entries. For example, four entries give five rows, with the title carrying
            // monthValue.
            monthList.clear();
            MyHistoryMonthBean monthBean = new MyHistoryMonthBean();
            monthBean.setTitle(true);
            monthBean.setMonth(monthValue);
            monthList.add(monthBean);
            monthList.addAll(info.getData());
            // The adapter receives the same list object it was constructed with, now refilled.
            monthAdapter.setNewData(monthList);
            mSmartRefreshLayout.finishRefresh(true);
            loadingView.showSuccess();
        }
    }

    @Override
    public boolean isCustomLayoutManager() {
        return true;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }


    @Override
    public void handleError(ApiException t) {

    }

    @Override
    public String getEmptyTip() {
        return "未购买商品";
    }

}
