/*
 * Abstract LinearLayout base for order-goods views: the constructor stores the context and
 * GoodsDetail, inflates the subclass layout into itself and then calls initView. Subclasses report
 * spannable text changes through SpanListener and may override setMoneyInfo, which does nothing
 * here.
 */
package com.solravo.app.interf;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.my.MyRemainMoneyInfo;

public abstract class BaseOrderGoodsView extends LinearLayout {

    public Context context;
    public GoodsDetail goodsDetail;
    public SpanListener listener;
    public String text;
    public SpannableString spanText;

    public BaseOrderGoodsView(Context context, GoodsDetail goodsDetail) {
        super(context);
        this.context = context;
        this.goodsDetail = goodsDetail;
        // getView and initView run inside this super constructor, before the subclass's own field
        // initializers, so subclass fields are still at their defaults while these two methods
        // execute.
        LayoutInflater.from(context).inflate(getView(), this, true);
        initView();
    }

    public void setListener(SpanListener listener) {
        this.listener = listener;
    }

    public SpannableString getSpanText() {
        return spanText;
    }

    /**
     * Empty default; subclasses that need the balance info override it.
     */
    public void setMoneyInfo(MyRemainMoneyInfo moneyInfo) {
    }

    public abstract int getView();

    public abstract void initView();

    public interface SpanListener {
        void onSpanChanged(SpannableString spannableString, int min, int max);
    }
}
