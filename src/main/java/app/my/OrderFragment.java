/*
 * Lists today's orders of one order type, paged. The type comes from the key_type argument and
 * defaults to 1. Tapping a child view in a row shows progress and asks the presenter for that
 * order's activation codes, passing the tapped view along. showMessages dismisses the progress and
 * anchors a tip with the codes to that view. onTodayOrdersLoaded writes today's total into the
 * moneyTv of the hosting MyTodayOrderActivity before filling the list. initData sends no request
 * itself.
 */
package app.my;

import android.os.Bundle;
import android.view.View;

import com.solravo.app.adapter.my.MyOrderAdapter;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.model.my.MyTodayOrderInfo;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyTodayOrderActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.list.TodayOrderListPresenter;
import app.crypto.error.ApiException;

public class OrderFragment extends MyOrderBaseFragment<TodayOrderListPresenter> {

    public static final String TAG = "MyOrderFm";

    public MyOrderAdapter orderAdapter;
    public List<MyOrderBean> orders;
    public int orderType;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getInt("key_type", 1);
        }
        orders = new ArrayList<>();
        // The order type and TAG go to the adapter, so the type must be read from the arguments
        // before this line.
        orderAdapter = new MyOrderAdapter(orders, orderType, TAG);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Progress shown here is dismissed in showMessages.
            showProgress();
            MyOrderBean myOrderBean = orderAdapter.getData().get(position);
            getPresenter().loadActivationCodes(view, myOrderBean.getOrder_id());
        });
    }

    @Override
    public void loadData() {

        getPresenter().loadTodayOrders(page, orderType);
    }


    public void resetRefreshState() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public TodayOrderListPresenter createPresenter() {
        return new TodayOrderListPresenter();
    }


    public void onTodayOrdersLoaded(MyTodayOrderInfo todayOrderInfo) {
        if (todayOrderInfo != null) {
            ((MyTodayOrderActivity)context).moneyTv.setText(todayOrderInfo.getTodayIncomeTotal());
        }
        if (page == 1) {
            // On page 1 the refresh indicator is stopped before the result is checked, so it stops
            // for both outcomes.
            mSmartRefreshLayout.finishRefresh(true);
            if (todayOrderInfo == null || todayOrderInfo.getData() == null || todayOrderInfo.getData().size() <= 0) {
                loadingView.showEmpty();
            } else {
                orderAdapter.setNewData(todayOrderInfo.getData());
                loadingView.showSuccess();
            }

        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (todayOrderInfo == null || todayOrderInfo.getData() == null || todayOrderInfo.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                orderAdapter.addData(todayOrderInfo.getData());
            }
        }
    }

    /**
     * Joins the messages with newlines, so ["A","B","C"] becomes "A\nB\nC" in the tip. A null or
     * empty list still dismisses the progress but shows no tip.
     */
    public void showMessages(View view, List<String> messages) {
        dismissProgress();
        if (messages != null && messages.size() > 0) {
            String tip = "";
            for (int i = 0; i < messages.size(); i++) {
                if (i == 0) {
                    tip = messages.get(0);
                } else {
                    tip = tip + "\n" + messages.get(i);
                }
            }
            showTip(view, tip, 2);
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
