/*
 * Lists the user's collected goods in pages on top of RecyclerViewBaseActivity. loadData asks the
 * presenter for pageNum, and the result returns through onDataLoaded, which replaces the adapter's
 * data for page 1 and appends for later pages. Tapping an item's collect control asks the
 * presenter to delete that goods' collection, and removeSelectedItem later takes out the matching
 * row. initData runs the base setup before initViews, which uses mTitleView, refreshLayout and
 * recyclerView.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;

import com.solravo.app.R;
import com.solravo.app.base.App;
import app.list.adapter.MyCollectGoodsAdapter;
import com.solravo.app.model.my.MyCollectGoodsBean;
import app.presenter.my.activity.CollectGoodsPresenter;
import com.solravo.app.ui.RecyclerViewBaseActivity;
import app.util.PageNavigator;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectGoodsActivity extends RecyclerViewBaseActivity<CollectGoodsPresenter> {
    public List<MyCollectGoodsBean.DataBean> goodsList;
    public MyCollectGoodsAdapter adapter;
    /**
     * This holds the position of the last delete request; removeSelectedItem overwrites it with
     * the position where the goods is actually found.
     */
    public int selectedPosition;

    private void initViews() {
        mTitleView.setCenterText(ResourceUtils.getString(R.string.my_collect_goods));
        goodsList = new ArrayList<>();
        refreshLayout.setPadding(0, 0, 0, 0);
        adapter = new MyCollectGoodsAdapter(this, goodsList);
        recyclerView.setAdapter(adapter);
        adapter.setCollectListener((v, position) -> {
            // The goods' id travels with the delete, and removeSelectedItem finds its row when
            // the removal runs.
            this.selectedPosition = position;
            getPresenter().deleteCollect(adapter.getData().get(position).getNum_iid());
        });
        // Child clicks open the goods detail page, passing the row's product_id as a string.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> PageNavigator.openGoodsInfo(this, String.valueOf(adapter.getData().get(position).getProduct_id()),1));
    }

    @Override
    public void loadData() {
        getPresenter().loadPage(pageNum);
    }

    @Override
    public CollectGoodsPresenter createPresenter() {
        return new CollectGoodsPresenter(App.currentUser);
    }

    public void onDataLoaded(MyCollectGoodsBean data) {
        dismissLoadingDialog();
        // pageNum is taken from the response's current_page, so later loadData calls work from the
        // page the server reports.
        pageNum = data.getCurrent_page();
        if (data.getCurrent_page() == 1) {
            if (pageNum == data.getLast_page() && data == null || data.getData() == null || data.getData().size() == 0) {
                hideLoading();
            } else {
                adapter.setNewData(data.getData());
                refreshLayout.finishRefresh(true);
                // When the first page is also the last, load-more is turned off right away.
                if (pageNum == data.getLast_page()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // For later pages, load-more is finished first, reaching last_page turns it off, and
            // the rows are appended in either case.
            refreshLayout.finishLoadMore(true);

            if (pageNum == data.getLast_page()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            adapter.addData(data.getData());
        }
    }

    /**
     * Removes the row of the goods whose delete succeeded, at the position it holds now.
     */
    public void removeSelectedItem(String numIid) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (numIid.equals(adapter.getData().get(i).getNum_iid())) {
                selectedPosition = i;
                adapter.getData().remove(selectedPosition);
                adapter.notifyItemRemoved(selectedPosition);
                // The rows after the removed one move up by one, so they are rebound. For example,
                // with 5 rows and i = 2, 4 remain and the range (2, 2) rebinds rows 2 and 3.
                adapter.notifyItemRangeChanged(selectedPosition, adapter.getItemCount() - selectedPosition);
                break;
            }
        }
        recyclerView.closeOpenItem();
    }

    public void finishLoading() {
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        initViews();
    }

    @Override
    public String getEmptyText() {
        return "未收藏商品";
    }
}
