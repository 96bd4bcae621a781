/*
 * Shows invite counts in the MyOrderBaseActivity layout with three InviteFragment pages that
 * differ only in their key_type argument. The headline number is read from the INVITE_NUM_KEY
 * extra, and the title bar's right text opens the invite share screen.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.TabBean;
import app.my.InviteFragment;
import app.presenter.my.activity.InvitePresenter;
import com.solravo.app.share.ui.NewInviteShareActivity;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite statistics with three tabs. Fragment i in createFragments is paired with tab i in
 * createTabs.
 */
public class MyInviteActivity extends MyOrderBaseActivity<InvitePresenter> {
    /**
     * This is the extra key for the total invite count; callers put an int under it, and a missing
     * value shows 0.
     */
    public static final String INVITE_NUM_KEY = "key_invite_num";

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        List<MyOrderBaseFragment> list = new ArrayList<>();
        MyOrderBaseFragment fragment5 = new InviteFragment();
        Bundle bundle5 = new Bundle();
        // key_type runs 1, 2, 3 in list order, so the first tab's page gets type 1 and the third
        // tab's page gets type 3.
        bundle5.putInt("key_type", 1);
        fragment5.setArguments(bundle5);

        MyOrderBaseFragment fragment6 = new InviteFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putInt("key_type", 2);
        fragment6.setArguments(bundle6);

        MyOrderBaseFragment fragment7 = new InviteFragment();
        Bundle bundle7 = new Bundle();
        bundle7.putInt("key_type", 3);
        fragment7.setArguments(bundle7);
        list.add(fragment5);
        list.add(fragment6);
        list.add(fragment7);
        return list;
    }

    @Override
    public List<TabBean> createTabs() {
        List<TabBean> tabList = new ArrayList<>();
        tabList.add(new TabBean(ResourceUtils.getString(R.string.my_user_normal), 0, true));
        tabList.add(new TabBean(ResourceUtils.getString(R.string.my_user_vip), 0, true));
        tabList.add(new TabBean("送多多创粉", 0, true));
        return tabList;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The extra is read after super.initData because only the headline uses it, not the
        // fragments.
        int value = getIntent().getIntExtra(INVITE_NUM_KEY, 0);
        desTitleTv.setVisibility(View.GONE);

        titleView.setCenterText(ResourceUtils.getString(R.string.my_invite));
        titleView.setRightTv(ResourceUtils.getString(R.string.my_invite_people));
        titleView.setOnRightClick(v -> {
           NewInviteShareActivity.start(this,15);
        });
        topLayout.setBackground(ResourceUtils.getDrawable(R.mipmap.remain_bg));

        // Appending "" makes this the CharSequence setText; passing the int alone would call the
        // overload that treats it as a string resource id.
        moneyTv.setText(value+"");
        desTv.setText("邀请总数");
    }

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter(App.currentUser);
    }
}
