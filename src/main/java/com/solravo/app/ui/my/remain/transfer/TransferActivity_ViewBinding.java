package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.NoScrollViewPager;

import g.b.i_2;
import g.b.w0;

import i.c.c;
import i.c.g_2;

/**
 * Binds the title, the pager and the back button of TransferActivity, and sends back clicks to
 * onClick.
 */
public class TransferActivity_ViewBinding implements Unbinder {
    public TransferActivity target;

    public View backView;

    @w0
    public TransferActivity_ViewBinding(TransferActivity target) {
        // With no root view given, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public TransferActivity_ViewBinding(final TransferActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = g_2.c(source, R.id.tool_bar_title, "field 'mTitleView'", TextView.class);
        target.mNoScrollViewPager = g_2.c(source, R.id.noViewPager, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
        view = g_2.a(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new c() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    @i_2
    public void a() {
        TransferActivity target = this.target;
        // Throws on a second unbind, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mNoScrollViewPager = null;

        // Clearing the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
