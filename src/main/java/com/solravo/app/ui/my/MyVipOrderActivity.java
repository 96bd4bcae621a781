/*
 * Gift-bag order screen built on the shared tabbed order base. It creates four tabs, each backed
 * by a VipOrderFragment that receives its own type code, and fills the header with an amount
 * passed in by the caller.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.activity.VipOrderPresenter;
import app.my.VipOrderFragment;
import app.util.AppUtils;
import app.util.ResourceUtils;

/**
 * @Desc: 我的礼包订单
 */
public class MyVipOrderActivity extends MyOrderBaseActivity<VipOrderPresenter>{
    /**
     * One fragment per type, in the same order as the tabs in createTabs; both lists must stay
     * aligned.
     */
    public int[] orderTypes = new int[]{1,2,3,4};

    /**
     * 设置Fragment
     */
    @Override
    public List<MyOrderBaseFragment> createFragments() {
        // Each fragment receives its type under the key_type argument. Fragment i pairs with tab
        // i, so the third tab, labelled 优品, gets type 3.
        List<MyOrderBaseFragment> fragments = new ArrayList<>();
        for(int type:orderTypes){
            MyOrderBaseFragment fragment = new VipOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type",type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        return fragments;
    }

    @Override
    public List<TabBean> createTabs() {
        List<TabBean> tabs = new ArrayList<>();

        TabBean tab = new TabBean(ResourceUtils.getString(R.string.my_gift_bag),0,false);
        tabs.add(tab);
        tab = new TabBean(ResourceUtils.getString(R.string.my_explosive_goods),0,false);
        tabs.add(tab);
        tab = new TabBean("优品",0,false);
        tabs.add(tab);
        tab = new TabBean("课程",0,false);
        tabs.add(tab);

        return tabs;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base class has already set up the title, description and money views, so these calls
        // only change their text, visibility and font.
        titleView.setCenterText(ResourceUtils.getString(R.string.my_gift_or_explosive));
        desTv.setVisibility(View.VISIBLE);
        moneyTv.setTypeface(AppUtils.getDinTypeface());

        // Reads the amount string passed by the caller under this exact key. If the extra is
        // absent, the money view is given null and shows empty text.
        String price = getIntent().getStringExtra("key_order_moeny");
        moneyTv.setText(price);
        desTv.setText(ResourceUtils.getString(R.string.my_order_account));
        desTitleTv.setText("待结算收益");
    }

    @Override
    public VipOrderPresenter createPresenter() {
        return new VipOrderPresenter(App.currentUser);
    }
}
