/*
 * Final step of the pay-password flow: shows a result message taken from the fragment's arguments
 * and closes the host activity when its button is pressed. It uses no presenter.
 */
package com.solravo.app.ui.my.psw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;

import app.base.BaseFragment2;

/**
 * @desc  : 修改支付密码 结果
 */
public class ChangeResultFragment extends BaseFragment2 {

    @BindView(R.id.fm_change_result_iv)
    public ImageView iv;
    @BindView(R.id.fm_change_result_content)
    public TextView mTextView;
    @BindView(R.id.fm_change_result_btn)
    public TextView mButton;

    @Override
    public cn.droidlover.xdroidmvp.mvp.IPresent createPresenter() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The message comes from the "msg" argument set by SetPayPswActivity. An empty or absent
        // string keeps the layout's own text.
        String content = getArguments().getString("msg");
        if (!TextUtils.isEmpty(content)) {
            mTextView.setText(content);
        }
    }

    @OnClick(R.id.fm_change_result_btn)
    public void onClick(View view) {
        if (R.id.fm_change_result_btn == view.getId()) {
            // Finishing the activity ends the whole flow, not just this fragment.
            context.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_chang_result;
    }
}
