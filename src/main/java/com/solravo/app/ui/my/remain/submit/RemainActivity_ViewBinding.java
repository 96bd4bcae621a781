/*
 * Wires RemainActivity's title and container fields and its back-arrow click to views found under
 * a root view, and clears them again on unbind. Each lookup is a required one, so a missing id
 * fails at bind time rather than later.
 */
package com.solravo.app.ui.my.remain.submit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemainActivity_ViewBinding implements Unbinder {
    public RemainActivity target;

    public View backView;

    @UiThread
    public RemainActivity_ViewBinding(RemainActivity target) {
        // The one-argument form uses the window's decor view as the root, so it can find views
        // anywhere in the activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemainActivity_ViewBinding(final RemainActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'titleTv'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener forwards the back-arrow click to the activity's onClick, which
        // tests the view id.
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
        RemainActivity target = this.target;
        // unbind may run only once; the nulled target marks a second call and makes it throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mFrameLayout = null;

        // The stored view reference lets the listener be removed after the target is gone.
        backView.setOnClickListener(null);
        backView = null;
    }
}
