/*
 * Hosts the withdrawal flow in one frame container that shows one fragment at a time. initData
 * styles the toolbar title and then builds the fragment list: the amount-entry fragment at index
 * 0, and a result fragment at index 1 whose "msg" argument carries the success text. showFragment
 * replaces the container content with the fragment at the given index. The entry fragment calls
 * showFragment(1) itself once the password step succeeds. The list must be filled and
 * fragmentManager set before any showFragment call. The back arrow only finishes the activity.
 */
package com.solravo.app.ui.my.remain.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.ui.my.psw.ChangeResultFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/*
 * 收益提现
 */
public class RemainActivity extends BaseActivity {


    @BindView(R.id.tool_bar_title)
    public TextView titleTv;
    @BindView(R.id.container)
    public FrameLayout mFrameLayout;

    public FragmentManager fragmentManager;

    /**
     * Index 0 is the amount-entry fragment and index 1 the result fragment; showFragment callers
     * rely on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, RemainActivity.class);
        context.startActivity(starter);
    }

    /**
     * Assigns fragmentManager first because showFragment(0) at the end uses it.
     */
    private void initFragments() {
        fragmentManager=getSupportFragmentManager();
        fragments.add(new RemainFragment());
        ChangeResultFragment resultIv =new ChangeResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", "提现成功");
        resultIv.setArguments(bundle);
        fragments.add(resultIv);
        showFragment(0);
    }
    /**
     * Uses replace, so the previous fragment is removed rather than hidden; an index outside 0..1
     * throws from List.get.
     */
    public void showFragment(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.container, fragments.get(position));
        ft.commit();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_framelayout;
    }

    @Override
    public app.base.AppPresenter newP() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleTv.setText("提现");
        titleTv.setVisibility(View.VISIBLE);
        titleTv.getPaint().setFakeBoldText(true);
        // Runs last, after the bound title view is set up, so the first fragment appears under a
        // ready toolbar.
        initFragments();
    }



}
