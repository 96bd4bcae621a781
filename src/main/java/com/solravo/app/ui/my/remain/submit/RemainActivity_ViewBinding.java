package com.solravo.app.ui.my.remain.submit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import g.b.i_2;
import g.b.w0;

import i.c.c;
import i.c.g_2;

/**
 * Binds the title, the container and the back button of RemainActivity, and sends back clicks to
 * onClick.
 */
public class RemainActivity_ViewBinding implements Unbinder {
    public RemainActivity target;

    public View backView;

    @w0
    public RemainActivity_ViewBinding(RemainActivity target) {
        // With no root view given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public RemainActivity_ViewBinding(final RemainActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = g_2.c(source, R.id.tool_bar_title, "field 'titleTv'", TextView.class);
        target.mFrameLayout = g_2.c(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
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
        RemainActivity target = this.target;
        // Unbinding twice is an error, because the first call clears target and a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mFrameLayout = null;

        // Clearing the listener drops the click class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
