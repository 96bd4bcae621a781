/*
 * Binds TransferActivity's title view, pager and back-arrow click to views found under a root
 * view, and clears them on unbind. Required lookups mean a missing id fails when binding, not on
 * later use.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.NoScrollViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferActivity_ViewBinding implements Unbinder {
    public TransferActivity target;

    public View backView;

    @UiThread
    public TransferActivity_ViewBinding(TransferActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferActivity_ViewBinding(final TransferActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'mTitleView'", TextView.class);
        target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noViewPager, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debounced back click goes to the activity's onClick. There it closes the screen or
        // steps the pager back one page, depending on the current page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        TransferActivity target = this.target;
        // A repeat unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mNoScrollViewPager = null;

        // The listener is removed through the saved view, since the target fields are already
        // null.
        backView.setOnClickListener(null);
        backView = null;
    }
}
