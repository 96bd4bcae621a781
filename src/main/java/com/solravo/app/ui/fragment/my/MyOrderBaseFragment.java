/*
 * An abstract base for paged list fragments. createView builds a state layout whose content comes
 * from fm_rcy and whose empty state shows the text from getEmptyTip. initData adds a vertical
 * linear layout manager with 10dp spacing unless a subclass opts out, and it wires refresh (page
 * and cursor back to 1) and load-more (page + 1) to the subclass's loadData. It then either
 * auto-refreshes or disables both gestures. showTip shows a reusable popup with an arrow below an
 * anchor view.
 */
package com.solravo.app.ui.fragment.my;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import app.ui.state.LayoutResState;
import app.ui.state.LiveEmptyState;
import app.ui.state.LoadStateManager;
import app.ui.UniformSpacingDecoration;
import app.base.BaseFragment2;
import app.util.ResourceUtils;
import app.util.DensityUtils;

public abstract class MyOrderBaseFragment<P extends IPresent> extends BaseFragment2<P> {
    /**
     * Subclasses read page and cursor in loadData. This class resets both on refresh but only ever
     * advances page.
     */
    public int page = 1;
    public long cursor = 1;
    /**
     * Both bound views are expected inside fm_rcy, which createView supplies as the content.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created on the first showTip and reused afterwards, together with tipView.
     */
    public PopupWindow popupWindow;
    public View tipView;

    @Override
    public int getLayoutId() {
        // Returns 0. The content view is built in createView instead.
        return 0;
    }

    @Override
    public void initData(Bundle bundle) {
        // A subclass that returns true from isCustomLayoutManager must set its own layout manager
        // and spacing.
        if (!isCustomLayoutManager()) {
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
            mRecyclerView.addItemDecoration(new UniformSpacingDecoration(ResourceUtils.getDimensionPixelOffset(R.dimen.dp_10)));
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }
        // initData never calls loadData itself. Only these two listeners do.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            cursor = 1;
            loadData();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadData();
        });
        // With refresh off, autoRefresh is skipped too, so no load starts from this class.
        if (!isRefreshable()) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setEnableRefresh(false);
        } else {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public View createView() {
        // loadingView is inherited. Its load layout is what this fragment returns as its root
        // view.
        loadingView = new LoadStateManager.StateLayoutBuilder(context)
                .addState(new LayoutResState(R.layout.fm_rcy))
                .addState(new LiveEmptyState().setMessage(getEmptyTip()))
                .build();
        return loadingView.getLoadLayout();
    }

    /**
     * Called from the refresh and load-more listeners, after page and cursor have been updated.
     */
    public abstract void loadData();

    public abstract String getEmptyTip();

    /**
     * Subclasses return false to turn off both gestures and the automatic first load.
     */
    public boolean isRefreshable() {
        return true;
    }

    public boolean isCustomLayoutManager() {
        return false;
    }

    /**
     * Position 1 places the popup's left edge 14dp left of the anchor's centre, with the arrow
     * 10dp in. With an anchor at x0 = 100 and width 80 at 1px per dp, x = 100 + 40 - 14 = 126.
     * Position 2 shifts it 170dp left, with the arrow at 166dp. Any other value shows the popup at
     * (0, 0).
     */
    public void showTip(View anchorView, String tipString, int position) {
        if (tipView == null) {
            tipView = LayoutInflater.from(context).inflate(R.layout.small_tip_2, null, false);
        }
        // The text is set on every call, because the same view is reused for every tip.
        TextView tipTv = tipView.findViewById(R.id.tipTv);
        ImageView indicatorIv = tipView.findViewById(R.id.indicatorIv);
        tipTv.setText(tipString);
        if (popupWindow == null) {
            popupWindow = new PopupWindow((context));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(tipView);
            // A transparent background is set together with setOutsideTouchable, so touches
            // outside close the popup while the tip's own layout shows through.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x0 = location[0];
        int y0 = location[1];
        int viewW = anchorView.getWidth();
        int viewH = anchorView.getHeight();
        int x = 0, y = 0;
        if (position == 1) {
            x = x0 + viewW / 2 - DensityUtils.dp2px(14);
            y = y0 + viewH + DensityUtils.dp2px(5);
            // The cast requires the arrow's parent to be a LinearLayout. The margin set here
            // persists on the reused view until a later call changes it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorIv.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(10);
            indicatorIv.setLayoutParams(params);
        } else if (position == 2) {
            x = x0 + viewW / 2 - DensityUtils.dp2px(170);
            y = y0 + viewH + DensityUtils.dp2px(5);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorIv.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(166);
            indicatorIv.setLayoutParams(params);

        }
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }
}
