/*
 * Lists users invited by the current user for one invite type, paged. initData reads key_type
 * before building the adapter because the adapter takes the type. It then registers the
 * child-click actions and sends the first request. In each row, one child copies the user's mobile
 * number and the other shows a tip chosen by the reduce flag. onInviteLoaded fills the list and,
 * on page 1, also pushes three invite counts into the tab labels of the hosting MyInviteActivity.
 */
package app.my;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solravo.app.R;
import com.solravo.app.adapter.my.MyInviteAdapter;
import com.solravo.app.model.my.MyInviteBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.ui.my.MyInviteActivity;

import app.presenter.my.list.InviteListPresenter;
import app.ui.GridSpacingDecoration2;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.crypto.error.ApiException;

/**
 * @desc 我的邀请
 */
public class InviteFragment extends MyOrderBaseFragment<InviteListPresenter> {
    public MyInviteAdapter inviteAdapter;
    public int inviteType;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives 1; with no arguments at all, the field stays at 0.
            inviteType = getArguments().getInt("key_type", 1);
        }
        inviteAdapter = new MyInviteAdapter(null, inviteType);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration2(0, DensityUtils.dp2px(10.0F), false));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(inviteAdapter);
        inviteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyInviteBean.DataBean dataBean = inviteAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.copy:
                    // Copies the mobile number of the tapped row and confirms with a toast.
                    AppUtils.copyToClipboard(context, dataBean.getMobile());
                    ToastUtils.showToast("复制成功");
                    break;
                case R.id.userFlagIv:
                    // A reduce value of 1 selects the first tip text; any other value selects the
                    // second.
                    showTip(view, dataBean.getReduce() == 1 ? "有效创粉：在你升级创粉之后升级的创粉用户" : " 紧缩创粉：在你升级创粉之前升级的创粉用户，已被紧缩", 2);
                    break;

            }
        });
        // Loading starts after the listeners are in place.
        loadData();


    }

    @Override
    public void loadData() {

        getPresenter().loadInvites(page, inviteType);
    }


    @Override
    public boolean isCustomLayoutManager() {
        return true;
    }

    /**
     * Stops both indicators at once, for callers that don't track which one is running.
     */
    public void resetRefreshState() {
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.finishLoadMore(true);
    }

    @Override
    public InviteListPresenter createPresenter() {
        return new InviteListPresenter();
    }

    /**
     * On page 1, a non-null response updates the three tab counts even when its list is empty.
     * Each count is turned into a string by concatenating it with an empty string. On later pages
     * the counts are left unchanged. In both cases, a null, missing or empty list shows the empty
     * view on page 1 and marks the end of the data on later pages.
     */
    public void onInviteLoaded(MyInviteBean inviteTpye) {
        if (page == 1) {
            if (inviteTpye != null) {
                ((MyInviteActivity) context).setTabCounts(inviteTpye.getNormalInviteNum() + "", inviteTpye.getVipInviteNum() + "", inviteTpye.getSddInviteNum() + "");
            }
            if (inviteTpye == null || inviteTpye.getData() == null || inviteTpye.getData().size() == 0) {
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showEmpty();
            } else {
                inviteAdapter.setNewData(inviteTpye.getData());
                mSmartRefreshLayout.finishRefresh(true);
                loadingView.showSuccess();
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true);
            if (inviteTpye == null || inviteTpye.getData() == null || inviteTpye.getData().size() == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                inviteAdapter.addData(inviteTpye.getData());
            }
        }
    }


    @Override
    public void handleError(ApiException t) {

    }

    @Override
    public String getEmptyTip() {
        return "未邀请好友";
    }

}
