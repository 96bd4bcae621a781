/*
 * Binds HomeFragment's six @BindView fields and routes clicks on tv_search and rl_dot to its
 * onViewClicked. Both click views get a DebouncingOnClickListener, which ignores repeated clicks
 * that arrive in quick succession. The two views are kept in tvSearchView and rlDotView so unbind
 * can remove those listeners. unbind clears the fields and listeners, and the required-view
 * lookups throw if fragment_home lacks any of these ids.
 */
package com.solravo.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    public View tvSearchView;
    public View rlDotView;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFrameLayout'", FrameLayout.class);
        target.top_search = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'top_search'", LinearLayout.class);
        View view;
        // The description names both the field and the method, so the error for a missing view
        // reports both uses of tv_search.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        // castView checks the type apart from the lookup because the same untyped view also
        // receives the click listener.
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dot, "field 'rlDot' and method 'onViewClicked'");
        target.rlDot = Utils.castView(view, R.id.rl_dot, "field 'rlDot'", RelativeLayout.class);
        rlDotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.top_search_ll = Utils.findRequiredViewAsType(source, R.id.top_search_ll, "field 'top_search_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.top_search = null;
        target.tvSearch = null;
        target.rlDot = null;
        target.magicIndicator = null;
        target.top_search_ll = null;

        // Removing the listeners drops their references to the old target, whose onViewClicked
        // they would otherwise still call.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        rlDotView.setOnClickListener(null);
        rlDotView = null;
    }
}
