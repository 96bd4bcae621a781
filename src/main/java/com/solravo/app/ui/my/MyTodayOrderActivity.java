/*
 * Order screen with nine tabs, each holding an OrderFragment for one order type, built on the
 * shared order base. Fragments and tabs are created in the same type order, so tab i and fragment
 * i share type tabTypes[i]. After the base setup it makes the tabs scrollable, sets the title and
 * typeface, and, if a "position" extra was given, selects the tab whose tag equals it.
 */
package com.solravo.app.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.my.OrderFragment;
import app.presenter.my.activity.TodayOrderPresenter;
import app.util.AppUtils;
import app.util.ResourceUtils;

public class MyTodayOrderActivity extends MyOrderBaseActivity<TodayOrderPresenter> {
    /**
     * The value passed is compared with tab tags, which are order types, not indices: start(ctx,
     * 8) selects the tab tagged 8, which is at index 4. FLAG_ACTIVITY_NEW_TASK lets a context that
     * is not an activity start the screen.
     */
    public static void start(Context context, int selectedTabPosition) {
        Intent intent = new Intent(context, MyTodayOrderActivity.class);
        intent.putExtra("position", selectedTabPosition);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * -1 means no tab was requested, and the first tab stays selected.
     */
    public int selectedPosition = -1;
    /**
     * The order must match the tags in createTabs, so fragment i shows the orders for tab i's
     * type.
     */
    public int[] tabTypes = new int[]{1, 9, 7, 6, 8, 4, 3, 2, 5};


    @Override
    public List<MyOrderBaseFragment> createFragments() {

        List<MyOrderBaseFragment> frags = new ArrayList<>();
        for (int i = 0; i < tabTypes.length; i++) {
            MyOrderBaseFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", tabTypes[i]);
            fragment.setArguments(bundle);
            frags.add(fragment);
        }
        return frags;
    }

    @Override
    public List<TabBean> createTabs() {
        List<TabBean> tabs = new ArrayList<>();
        // The last argument follows the same order as tabTypes, so tab i's tag equals tabTypes[i];
        // counts start at 0 and stay hidden.
        tabs.add(new TabBean(ResourceUtils.getString(R.string.taobao), 0, false, 1));
        tabs.add(new TabBean("智能用卡", 0, false, 9));
        tabs.add(new TabBean("赠品", 0, false, 7));
        tabs.add(new TabBean("送多多", 0, false, 6));
        tabs.add(new TabBean("京东", 0, false, 8));
        tabs.add(new TabBean(ResourceUtils.getString(R.string.my_good_goods), 0, false, 4));
        tabs.add(new TabBean(ResourceUtils.getString(R.string.my_explosive_goods), 0, false, 3));
        tabs.add(new TabBean(ResourceUtils.getString(R.string.my_gift_bag), 0, false, 2));
        tabs.add(new TabBean("课程", 0, false, 5));
        return tabs;
    }

    @Override
    public TodayOrderPresenter createPresenter() {
        return new TodayOrderPresenter(App.currentUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        Intent intent = getIntent();
        if (intent != null) selectedPosition = intent.getIntExtra("position", -1);
        desTv.setVisibility(View.GONE);
        titleView.setCenterText(ResourceUtils.getString(R.string.my_today_order));
        moneyTv.setTypeface(AppUtils.getDinTypeface());
        if (selectedPosition != -1) {
            // the extra holds a tab tag; map it to the tab index before selecting
            mTabLayout.postDelayed(() -> {
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    if (selectedPosition == (int) mTabLayout.getTabAt(i).getTag()) {
                        selectedPosition = i;
                        break;
                    }
                }
                mTabLayout.getTabAt(selectedPosition).select();
            }, 100);
        }
    }
}
