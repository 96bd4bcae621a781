/*
 * Binds a month's daily income rows in the same layout as the yearly adapter. The title item shows
 * the month and the column labels in grey; day items show the day, the two totals and the
 * formatted other income in dark text. Unlike the yearly adapter, it sets no text sizes and leaves
 * the arrow untouched, so those keep the layout's values.
 */
package com.solravo.app.adapter.my;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.MyHistoryMonthBean;

import java.util.List;

import app.util.ResourceUtils;
import app.util.SpanUtils;

public class MyHistoryMonthAdapter extends BaseQuickAdapter<MyHistoryMonthBean, BaseViewHolder> {
    public MyHistoryMonthAdapter(@Nullable List<MyHistoryMonthBean> data) {
        super(R.layout.item_my_history_income, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyHistoryMonthBean item) {
        // Made visible on every bind before the branch, so a recycled view that was hidden
        // elsewhere shows again.
        helper.setVisible(R.id.otherDesTv, true);
        // Each branch sets text and colour on all four views, so title and day rows can share
        // recycled holders.
        if (item.isTitle()) {
            ((TextView) helper.getView(R.id.tv_date)).setText(item.getMonth() + "月");
            ((TextView) helper.getView(R.id.tv_taobao)).setText("导购引流");
            ((TextView) helper.getView(R.id.tv_gift_explosive)).setText("自营商品");
            ((TextView) helper.getView(R.id.otherDesTv)).setText("其他");
            ((TextView) helper.getView(R.id.tv_date)).setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            ((TextView) helper.getView(R.id.tv_taobao)).setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            ((TextView) helper.getView(R.id.tv_gift_explosive)).setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            ((TextView) helper.getView(R.id.otherDesTv)).setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
        } else {
            ((TextView) helper.getView(R.id.tv_date)).setText(item.getDay() + "日");
            ((TextView) helper.getView(R.id.tv_taobao)).setText(item.getTt1());
            ((TextView) helper.getView(R.id.tv_gift_explosive)).setText(item.getTt2());
            ((TextView) helper.getView(R.id.otherDesTv)).setText(SpanUtils.formatWanPrecise(item.getOthers()));
            ((TextView) helper.getView(R.id.tv_date)).setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            ((TextView) helper.getView(R.id.tv_taobao)).setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            ((TextView) helper.getView(R.id.tv_gift_explosive)).setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            ((TextView) helper.getView(R.id.otherDesTv)).setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
        }
    }
}
