/*
 * Shows recommended goods in a vertical list that pages by a cursor instead of a page number.
 * loadData sends the inherited cursor, and onGoodsLoaded fills the adapter and then stores the
 * response's min_id as the cursor for the next request. Whether rows are replaced or appended
 * still depends on the inherited page field. In each row, the goods card opens the detail page
 * unless its price counts as zero. The share button opens the share page for a logged-in user and
 * starts one-key login otherwise.
 */
package app.circle;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solravo.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.adapter.cicle.CicleGoodRemmendAdapter_1;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.cicle.CicleRecommendInfo_1;
import com.solravo.app.model.cicle.CircleReommendGoodsData;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.List;

import app.circle.presenter.CircleGoodsPresenter;
import app.ui.UniformSpacingDecoration;
import app.ui.dialog.VipTipDialog;
import app.util.LoginUtils;
import app.util.PageNavigator;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.crypto.error.ApiException;

public class CircleRecommendFragment extends MyOrderBaseFragment<CircleGoodsPresenter> {

    public CicleGoodRemmendAdapter_1 goodsAdapter;
    public VipTipDialog vipTipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        ((SmartRefreshLayout.LayoutParams) mRecyclerView.getLayoutParams()).topMargin = DensityUtils.dp2px(10.0F);

        // The top-margin cast above requires the RecyclerView's parent to be a SmartRefreshLayout.
        // This fragment sets up its own vertical layout manager and uniform R.dimen.dp_10 spacing
        // between items.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.addItemDecoration(
                new UniformSpacingDecoration(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_10)));

        mRecyclerView.setLayoutManager(layoutManager);

        // Created with no data; rows arrive through setNewData and addData in onGoodsLoaded.
        goodsAdapter = new CicleGoodRemmendAdapter_1(null);
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CicleRecommendInfo_1 cicleRecommendBean = goodsAdapter.getData().get(position);
            // Clicks on child ids other than the two handled below fall through with no action.
            switch (view.getId()) {
                case com.solravo.app.R.id.item_goods_3:
                    // The zero-price check applies only to opening the detail page; sharing is not
                    // blocked by price.
                    if (SpanUtils.isZeroValue(cicleRecommendBean.getPrice())) {
                        ToastUtils.showToast("商品已下架");
                        return;
                    }
                    PageNavigator.openGoodsInfo((BaseActivity) context, String.valueOf(cicleRecommendBean.getProduct_id()), 1);
                    break;
                case com.solravo.app.R.id.tv_share://分享
                    // The login state is checked at tap time, so a user who logs in later can
                    // share without a reload.
                    if (App.currentUser.isLoggedIn()) {
                        PageNavigator.openGoodsShare((BaseActivity) context, String.valueOf(cicleRecommendBean.getProduct_id()), 1);
                    } else {
                        LoginUtils.instance.toOneKeyLogin((BaseActivity) context);
                    }
                    break;
            }

        });

    }

    @Override
    public void loadData() {
        // The request carries the cursor stored by the previous onGoodsLoaded, not the page
        // number.
        getPresenter().loadRecommendGoods(cursor);
    }

    @Override
    public boolean isCustomLayoutManager() {
        return true;
    }

    /**
     * Stops both the refresh and the load-more indicators, so a caller does not need to know which
     * one is running.
     */
    public void resetRefreshState() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public CircleGoodsPresenter createPresenter() {
        return new CircleGoodsPresenter(App.currentUser);
    }

    /**
     * On page 1, a null response or null list shows the empty view. On later pages, a null or
     * empty list marks the end of the data. The cursor is then updated on every page when the
     * response is non-null and min_id is nonzero. For example, min_id 5230 makes the next loadData
     * send 5230, while a min_id of 0 keeps the previous cursor.
     */
    public void onGoodsLoaded(CircleReommendGoodsData circleReommendBean) {
        List<CicleRecommendInfo_1> goods = circleReommendBean == null ? null : circleReommendBean.getData();
        if (page == 1) {
            if (goods == null || goods == null) {
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showEmpty();
            } else {
                goodsAdapter.setNewData(goods);
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showSuccess();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (goods == null || goods.size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                goodsAdapter.addData(goods);
            }
        }
        // cursor for the next page request
        if (circleReommendBean != null && 0 != circleReommendBean.getMin_id()) {
            cursor = circleReommendBean.getMin_id();
        }
    }

    @Override
    public void handleError(ApiException t) {

    }

    @Override
    public String getEmptyTip() {
        return "无商品推荐";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; results from started activities trigger no reload here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
