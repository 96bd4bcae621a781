/*
 * Base screen for order lists, where a subclass supplies fragments and tab descriptions and the
 * base switches them inside one container. initData removes fragments restored into the container,
 * then asks the subclass for fragments and then tabs, hides the strip when there are no tabs,
 * builds the tab views and shows position 0. A selected tab's position is used as an index into
 * the fragment list, so tab i must pair with fragment i. The view fields are filled by the
 * matching binding class.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.ui.anyview.income.IncomeTypeView;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import app.base.AppPresenter;
import app.ui.IndicatorTipPopup;
import app.util.ResourceUtils;

public abstract class MyOrderBaseActivity<P extends AppPresenter> extends BaseActivity<P> {
    @BindView(R.id.title_view)
    public TitleView titleView;
    @BindView(R.id.des_title_tv)
    public TextView desTitleTv;
    @BindView(R.id.money_tv)
    public TextView moneyTv;
    @BindView(R.id.des_tv)
    public TextView desTv;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.incomeTypeView)
    public IncomeTypeView mIncomeTypeView;
    @BindView(R.id.layout_top)
    public LinearLayout topLayout;
    /**
     * Both lists are replaced by the subclass results in initData; the initial empty lists only
     * matter before that.
     */
    public List<MyOrderBaseFragment> fragments = new ArrayList<>();
    public List<TabBean> tabs = new ArrayList<>();

    abstract public List<MyOrderBaseFragment> createFragments();

    abstract public List<TabBean> createTabs();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_base;
    }

    private void setupTabs() {
        // The heading text is set for every subclass except MyTodayOrderActivity.
        if (!(this instanceof MyTodayOrderActivity)) {
            desTitleTv.setText(ResourceUtils.getString(R.string.my_anticipated_income));
        }
        // createTabs may return null (the month screen does), so the loop is guarded.
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
                TextView tv = inflate.findViewById(R.id.tab_content);
                TextView numTv = inflate.findViewById(R.id.tab_num);
                TabBean tabBean = tabs.get(i);
                tv.setText(tabBean.content);
                if (tabBean.isShowMoney) {
                    // A tab with count 5 shows "(5)" next to its label; otherwise the count view
                    // takes no space.
                    numTv.setText("(" + tabBean.num + ")");
                    numTv.setVisibility(View.VISIBLE);
                } else numTv.setVisibility(View.GONE);
                // The tag is stored as an Integer so a subclass can find a tab by its order type
                // instead of its index.
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(inflate).setTag(Integer.valueOf(tabBean.tag)));
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the fragment list directly, so there must be at least
                // as many fragments as tabs.
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first fragment is always shown at start, so createFragments must return at least one
        // fragment.
        selectTab(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Fragments restored after the screen was re-created are removed, so the new ones don't
        // overlap them.
        androidx.fragment.app.FragmentTransaction removal = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the order container are removed; any other fragment the
            // manager holds is kept.
            if (old.getId() == R.id.fragment_container) {
                removal.remove(old);
            }
        }
        removal.commit();
        fragments = createFragments();
        tabs = createTabs();
        // Hiding the strip does not skip setupTabs, which still registers the listener and shows
        // fragment 0.
        if (tabs == null || tabs.size() < 1)
            mTabLayout.setVisibility(View.GONE);
        setupTabs();
    }

    public void selectTab(int position) {
        // hide every added fragment, then show or add the selected one
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added fragment is hidden and the selected one is shown in one transaction, so only
        // one is visible after the commit.
        int len = fragments.size();
        for (int i = 0; i < len; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        {
            Fragment frag = fragments.get(position);
            if (frag.isAdded()) {
                transaction.show(frag);
            } else {
                // A fragment is added the first time its tab is chosen and afterwards only shown
                // again, so its view and state survive tab switches.
                transaction.add(R.id.fragment_container, frag);
            }
            transaction.commit();
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                // Each tab's custom view carries a tab_view marker that acts as the selection
                // indicator; only the selected tab's marker is visible, and INVISIBLE keeps the
                // others' space so labels don't shift.
                View v = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_view);
                if (i == position) v.setVisibility(View.VISIBLE);
                else v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Values are matched to tabs by position: with two tabs, setTabCounts("3", "0") shows "(3)"
     * and "(0)". Fewer values than tabs throws an index error.
     */
    public void setTabCounts(String... msg) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TextView numTv = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_num);
            numTv.setText("(" + msg[i] + ")");
        }
    }

    private void showTipPopup(View anchorView, final String content, final int type) {
        IndicatorTipPopup popup = new IndicatorTipPopup(this, anchorView, content);
    }
}
