/*
 * Shows one tab of a paged order list. initData maps the "type" argument to an order type and
 * reads "key" into mode. setupRecycler then picks an adapter and click handling for that type, and
 * setupRefresh wires pull-to-refresh and load-more to the presenter's queryOrderList.
 * showOrderList takes each page of results and fills listAdapter, so setupRecycler runs before
 * setupRefresh starts the first refresh. page is shared between the refresh callbacks and
 * showOrderList.
 */
package com.solravo.app.ui.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.OrderInfo;
import com.solravo.app.model.bean.OrderList;
import com.solravo.app.model.order.OrderGoods;
import com.solravo.app.ui.order.detail.OrderInfoActivity;
import com.solravo.app.utils.EventMessage;

import cn.droidlover.xdroidmvp.router.Router;

import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import app.ui.state.ProgressState;
import app.ui.state.LoadStateManager;
import app.ui.GridSpacingDecoration2;
import app.base.BaseFragment2;
import app.order.list.OrderFragment2Presenter;
import app.util.LoopLogger;
import app.util.DensityUtils;

import kotlin.Unit;

public class OrderFragment2 extends BaseFragment2<OrderFragment2Presenter> {

    @BindView(R.id.rcy_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smartLayout)
    public SmartRefreshLayout mSmartRefreshLayout;

    public BaseQuickAdapter<OrderInfo, BaseViewHolder> listAdapter;

    /**
     * This is the next page to request. It starts at 1, is reset by refresh and bumped by
     * load-more, and is then overwritten with the server's current page in showOrderList.
     */
    public int page = 1;
    /**
     * This is the order type sent to the presenter and compared with event goods types. It stays 1
     * when the argument matches no case.
     */
    public int type = 1;



    @Override
    public void initData(Bundle bundle) {
        Bundle args = getArguments();
        // Arguments are required here. "type" is the tab position and "key" is the mode; a mode of
        // 100 turns clicks into picking an order for the host OrderActivity.
        int position = args.getInt("type");
        mode = args.getInt("key");
        // Positions 1 to 4 keep their value and 6 to 10 shift down by one; for example, 10 gives
        // type 9. A 5, or any other value, leaves the default of 1.
        switch (position) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 4;
                break;
            case 6:
                type = 5;
                break;
            case 7:
                type = 6;
                break;
            case 8:
                type = 7;
                break;
            case 9:
                type = 8;
                break;
            case 10:
                type = 9;
                break;

        }
        setupRecycler();
        setupRefresh();
    }

    private void setupRecycler() {
        mRecyclerView.setPadding(DensityUtils.dp2px(12.0F),DensityUtils.dp2px(10.0F),DensityUtils.dp2px(12.0F),0);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Types 3 and 9 get their own adapters plus 10dp spacing between items. Every other type
        // shares OrderAdapter, which is also given the type.
        if (type == 3){
            mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0,DensityUtils.dp2px(10.0F), false));
            listAdapter = new BaoPinOrderAdapter(null);
            ((BaoPinOrderAdapter) listAdapter).setOnParentChildClickListener((adapter, view, groupPosition, childPosition) -> {
                OrderInfo item1 = listAdapter.getData().get(childPosition);
                if (mode == 100){
                    OrderGoods goods = ((BaoPinOrderGoodsAdapter) adapter).getData().get(groupPosition);
                    OrderActivity activity = (OrderActivity) getActivity();
                    Intent intent = new Intent();
                    intent.putExtra("key_order_id",goods.getOrder_id()+"");
                    intent.putExtra("key_product_id",goods.getProduct_id()+"");
                    intent.putExtra("key_order_type",goods.getOrder_type());
                    intent.putExtra("key_title",goods.getItem_title());
                    // Sets result code 200 with the order id, product id, order type and title as
                    // extras, then closes the host so its caller receives them.
                    activity.setResult(200, intent);
                    activity.finish();
                }else {
                    if (type != 1) {
                        Router.newIntent(context)
                                .putString("id", String.valueOf(item1.getOrder_id()))
                                .putInt("type", item1.getOrder_type())
                                .putInt("key", type)
                                .to(OrderInfoActivity.class)
                                .launch();
                    }
                }
                // The listener is a Kotlin function type, so the Java lambda must return Unit.
                return Unit.INSTANCE;
            });
        }else if (type == 9){
            mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0,DensityUtils.dp2px(10.0F), false));
            listAdapter = new JDOrderAdapter();
        } else {
            listAdapter = new OrderAdapter(null, type);
        }

        mRecyclerView.setAdapter(listAdapter);

        // Handles row clicks. In picker mode the row's order is returned as a result. Otherwise,
        // rows of type 1 and type 9 open nothing, and other types open OrderInfoActivity with the
        // order id, its own order type, and this tab's type under "key".
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderInfo item1 = listAdapter.getData().get(position);
            if (mode == 100){
                OrderActivity activity = (OrderActivity) getActivity();
                Intent intent = new Intent();
                intent.putExtra("key_order_id",item1.getOrder_id()+"");
                intent.putExtra("key_product_id",item1.getProduct_id());
                intent.putExtra("key_order_type",item1.getOrder_type());
                intent.putExtra("key_title",item1.getItem_title());
                activity.setResult(200, intent);
                activity.finish();
            }else {
                if (type != 1 &&
                        type != 9) {
                    Router.newIntent(context)
                            .putString("id", String.valueOf(item1.getOrder_id()))
                            .putInt("type", item1.getOrder_type())
                            .putInt("key", type)
                            .to(OrderInfoActivity.class)
                            .launch();
                }
            }

        });
    }

    private void setupRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts from page 1, so showOrderList replaces the data instead of
            // appending to it.
            page = 1;
            getPresenter().queryOrderList(type, page);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, once showOrderList has recorded current page 1, load-more requests page
            // 2.
            page++;
            getPresenter().queryOrderList(type, page);
        });
        // Fires the refresh listener, which performs the first query.
        mSmartRefreshLayout.autoRefresh();
    }


    public boolean isDataLoaded;

    public void enableLoadState() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }
    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public View createView() {
        // Builds three states: the fm_rcy content layout, a progress view, and an empty view with
        // its message. showOrderList switches between the content and empty states.
        loadingView = new LoadStateManager.StateLayoutBuilder(context)
                .addState(new LayoutResState(R.layout.fm_rcy))
                .addState(new ProgressState())
                .addState(new LiveEmptyState().setMessage("未购买商品"))
                .build();
        return loadingView.getLoadLayout();
    }

    @Override
    public OrderFragment2Presenter createPresenter() {
        return new OrderFragment2Presenter(App.currentUser);
    }

    public int mode;

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        LoopLogger.info("订单列表收到：" + eventMessage.getEventType() + "   " + eventMessage.getGoodsType());
        // Only an "update_data" event whose goods type equals this tab's type re-runs the refresh,
        // so other tabs ignore it.
        if ("update_data".equals(eventMessage.getEventType()) && eventMessage.getGoodsType() == type) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    public void showOrderList(OrderList orderList) {
        isDataLoaded = true;
        // On the first page, an empty result shows the empty state and disables load-more, while
        // data replaces the list. Later pages append their data, or mark the end of the data when
        // empty.
        if (page == 1) {
            if (orderList.getData() == null || orderList.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                loadingView.showEmpty();
            } else {
                loadingView.showSuccess();
                listAdapter.setNewData(orderList.getData());
            }
            mSmartRefreshLayout.finishRefresh(true);
        } else {
            if (orderList.getData() == null || orderList.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                listAdapter.addData(orderList.getData());
            }
            mSmartRefreshLayout.finishLoadMore(true);
        }
        // The server's page number replaces the local counter, so the next load-more continues
        // from it.
        page = orderList.getCurrent_page();
    }


}
