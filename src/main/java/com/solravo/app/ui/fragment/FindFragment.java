/*
 * Shows a title bar and a TabLayout whose tabs switch between child fragments held in one
 * container. initData fills tabBeans and fragments in the same order, then initTabs builds one
 * custom tab view per bean and routes every selection to selectTab. selectTab hides the pages,
 * shows or adds the chosen one under a "find_tab_" tag, and restyles every tab. tabBeans and
 * fragments must stay the same length and order, because a tab's position is used directly as the
 * fragment index.
 */
package com.solravo.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.utils.EventMessage;

import app.base.BaseFragment2;
import app.circle.CicleListFragment;
import app.circle.CircleRecommendFragment;
import app.circle.NewMaterialFragment;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 发现页
 */
public class FindFragment extends BaseFragment2 {
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.title)
    public TextView titleView;
    @BindView(R.id.iv)
    public ImageView iv;
    public PopupWindow popupWindow;

    /**
     * Tab labels; entry i describes the page at fragments index i.
     */
    public List<TabBean> tabBeans = new ArrayList<>();
    /**
     * Child pages indexed by tab position; selectTab may replace an entry with the instance the
     * child FragmentManager restored.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public CicleListFragment pageAdapter;

    private void initTabs() {
        if (tabBeans != null) {
            for (int i = 0; i < tabBeans.size(); i++) {
                // Each tab gets its own inflated view, so selectTab can later restyle tabs one by
                // one through getCustomView.
                View view = LayoutInflater.from(context).inflate(R.layout.tab_item_cicle, null);
                TextView tab_content = (TextView) view.findViewById(R.id.tab_content);
                TextView tab_num = (TextView) view.findViewById(R.id.tab_num);
                TabBean bean = tabBeans.get(i);
                tab_content.setText(bean.content);
                // The count appears in parentheses only when isShowMoney is set, so a num of 30
                // shows "(30)"; otherwise tab_num is GONE and takes no space.
                if (bean.isShowMoney) {
                    tab_num.setText("(" + bean.num + ")");
                    tab_num.setVisibility(View.VISIBLE);
                } else {
                    tab_num.setVisibility(View.GONE);
                }
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
            }

        }

        // The listener is added after all tabs exist, so the first tab's automatic selection
        // during addTab does not reach selectTab; the explicit selectTab(0) below is what shows
        // the first page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        selectTab(0);
    }

    private void selectTab(int index) {
        //获得事务
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //隐藏所有Framgent
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            // A fragment restored after the screen was re-created is reused, not added again.
            Fragment restored = getChildFragmentManager().findFragmentByTag("find_tab_" + i);
            if (restored != null) {
                // Swapping in the restored instance makes the isAdded checks and the show below
                // act on the fragment that is actually attached.
                fragments.set(i, restored);
            }
            Fragment fragment = fragments.get(i);
            // Every added page is hidden, the chosen one included; the show below still wins
            // because it comes later in the same transaction.
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }

        }

        // A page is added only the first time it is selected, tagged by its index so the loop
        // above can find it after the screen is re-created.
        Fragment otherFragment = fragments.get(index);
        if (otherFragment.isAdded()) {
            transaction.show(otherFragment);
        } else {
            transaction.add(R.id.fragment_container, otherFragment, "find_tab_" + index);
        }
        transaction.commit();

        // The selected tab gets a visible indicator and dark text. Other tabs keep their indicator
        // INVISIBLE rather than GONE, so tab sizes do not shift between selections.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View view = mTabLayout.getTabAt(i).getCustomView();
            View tab_view = view.findViewById(R.id.tab_view);
            TextView tab_content = (TextView) view.findViewById(R.id.tab_content);
            if (i == index) {
                tab_view.setVisibility(View.VISIBLE);
                tab_content.setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            } else {
                tab_view.setVisibility(View.INVISIBLE);
                tab_content.setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("生活圈");
        titleView.getPaint().setFakeBoldText(true);
        iv.setVisibility(View.INVISIBLE);
        // Tabs and pages are added in matching order: material page first, recommended-goods page
        // second.
        tabBeans.add(new TabBean("宣传素材", 30, false));
        tabBeans.add(new TabBean(ResourceUtils.getString(R.string.cicle_remommend_goods), 30, false));

        NewMaterialFragment newMaterialFragment = new NewMaterialFragment();
        CircleRecommendFragment circleRecommendFragment = new CircleRecommendFragment();
        fragments.add(newMaterialFragment);
        fragments.add(circleRecommendFragment);
        // initTabs must run after both lists are filled, since it ends by selecting index 0.
        initTabs();
    }

    @Override
    public cn.droidlover.xdroidmvp.mvp.IPresent newP() {
        return null;
    }

    @Override
    public void onEventMessage(EventMessage eventMessage) {
        super.onEventMessage(eventMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).keyboardEnable(true).fitsSystemWindows(true).init();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }
}
