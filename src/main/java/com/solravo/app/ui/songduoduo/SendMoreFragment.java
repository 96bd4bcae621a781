/*
 * Fragment that builds a send-more screen in parentLayout: a header picked by login state and
 * role, a free goods zone, a section title image and a paged two-column grid of VIP goods.
 * initData creates these views and wires the scroll, refresh and button listeners. The presenter's
 * results return through showFreeGoods, showVipGoods, showUserData and showShareDialog. Index 0 of
 * parentLayout is reserved for the header, which switchTopView and refresh inspect, and pageIndex
 * is shared by load-more, refresh, event handling and showVipGoods.
 */
package com.solravo.app.ui.songduoduo;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.BaseList;
import com.solravo.app.model.ViewType;
import com.solravo.app.model.sdd.SddFreeGoodsList;
import com.solravo.app.model.sdd.SddUserData;
import com.solravo.app.model.sdd.SddVipGoodsInfo;
import com.solravo.app.model.sdd.ShareMsg;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.expand.ExpandView;
import com.solravo.app.widget.songduoduo.GiverInfoView;
import com.solravo.app.widget.songduoduo.SendMoreFreeGoodsZoneView;

import app.ui.GridSpacingDecoration2;
import app.ui.dialog.ShareSendMoreAdDialog;
import app.base.BaseFragment2;
import app.goods.adapter2.SendMoreFragmentPresenter;
import app.goods.adapter2.GoodsListAdapter;
import app.util.UserPrefs;
import app.util.LoopLogger;
import app.util.GradientUtils;
import app.util.DensityUtils;

public class SendMoreFragment extends BaseFragment2<SendMoreFragmentPresenter> {

    @BindView(R.id.parentLayout)
    public LinearLayout parentLayout;
    /**
     * Member header. It is created once, for a logged-in user with cached role id 10 or more or
     * when switchTopView forces it, and is reused after being swapped out.
     */
    public GiverInfoView giverInfoView;
    /**
     * Guest and lower-role header, kept for reuse after being swapped out.
     */
    public ExpandView expandView;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.rcy)
    public RecyclerView rcy;
    public SendMoreFreeGoodsZoneView freeGoodsZone;
    @BindView(R.id.toolbar_ll)
    public LinearLayout toolbarLl;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Next VIP page to request. It starts at 1, is incremented by load-more, is reset to 1 by
     * refresh and events, and is set to the server's current page in showVipGoods.
     */
    public int pageIndex = 1;
    @BindView(R.id.sendGift)
    public ImageView sendGift;

    /**
     * Created with no data in initHeaderByRole; the span lookup reads from it by position.
     */
    public GoodsListAdapter adapter;

    /**
     * Stacks the header, the free goods zone (15dp top margin) and the 151x22dp title image in
     * that order. Keeping the header first matters because later swaps and refreshes look only at
     * index 0.
     */
    private void initHeaderByRole() {
        // && means the cached role id is consulted only once the login check passes.
        if (App.currentUser.isLoggedIn() && Integer.valueOf(UserPrefs.getCachedUserInfo().getThree_role_id()) >= 10) {
            giverInfoView = new GiverInfoView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parentLayout.addView(giverInfoView, layoutParams);
            //首先查询额度信息
            getPresenter().sddUserInfo();
            sendGift.setVisibility(View.VISIBLE);
        } else {
            expandView = new ExpandView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parentLayout.addView(expandView, layoutParams);
        }
        freeGoodsZone = new SendMoreFreeGoodsZoneView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dp2px(15);
        parentLayout.addView(freeGoodsZone, layoutParams);

        ImageView title = new ImageView(context);
        title.setImageResource(R.drawable.icon_lbzq);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtils.dp2px(151), DensityUtils.dp2px(22));
        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams1.topMargin = DensityUtils.dp2px(16);
        layoutParams1.bottomMargin = DensityUtils.dp2px(11);
        parentLayout.addView(title, layoutParams1);

        // Banner entries fill both columns and all others fill one; for example [banner, goods,
        // goods] gives a full-width row and then a row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ViewType viewType = getAdapter(SendMoreFragment.this).getData().get(position);
                return viewType.getViewType() == GoodsListAdapter.TYPE_BANNER ?
                        2 : 1;
            }
        });
        rcy.setLayoutManager(gridLayoutManager);
        rcy.addItemDecoration(new GridSpacingDecoration2(DensityUtils.dp2px(10), DensityUtils.dp2px(10), true));
        adapter = new GoodsListAdapter(context, null);
        rcy.setAdapter(adapter);
        // Both lists start loading here from page 1.
        getPresenter().freeGoodsList();
        getPresenter().vipGoodsList(pageIndex);

    }

    /**
     * Restarts the VIP list at page 1 and requests quota data only while the member header
     * occupies index 0.
     */
    private void refresh() {
        pageIndex = 1;
        if (parentLayout.getChildAt(0) instanceof GiverInfoView) {
            getPresenter().sddUserInfo();
        }
        getPresenter().freeGoodsList();
        getPresenter().vipGoodsList(pageIndex);
    }

    public static GoodsListAdapter getAdapter(SendMoreFragment activity) {
        return activity.adapter;
    }

    /**
     * ImmersionBar with statusBarDarkFont(false) gives light status bar text and icons.
     */
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    //登录状态变化时切换顶部视图
    public void switchTopView(boolean updateDate) {
        boolean isLogin = App.currentUser.isLoggedIn();
        View currentView = parentLayout.getChildAt(0);
        //是否登录
        if (isLogin) {
            //是否为会员
            if (!(currentView instanceof GiverInfoView)) {
                if (updateDate || Integer.valueOf(UserPrefs.getCachedUserInfo().getThree_role_id()) >= 10) {
                    parentLayout.removeViewAt(0);
                    if (giverInfoView == null) {
                        giverInfoView = new GiverInfoView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        parentLayout.addView(giverInfoView, 0, layoutParams);
                    } else {
                        parentLayout.addView(giverInfoView, 0);
                    }
                    sendGift.setVisibility(View.VISIBLE);
                    getPresenter().sddUserInfo();
                }

            }
        } else {
            if (!(currentView instanceof ExpandView)) {
                parentLayout.removeViewAt(0);
                if (expandView == null) {
                    expandView = new ExpandView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    parentLayout.addView(expandView, 0, layoutParams);
                } else {
                    parentLayout.addView(expandView, 0);
                }
                sendGift.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initHeaderByRole();
        // An offset of 0 means fully expanded and -getTotalScrollRange() means fully collapsed.
        // With a range of 300, for example, only -300 switches to the gradient toolbar and shows
        // the title; every other offset keeps the toolbar transparent and the title hidden.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                toolbarLl.setBackgroundResource(R.color.color_tran);
                titleTv.setVisibility(View.INVISIBLE);
            }
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                toolbarLl.setBackground(GradientUtils.INSTANCE.createGradient("", "", GradientDrawable.Orientation.LEFT_RIGHT));
                titleTv.setVisibility(View.VISIBLE);
            } else {
                toolbarLl.setBackgroundResource(R.color.color_tran);
                titleTv.setVisibility(View.INVISIBLE);
            }
        });
        // The page number is incremented before the request; showVipGoods then corrects it to the
        // page returned.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex += 1;
            getPresenter().vipGoodsList(pageIndex);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // showProgress here is paired with dismissProgress, which runs when the share dialog is
        // shown.
        sendGift.setOnClickListener(v -> {
            showProgress();
            getPresenter().getSddShareMsg(5);
        });
    }

    @Override
    public SendMoreFragmentPresenter createPresenter() {
        return new SendMoreFragmentPresenter(App.currentUser);
    }

    public void showFreeGoods(SddFreeGoodsList data) {
        freeGoodsZone.setGoodsData(data);
    }

    /**
     * Page 1 replaces the adapter data, ends the refresh and re-enables load-more. Later pages are
     * appended and end the load-more. Reaching the last page (for example current 3, last 3)
     * disables further load-more.
     */
    public void showVipGoods(BaseList<ViewType<SddVipGoodsInfo>> baseList) {
        if (baseList.getCurrent_page() == 1) {
            adapter.setData(baseList.getData());
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.setNoMoreData(false);
        } else {
            adapter.addData(baseList.getData());
            smartRefreshLayout.finishLoadMore(true);
        }
        LoopLogger.info(baseList.getCurrent_page() + "         " + baseList.getLast_page());
        if (baseList.getCurrent_page() == baseList.getLast_page()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        pageIndex = baseList.getCurrent_page();
    }

    public void showShareDialog(ShareMsg data) {
        ShareSendMoreAdDialog shareDialog = new ShareSendMoreAdDialog(context, null, data, ShareSendMoreAdDialog.TYPE_SECONDARY);
        shareDialog.setOnShowListener(dialog -> dismissProgress());
        shareDialog.show();
    }

    //刷新额度数据
    public void showUserData(SddUserData data) {
        // Fills the member header with the quota data answered for sddUserInfo; giverInfoView must
        // already exist.
        giverInfoView.setUserData(data);
    }

    @Override
    public void onEventMessage(EventMessage event) {
        super.onEventMessage(event);
        if ("sdd_update_data".equals(event.getAction())) {
            getPresenter().sddUserInfo();
        }
        LoopLogger.info("" + event.toString());
        if ("buy_complete".equals(event.getAction()) && 8 == event.getType()) {
            switchTopView(true);
            getPresenter().sddUserInfo();
            getPresenter().freeGoodsList();
            pageIndex = 1;
            getPresenter().vipGoodsList(pageIndex);
        }

        if ("Login_out".equals(event.getAction()) || "Login_success".equals(event.getAction())) {//登出登入 即时刷新列表
            switchTopView(false);
            getPresenter().freeGoodsList();
            pageIndex = 1;
            getPresenter().vipGoodsList(pageIndex);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_send_more;
    }

}
