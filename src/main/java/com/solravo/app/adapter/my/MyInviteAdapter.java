/*
 * Binds invite rows whose flag and date label depend on listType, fixed at construction. The flag
 * appears only for list type 2 with a role id of at least 10, and its drawable depends on the
 * reduce code. Avatars load through ImageLoader2 or fall back to a local drawable. Taps on the
 * flag and copy views go to the adapter's child-click listener.
 */
package com.solravo.app.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.MyInviteBean;
import com.solravo.app.widget.CircleImageView;

import java.util.List;

import app.util.ImageLoader2;

public class MyInviteAdapter extends BaseQuickAdapter<MyInviteBean.DataBean, BaseViewHolder> {

    public int listType;

    public MyInviteAdapter(@Nullable List<MyInviteBean.DataBean> data,
                           int type) {
        super(R.layout.item_my_invite, data);
        this.listType = type;
    }

    @Override
    public void convert(BaseViewHolder helper, MyInviteBean.DataBean item) {

        ImageView imageView = helper.getView(R.id.userFlagIv);
        // For example, role id 12 in list type 2 shows the flag, while the same role in list type
        // 3 hides it.
        imageView.setVisibility(item.getThree_role_id() >= 10 && listType == 2 ? View.VISIBLE : View.GONE);

        // Codes 0 and 1 pick the drawable and keep the visibility just set; any other code hides
        // the flag whatever the role.
        switch (item.getReduce()) {
            case 0:
                imageView.setImageResource(R.drawable.sdd__flag_red);
                break;
            case 1:
                imageView.setImageResource(R.drawable.sdd_flag_blue);
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }
        helper.addOnClickListener(R.id.userFlagIv);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.goods_default);
        CircleImageView imageView1 = helper.getView(R.id.iv_photo);
        helper.setText(R.id.mobile, item.getMobile());
        // An empty URL shows the local wo_no drawable instead of starting a load.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            ImageLoader2.getInstance().loadImage(imageView1.getContext(), item.getHeadimgurl(), imageView1);
        } else {
            imageView1.setImageResource(R.drawable.wo_no);
        }

        ((TextView) helper.getView(R.id.tv_name)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.tv_name)).requestLayout();


        // Types 2 and 3 show an upgrade-date label, hidden when ctime is empty; other types always
        // show the registration-date label with ctime appended.
        if (2 == listType || 3 == listType) {
            TextView mTvDate = helper.getView(R.id.tv_regist_time);
            if (TextUtils.isEmpty(item.getCtime())) {
                mTvDate.setVisibility(View.GONE);
            } else {
                mTvDate.setVisibility(View.VISIBLE);
                mTvDate.setText("升级日期:" + item.getCtime());
            }
        } else {
            ((TextView) helper.getView(R.id.tv_regist_time)).setText("注册日期:" + item.getCtime());
        }
        ((TextView) helper.getView(R.id.tv_login_time)).setText("最近登录时间:" + item.getLast_login_date());
        ((TextView) helper.getView(R.id.tv_num)).setText(item.getTt() + "");
        helper.addOnClickListener(R.id.copy);
    }
}
