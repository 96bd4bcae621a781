/*
 * Lists VIP orders of one type, paged. The type is read from the fragment arguments under KEY_TYPE
 * and defaults to 1. initData builds a MyOrderAdapter with TYPE_NONE and sends the first request.
 * onVipLoaded replaces the rows on page 1 and appends them on later pages.
 */
package app.my;

import android.os.Bundle;

import com.solravo.app.adapter.my.MyOrderAdapter;
import com.solravo.app.model.my.MyOrderBean;
import com.solravo.app.model.my.MyVipBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.list.VipListPresenter;
import app.crypto.error.ApiException;

public class VipOrderFragment extends MyOrderBaseFragment<VipListPresenter> {

    public static final String TAG = "MyVipFm";
    /**
     * Argument key under which the VIP type is passed to this fragment.
     */
    public static final String KEY_TYPE = "key_type";

    public MyOrderAdapter vipAdapter;
    public List<MyOrderBean> vipOrders;
    public int vipType;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments at all, vipType stays at 0 and is sent as the type.
            vipType = getArguments().getInt(KEY_TYPE, 1);
        }
        vipOrders = new ArrayList<>();
        vipAdapter = new MyOrderAdapter(vipOrders, MyOrderAdapter.TYPE_NONE, TAG);
        mRecyclerView.setAdapter(vipAdapter);
        loadData();
    }

    @Override
    public void loadData() {
        getPresenter().loadVip(page, vipType);
    }


    @Override
    public VipListPresenter createPresenter() {
        return new VipListPresenter();
    }

    /**
     * On page 1, a null response or null or empty list shows the empty view. On later pages, the
     * same cases mark the end of the data instead of appending.
     */
    public void onVipLoaded(MyVipBean myVipBean) {
        if (page == 1) {
            if (myVipBean == null || myVipBean.getData() == null || myVipBean.getData().size() <= 0) {
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showEmpty();
            } else {
                vipAdapter.setNewData(myVipBean.getData());
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showSuccess();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (myVipBean == null || myVipBean.getData() == null || myVipBean.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                vipAdapter.addData(myVipBean.getData());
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
