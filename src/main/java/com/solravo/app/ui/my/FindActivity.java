/*
 * Hosts two content fragments beneath a TabLayout with custom tab views. initData fills tabs and
 * fragments in matching order. initTabs then inflates one tab view per TabBean and routes tab
 * selection to showTab. showTab hides every added fragment, shows or adds the chosen one under a
 * per-index tag, and restyles the tab views so only the chosen tab appears selected. The two lists
 * must keep the same length and order, because a tab's position is used directly as a fragment
 * index.
 */
package com.solravo.app.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import app.circle.CicleListFragment;
import app.circle.CircleRecommendFragment;
import app.circle.NewMaterialFragment;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.utils.EventMessage;
import app.util.ResourceUtils;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

public class FindActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    public CicleListFragment tabAdapter;
    public PopupWindow popupWindow;
    public List<TabBean> tabs = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public app.base.AppPresenter createPresenter() {
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle bundle) {
        titleView.setText("生活圈");
        iv.setOnClickListener(view -> finish());

        // Tab i pairs with fragments entry i added below, so these two groups of adds must stay in
        // step.
        tabs.add(new TabBean("宣传素材", 30, false));
        tabs.add(new TabBean(ResourceUtils.getString(R.string.cicle_remommend_goods), 30, false));
        fragments.add(new NewMaterialFragment());
        fragments.add(new CircleRecommendFragment());
        initTabs();
    }

    private void initTabs() {
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.tab_item_cicle, null);
                TextView content = (TextView) view.findViewById(R.id.tab_content);
                TextView num = view.findViewById(R.id.tab_num);
                TabBean bean = tabs.get(i);
                content.setText(bean.content);
                // The count appears as "(n)" only when isShowMoney is set; otherwise its view is
                // GONE and takes no space.
                if (bean.isShowMoney) {
                    num.setText("(" + bean.num + ")");
                    num.setVisibility(View.VISIBLE);
                } else {
                    num.setVisibility(View.GONE);
                }
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a selection of a different tab acts; unselect and reselect do nothing, so
                // tapping the current tab leaves the fragments as they are.
                switchTab(FindActivity.this, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first fragment is shown by a direct call rather than through a selection event.
        showTab(0);
    }


    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            // After recreation the fragment manager may already hold fragments under these tags.
            // Swapping those into the list stops the fresh instances from initData being added
            // beside the restored ones.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("find_tab_" + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
            Fragment fragment = fragments.get(i);
            // Fragments that were never added are skipped here, and the chosen one is added below
            // if needed.
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // This tag is the one the restore lookup above searches for.
            transaction.add(R.id.fragment_container, fragment, "find_tab_" + index);
        }
        transaction.commit();

        // The chosen tab gets a visible tab_view and the darker text colour, and the rest get the
        // lighter colour. The others' tab_view is INVISIBLE rather than GONE, so it keeps its
        // space and the tabs don't change size.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View view = tab.getCustomView();
            View tabView = view.findViewById(R.id.tab_view);
            TextView tabIndicator = view.findViewById(R.id.tab_content);

            if (i == index) {
                tabView.setVisibility(View.VISIBLE);
                tabIndicator.setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            } else {
                tabView.setVisibility(View.INVISIBLE);
                tabIndicator.setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            }
        }
    }

    /**
     * This forwards to showTab and is the route the tab listener uses.
     */
    public static void switchTab(FindActivity activity, int index) {
        activity.showTab(index);
    }


    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).keyboardEnable(true).fitsSystemWindows(true).init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }
}
