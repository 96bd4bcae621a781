/*
 * Connects LorreTecActivity's fields to views in its layout and sends clicks on the back and share
 * views to its onClick. The constructor must run after the layout is set, and unbind undoes
 * everything exactly once.
 */
package com.solravo.app.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

/**
 * Binds LorreTecActivity's views and its back and share clicks; unbind reverses this.
 */
public class LorreTecActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    public LorreTecActivity target;
    /**
     * Kept so unbind can remove the click listener.
     */
    public View backView;
    public View shareView;

    @UiThread
    public LorreTecActivity_ViewBinding(LorreTecActivity target) {
        // Looks up every view from the window's decor view, so the content view has to be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LorreTecActivity_ViewBinding(final LorreTecActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing or wrong-typed view makes binding fail here rather
        // than leaving the field null.
        target.mFreeRcy = Utils.findRequiredViewAsType(source, R.id.zero_goods_rcy, "field 'mFreeRcy'", RecyclerView.class);
        target.mPersonalGoodsRcy = Utils.findRequiredViewAsType(source, R.id.personal_goods_rcy, "field 'mPersonalGoodsRcy'", RecyclerView.class);
        target.mTimeContainerLl = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'mTimeContainerLl'", LinearLayout.class);
        target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mOldContainerLl = Utils.findRequiredViewAsType(source, R.id.old_time_container, "field 'mOldContainerLl'", LinearLayout.class);
        target.mTitleBarLl = Utils.findRequiredViewAsType(source, R.id.title_bar_ll, "field 'mTitleBarLl'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mDayTv = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayTv'", TextView.class);
        target.mMinuteTv = Utils.findRequiredViewAsType(source, R.id.minute, "field 'mMinuteTv'", TextView.class);
        target.mHourTv = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHourTv'", TextView.class);
        target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecondTv'", TextView.class);
        target.mRuleTv = Utils.findRequiredViewAsType(source, R.id.act_rule, "field 'mRuleTv'", TextView.class);
        target.showNameTv = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showNameTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
        shareView = view;
        // The share view calls the same onClick, which switches on the view id.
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
        LorreTecActivity target = this.target;
        // Unbind only works once; the first call clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mFreeRcy = null;
        target.mPersonalGoodsRcy = null;
        target.mTimeContainerLl = null;
        target.mTimeLl = null;
        target.mScrollView = null;
        target.mOldContainerLl = null;
        target.mTitleBarLl = null;
        target.mRefreshLayout = null;
        target.mDayTv = null;
        target.mMinuteTv = null;
        target.mHourTv = null;
        target.mSecondTv = null;
        target.mRuleTv = null;
        target.showNameTv = null;
        // Removing the listeners drops their references to the activity along with the view
        // fields.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

    }
}
