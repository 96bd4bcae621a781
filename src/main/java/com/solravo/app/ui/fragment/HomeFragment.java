/*
 * Builds the home screen's channel bar and pages from navigation entries loaded by HomePresenter.
 * initData requests the entries. onNavInfoLoaded prepends a recommend entry, then setupNavigator
 * creates one MagicIndicator title per entry and createFragments one child fragment per entry, so
 * a title's position is also its fragment index. Clicking a title updates the indicator through
 * indicatorHelper, recolors the search bar, updates MainActivity's home icon and switches the
 * visible fragment with selectFragment. No ViewPager is involved; indicatorHelper alone drives the
 * indicator's selected state.
 */
package com.solravo.app.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.search.SearchActivity;
import com.solravo.app.widget.ScaleTransitionPagerTitleView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment2;
import app.presenter.home.HomePresenter;

import com.gyf.immersionbar.ImmersionBar;
import cn.droidlover.xdroidmvp.router.Router;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeFragment extends BaseFragment2<HomePresenter> {

    @BindView(R.id.fragment_container)
    public FrameLayout mFrameLayout;
    @BindView(R.id.top_search)
    public LinearLayout top_search;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.rl_dot)
    public RelativeLayout rlDot;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.top_search_ll)
    public LinearLayout top_search_ll;

    public List<NavInfo> navInfos;
    //存放Fragment的集合.
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();


    private void setupNavigator(List<NavInfo> infos) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line under the titles.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(infos.get(position).getName());
                scaleTransitionPagerTitleView.setTextSize(18);
                // Normal and selected colors are both white, so text color does not mark the
                // selection.
                scaleTransitionPagerTitleView.setNormalColor(Color.WHITE);
                scaleTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator before the page switch; unlike the call in initData,
                        // this one animates.
                        indicatorHelper.handlePageSelected(position);
                        // Position 0 is the recommend page: the search bar goes transparent and
                        // MainActivity's home icon follows that page's showTitleBar. The casts
                        // require the host to be MainActivity and fragments.get(0) to be a
                        // HomeRecommendFragment, which createFragments ensures.
                        if (position == 0) {
                            top_search_ll.setBackgroundColor(Color.TRANSPARENT);
                            HomeRecommendFragment f = (HomeRecommendFragment) fragments.get(0);
                            f.refreshTopBar();
                            ((MainActivity) context).updateHomeIcon(f.showTitleBar);
                        } else {
                            ((MainActivity) context).updateHomeIcon(false);
                            // blendARGB with ratio 1 returns the second color unchanged, so the
                            // bar gets exactly color_FF035B.
                            top_search_ll.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(context, R.color.color_FF035B), 1f));
                        }
                        selectFragment(position);
                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(magicIndicator);

    }

    private void createFragments(List<NavInfo> infos) {
        // Child fragments left in the container by an earlier load are removed, so a repeated
        // onNavInfoLoaded does not stack old pages under new ones.
        FragmentTransaction removal = getChildFragmentManager().beginTransaction();
        for (Fragment old : getChildFragmentManager().getFragments()) {
            if (old.getId() == R.id.fragment_container) {
                removal.remove(old);
            }
        }
        removal.commit();
        fragments.clear();
        for (int i = 0; i < infos.size(); i++) {
            // Index 0 is the recommend entry onNavInfoLoaded inserted, which has no id, so it gets
            // its own fragment type and no arguments.
            if (i == 0) {
                HomeRecommendFragment homeRecommendFragment = new HomeRecommendFragment();
                fragments.add(homeRecommendFragment);
            } else {
                Fragment fragment = new HomeNavFragment();
                Bundle bundle = new Bundle();
                // Other pages receive their entry's name under "type" and its id as a string under
                // "id".
                bundle.putString("type", infos.get(i).getName());
                bundle.putString("id", String.valueOf(infos.get(i).getId()));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Offsets top_search by the status bar height so it sits below the status bar.
        ImmersionBar.setTitleBar(context, top_search);
        // The second argument false skips the transition for this first selection.
        indicatorHelper.handlePageSelected(0, false);//默认选中首页
        getP().loadHomeNavs("");

    }

    @Override
    public HomePresenter newP() {
        return new HomePresenter(App.currentUser);
    }


    @OnClick({R.id.tv_search, R.id.rl_dot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Opens the search screen.
                Router.newIntent(context).to(SearchActivity.class).launch();
                break;
            case R.id.rl_dot:
                break;
        }

    }

    /**
     * 显示Fragment
     *
     * @param index 索引
     */
    private void selectFragment(int index) {
        //获得事务
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //隐藏其他Fragment
        int size = fragments.size();
        // Only pages other than index are hidden; the chosen one is shown if already added,
        // otherwise added to the container for the first time.
        for (int i = 0; i < size; i++) {
            if (i != index) {
                Fragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }

        Fragment otherFragment = fragments.get(index);
        if (otherFragment.isAdded()) {
            transaction.show(otherFragment);
        } else {
            // Added without a tag, so pages are reached only through the fragments list.
            transaction.add(R.id.fragment_container, otherFragment);
        }
        transaction.commit();
    }

    public void onNavInfoLoaded(List<NavInfo> navInfos) {
        // The recommend entry goes into the received list itself at position 0, moving every
        // loaded entry one place right.
        NavInfo recommend = new NavInfo();
        recommend.setName("推荐");
        navInfos.add(0, recommend);
        // The navigator and the fragments must both be built from this list before
        // selectFragment(0), which indexes into fragments.
        setupNavigator(navInfos);
        createFragments(navInfos);
        selectFragment(0);
    }
}
