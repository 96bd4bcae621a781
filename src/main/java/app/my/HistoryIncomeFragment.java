/*
 * Shows income history in one flat list, grouped by year, with pull-to-refresh and load-more both
 * turned off. initData sets up the list and requests the current page. onIncomeLoaded first passes
 * the whole response to the hosting MyHistoryIncomeActivity, so the fragment must live in that
 * activity or the cast throws ClassCastException. It then uses buildIncomeItems to flatten the
 * years into a title row followed by that year's entries. Tapping a row whose month value is
 * positive opens MyHistoryMonthActivity for that month.
 */
package app.my;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solravo.app.adapter.my.MyHistoryIncomeAdapter;
import com.solravo.app.model.my.MyHistoryIncomeBean;
import com.solravo.app.model.my.MyHistoryIncomeInfo;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyHistoryIncomeActivity;
import com.solravo.app.ui.my.MyHistoryMonthActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.list.HistoryIncomeListPresenter;
import app.crypto.error.ApiException;

public class HistoryIncomeFragment extends MyOrderBaseFragment<HistoryIncomeListPresenter> {
    public MyHistoryIncomeAdapter incomeAdapter;
    public List<MyHistoryIncomeBean> incomeList;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With both gestures off, the loadData call below is the only request this fragment sends.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        incomeList = new ArrayList<>();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);

        incomeAdapter = new MyHistoryIncomeAdapter(incomeList);
        mRecyclerView.setAdapter(incomeAdapter);
        loadData();
        // A row whose month value is zero or negative does nothing when tapped.
        incomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MyHistoryIncomeBean> incomeBeans = incomeAdapter.getData();
            int num = incomeBeans.get(position).getMonth();
            if (num > 0) {
                Intent intent = new Intent(getActivity(), MyHistoryMonthActivity.class);
                // These are the same argument keys that HistoryMonthFragment reads in its own
                // initData.
                intent.putExtra("key_month", incomeBeans.get(position).getCreate_date_month());
                intent.putExtra("key_month_data", num);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        getPresenter().loadIncome(page);
    }

    @Override
    public boolean isCustomLayoutManager() {
        return true;
    }

    @Override
    public HistoryIncomeListPresenter createPresenter() {
        return new HistoryIncomeListPresenter();
    }

    public void onIncomeLoaded(MyHistoryIncomeInfo info) {
        ((MyHistoryIncomeActivity) getActivity()).showIncome(info);
        List<MyHistoryIncomeBean> incomes = buildIncomeItems(info);
        if (page == 1) {
            // Emptiness is judged by the number of years in the response, not by the flattened
            // rows. A year list with no entries therefore still shows its title rows.
            if (info == null || info.getData() == null || info.getData().size() == 0) {
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showEmpty();
            } else {
                incomeAdapter.setNewData(incomes);
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showSuccess();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (info == null || info.getData() == null || info.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                incomeAdapter.addData(incomes);
            }
        }
    }


    // flattens the yearly data into a list with a title row before each year
    private List<MyHistoryIncomeBean> buildIncomeItems(MyHistoryIncomeInfo info) {
        // For example, two years with 3 and 0 entries give five rows: a title, the three entries,
        // and a title. A null info or null data returns an empty list, and a year with null data
        // adds only its title row.
        List<MyHistoryIncomeBean> list = new ArrayList<>();
        if (info != null && info.getData() != null) {
            List<MyHistoryIncomeInfo.YearDataBean> yearData = info.getData();
            for (MyHistoryIncomeInfo.YearDataBean bean : yearData) {
                MyHistoryIncomeBean titleBean = new MyHistoryIncomeBean();
                titleBean.setTitle(true);
                titleBean.setYear(bean.getYear());
                list.add(titleBean);
                if (bean.getData() != null) {
                    list.addAll(bean.getData());
                }
            }
        }
        return list;
    }

    @Override
    public void handleError(ApiException t) {

    }

    @Override
    public String getEmptyTip() {
        return "未购买商品";
    }

}
