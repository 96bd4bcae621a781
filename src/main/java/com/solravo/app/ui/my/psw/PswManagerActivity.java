/*
 * Screen for payment-password settings: the back icon closes it and the pay-password row opens
 * SetPayPswActivity. The row shows the change-password text or the set-password text depending on
 * UserPrefs.isWithdrawPassSet(), which is read once in initData.
 */
package com.solravo.app.ui.my.psw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.widget.ItemView;

import app.util.UserPrefs;

public class PswManagerActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar_title)
    public TextView titleTv;
    @BindView(R.id.set_pay_psw)
    public ItemView mItemView;

    /**
     * Starts the screen with an explicit intent carrying no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PswManagerActivity.class));
    }

    @OnClick({R.id.iv_title_bar_back, R.id.set_pay_psw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.set_pay_psw:
                SetPayPswActivity.start(this);
                break;
        }
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public app.base.AppPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("支付验证管理");

        // The flag is read only here, so the row title reflects the password state at the time
        // initData ran.
        if (UserPrefs.isWithdrawPassSet()) {
            mItemView.setTitleText("修改支付密码");
        } else {
            mItemView.setTitleText("设置支付密码");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_psw_manager;
    }

}
