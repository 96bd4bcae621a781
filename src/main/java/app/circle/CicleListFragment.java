/*
 * Shows a paged list of circle posts and opens the goods detail page when a child view inside a
 * row is tapped. initData builds the adapter over an empty list and requests the current page, and
 * onCicleLoaded puts each result into the adapter. On page 1 the result replaces the rows, and on
 * later pages it is appended. A tapped item whose price counts as zero only shows a toast. When
 * the publish screen returns RESULT_PUBLISHED, the fragment goes back to page 1 and reloads.
 */
package app.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.adapter.cicle.CicleAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.ui.cicle.CiclePublishActivity;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.circle.presenter.CircleListPresenter;
import app.util.LoopLogger;
import app.util.PageNavigator;
import app.util.SpanUtils;
import app.util.ToastUtils;
import app.crypto.error.ApiException;

public class CicleListFragment extends MyOrderBaseFragment<CircleListPresenter> {
    public CicleAdapter cicleAdapter;
    public List<CicleInfo.DataBean> cicleList;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        cicleList = new ArrayList<>();
        cicleAdapter = new CicleAdapter(cicleList);
        mRecyclerView.setAdapter(cicleAdapter);
        // The adapter is attached before the first request so that onCicleLoaded has an adapter to
        // fill.
        loadData();

        // Whole-row taps do nothing; only the child-view listener below opens a page.
        cicleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        cicleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CicleInfo.DataBean dataBean = cicleAdapter.getData().get(position);
            // A zero price is treated as delisted, so the detail page is not opened.
            if (SpanUtils.isZeroValue(dataBean.getPrice())) {
                ToastUtils.showToast("商品已下架");
                return;
            }
            // order_type 1 opens the detail page in mode 1; any other value, including 0, opens it
            // in mode 2.
            if (1 == dataBean.getOrder_type()) {
                PageNavigator.openGoodsInfo((BaseActivity) context, String.valueOf(dataBean.getProduct_id()), 1);
            } else {
                PageNavigator.openGoodsInfo((BaseActivity) context, String.valueOf(dataBean.getProduct_id()), 2);
            }
        });
    }

    @Override
    public void loadData() {
        // Sends the inherited page counter, so the value of page decides which slice the presenter
        // requests.
        getPresenter().loadCircleList(page);
    }

    @Override
    public CircleListPresenter createPresenter() {
        return new CircleListPresenter(App.currentUser);
    }


    /**
     * On page 1, a null response or null list shows the empty view, but an empty non-null list
     * takes the success path with zero rows. On later pages the load-more spinner is stopped
     * first, and then a null or empty list marks the end of the data instead of appending.
     */
    public void onCicleLoaded(CicleInfo info) {
        if (page == 1) {
            if (info == null || info.getData() == null) {
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showEmpty();
            } else {
                cicleAdapter.setNewData(info.getData());
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showSuccess();
                loadingView.showSuccess();
            }

        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (info == null || info.getData() == null || info.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                cicleAdapter.addData(info.getData());
            }
        }
    }


    @Override
    public void handleError(ApiException t) {

    }

    @Override
    public String getEmptyTip() {
        return "未发布内容";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child activity that returns RESULT_PUBLISHED triggers
        // this reload. Resetting page to 1 makes onCicleLoaded replace the rows rather than append
        // to them.
        if (resultCode == CiclePublishActivity.RESULT_PUBLISHED) {
            page = 1;
            getPresenter().loadCircleList(page);
            LoopLogger.info("刷新数据");
        }
    }
}
