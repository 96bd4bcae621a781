/*
 * Shows the user's current YouMi count together with a rules image loaded from a fixed address.
 * initData sets the title and static labels, hides the description, loads the image and asks the
 * presenter for the count, which comes back through showCoin. The title bar's right button opens
 * the detail list, passing YOUMI_TYPE to select which records it shows.
 */
package com.solravo.app.ui.my.youmi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.my.youmi.YouMiPresenter;
import app.util.AppUtils;
import app.util.ImageLoader2;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.YouMI;
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity;
import com.solravo.app.widget.TitleView;

public class YouMiActivity extends BaseActivity<YouMiPresenter> {
    /**
     * Passed to MyMoneyDetailActivity as the detail type when the right title button is tapped.
     */
    public static final String YOUMI_TYPE = "youmi";

    @BindView(R.id.title_tv)
    public TitleView mTitleTv;
    @BindView(R.id.youmi_tv)
    public TextView mYouMiTv;
    @BindView(R.id.tv_coin)
    public TextView mTitleDesTv;
    @BindView(R.id.tv_des)
    public TextView mDesTv;
    @BindView(R.id.youmi_rule)
    public ImageView mImageView;

    public final String ruleImageUrl = "https://cdn.app.example/static/guize@3x(1)(1).png";

    /**
     * Starts the screen with no extras, because everything it shows is loaded in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, YouMiActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_youmi;
    }

    @Override
    public YouMiPresenter createPresenter() {
        return new YouMiPresenter(App.currentUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitleTv.setCenterText("优米");
        mTitleTv.setRightTv("明细");
        mTitleTv.setOnRightClick((view) -> {
            MyMoneyDetailActivity.Companion.start(this, YOUMI_TYPE);
        });
        mTitleDesTv.setText("当前数量");
        mYouMiTv.setTypeface(AppUtils.getDinTypeface());
        mDesTv.setVisibility(View.GONE);
        ImageLoader2.getInstance().loadImage(this, ruleImageUrl, mImageView);
        getPresenter().loadYouMiInfo();
    }

    public void showCoin(YouMI bean) {
        // Called by the presenter with the loaded data; only the count field is updated.
        mYouMiTv.setText(bean.getCoin());
    }
}
