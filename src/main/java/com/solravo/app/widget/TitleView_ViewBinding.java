/*
 * Assigns TitleView's five view fields by id and sends the back icon's clicks to
 * TitleView.onClick; unbind undoes both. Every lookup is required, so a layout missing any of
 * these ids fails during construction. backIvView keeps the back view so that unbind can detach
 * its listener.
 */
package com.solravo.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TitleView_ViewBinding implements Unbinder {
    public TitleView target;

    public View backIvView;

    @UiThread
    public TitleView_ViewBinding(TitleView target) {
        // Uses the target itself as the view hierarchy to search.
        this(target, target);
    }

    @UiThread
    public TitleView_ViewBinding(TitleView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
        backIvView = view;
        // The debouncing listener drops repeated taps that come in quick succession, then forwards
        // to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_back_left, "field 'backTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleView target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.backTv = null;
        target.titleTv = null;
        target.rightTv = null;
        target.rightIv = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
