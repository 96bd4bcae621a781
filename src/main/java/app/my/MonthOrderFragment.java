/*
 * Lists the orders of one month, paged, with the month taken from the key_month argument. initData
 * shows a progress indicator and sends the first request. onMonthOrdersLoaded dismisses the
 * indicator and writes the month income into the moneyTv of the hosting MyMonthOrderActivity. It
 * then replaces the rows on page 1 or appends them on later pages.
 */
package app.my;

import android.os.Bundle;

import com.solravo.app.adapter.my.MonthOrderAdapter;
import com.solravo.app.model.my.MyMonthOrderInfo;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyMonthOrderActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.list.MonthOrderListPresenter;
import app.crypto.error.ApiException;

@Deprecated
public class MonthOrderFragment extends MyOrderBaseFragment<MonthOrderListPresenter> {

    public static final String TAG = "MyMonthOrderFm";

    public MonthOrderAdapter monthOrderAdapter;
    public List<MyOrderBean> monthOrders;
    public int monthKey;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, monthKey stays at 0 and is sent as the month.
            monthKey = getArguments().getInt("key_month", 0);
        }
        monthOrders = new ArrayList<>();
        // The adapter starts with no data; rows come from setNewData and addData in the loaded
        // callback.
        monthOrderAdapter = new MonthOrderAdapter();
        mRecyclerView.setAdapter(monthOrderAdapter);
        // This progress indicator is dismissed at the start of onMonthOrdersLoaded; later requests
        // don't show it again.
        showProgress();
        loadData();
    }


    @Override
    public void loadData() {
       getPresenter().loadMonthOrders(page, monthKey);
    }

    public void resetRefreshState() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public MonthOrderListPresenter createPresenter() {
        return new MonthOrderListPresenter();
    }

    /**
     * The income text is set for every non-null response, including later pages. On page 1, a null
     * response or null or empty list shows the empty view. On later pages, the same cases mark the
     * end of the data.
     */
    public void onMonthOrdersLoaded(MyMonthOrderInfo monthOrderInfo) {
        dismissProgress();
        if (monthOrderInfo != null) {
            ((MyMonthOrderActivity) context).moneyTv.setText(monthOrderInfo.getMonthIncome());
        }
        if (page == 1) {
            if (monthOrderInfo == null || monthOrderInfo.getData() == null || monthOrderInfo.getData().size() == 0) {
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showEmpty();
            } else {
                monthOrderAdapter.setNewData(monthOrderInfo.getData());
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showSuccess();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (monthOrderInfo == null || monthOrderInfo.getData() == null || monthOrderInfo.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                monthOrderAdapter.addData(monthOrderInfo.getData());
            }
        }
    }

    @Override
    public void handleError(ApiException t) {

    }

    @Override
    public String getEmptyTip() {
        return "未购买商品";
    }
}
