/*
 * Hosts the pay-password flow as three fragments swapped into fl_content: code verification,
 * password entry, and a result page. The fragments call switchFragment to advance,
 * VerifyCodeFragment with index 1 and SetPayPswFragment with index 2. Reaching index 2 shows a
 * loading dialog and asks the presenter to reload user info. The page title and the result message
 * each depend on UserPrefs.isWithdrawPassSet(), read when initData runs.
 */
package com.solravo.app.ui.my.psw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.UserPrefs;
import app.module.core.presenter.my.psw.SetPayPswActivityPresenter;

/**
 * @desc : 设置支付密码
 */
public class SetPayPswActivity extends BaseActivity<SetPayPswActivityPresenter> {
    /**
     * Positions are fixed: 0 is verify code, 1 is enter password, 2 is result. switchFragment
     * relies on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    @BindView(R.id.tv_title_bar_title)
    public TextView titleTv;
    @BindView(R.id.fl_content)
    public FrameLayout mFrameLayout;
    public String pageTitle;


    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragments.add(new VerifyCodeFragment());
        fragments.add(new SetPayPswFragment());
        Fragment fragment = new ChangeResultFragment();
        Bundle bundle = new Bundle();
        // The result message is chosen before any password is saved, so it reflects the state on
        // entry: the changed text if a password already existed, otherwise the set text.
        bundle.putString("msg", UserPrefs.isWithdrawPassSet() ? "支付密码修改成功" : "支付密码设置成功");
        fragment.setArguments(bundle);
        fragments.add(fragment);
        switchFragment(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        pageTitle = UserPrefs.isWithdrawPassSet() ? "修改支付密码" : "设置支付密码";
        titleTv.setText(pageTitle);
        initFragments();
    }


    /**
     * Replaces the container's content with the same fragment instance stored at index. An index
     * outside 0 to 2 throws from the list. Index 1 gets its own title, while 0 and 2 restore
     * pageTitle.
     */
    public void switchFragment(int index) {
        // 设置成功需要 刷新个人信息
        if (index == 2) {
            showLoadingDialog();
            getPresenter().loadUserInfo();
        }
        if (index == 1) {
            titleTv.setText("输入支付密码");
        } else {
            titleTv.setText(pageTitle);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content, fragments.get(index));
        transaction.commit();
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public SetPayPswActivityPresenter createPresenter() {
        return new SetPayPswActivityPresenter(App.currentUser);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPayPswActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_title_framelayout;

    }


}
