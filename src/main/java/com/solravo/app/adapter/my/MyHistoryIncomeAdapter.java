/*
 * Binds a year's income summary rows. Title items show the year and fixed column labels in grey at
 * 14dp and hide the arrow. Other items show the month, the two totals as text and the other income
 * passed through SpanUtils.formatWanPrecise, in dark text at 12dp with the arrow shown. Every
 * view's text, colour and size is set in both branches, so recycled rows carry nothing over.
 */
package com.solravo.app.adapter.my;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.MyHistoryIncomeBean;

import java.util.List;

import app.util.ResourceUtils;
import app.util.SpanUtils;

public class MyHistoryIncomeAdapter extends BaseQuickAdapter<MyHistoryIncomeBean, BaseViewHolder> {
    public MyHistoryIncomeAdapter(@Nullable List<MyHistoryIncomeBean> data) {
        super(R.layout.item_my_history_income, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyHistoryIncomeBean item) {
        // These resets run before the branch on every bind; the title branch then hides the arrow
        // again.
        helper.setVisible(R.id.otherDesTv, true);
        helper.setVisible(R.id.iv_arrow, true);
        TextView dateTv = helper.getView(R.id.tv_date);
        TextView tbIncomeTv = helper.getView(R.id.tv_taobao);
        TextView selfIncomeTv = helper.getView(R.id.tv_gift_explosive);
        TextView otherTv = helper.getView(R.id.otherDesTv);
        if (item.isTitle()) {
            // A suffix character is appended to the year; the month and day adapters do the same
            // for their values.
            dateTv.setText(item.getYear() + "年");
            tbIncomeTv.setText("导购引流");
            selfIncomeTv.setText("自营商品");
            otherTv.setText("其他");

            // The date view's text size is not set in either branch and stays at the layout's
            // value.
            tbIncomeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            selfIncomeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            otherTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            dateTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            tbIncomeTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            selfIncomeTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            otherTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_999999));
            helper.setVisible(R.id.iv_arrow, false);
        } else {
            dateTv.setText(item.getMonth() + "月");
            // Concatenating with an empty string forces a String argument, so setText never gets
            // an int it would treat as a resource id.
            tbIncomeTv.setText(item.getTt1() + "");
            tbIncomeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            selfIncomeTv.setText(item.getTt2() + "");
            selfIncomeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Only the other-income column is formatted; the two totals are shown as they come.
            otherTv.setText(SpanUtils.formatWanPrecise(item.getOthers()));
            otherTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            dateTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            tbIncomeTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            selfIncomeTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            otherTv.setTextColor(ResourceUtils.getColor(R.color.color_balk_333333));
            helper.setVisible(R.id.iv_arrow, true);
        }
    }
}
