/*
 * Connects InviteShareActivity's three bound view fields and routes taps on four views to its
 * onClick, then undoes both in unbind. Views are looked up under the given root view, or under the
 * window's decor view when only the activity is passed. The clicked views are kept in fields so
 * unbind can remove their listeners.
 */
package com.solravo.app.share.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class InviteShareActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public InviteShareActivity target;

    public View closeView;

    public View downloadView;

    public View shareWxView;

    public View shareWxCircleView;

    @UiThread
    public InviteShareActivity_ViewBinding(InviteShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteShareActivity_ViewBinding(final InviteShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name when the id is missing or the
        // view has another type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        target.mShowADView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mShowADView'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.header_right_image, "method 'onClick'");
        closeView = view;
        // The debouncing listener drops taps that come too close together before reaching onClick,
        // which then applies its own double-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_my_invite_friend_download, "method 'onClick'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_my_invite_friend_share_wx, "method 'onClick'");
        shareWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_my_invite_friend_share_wx_circle, "method 'onClick'");
        shareWxCircleView = view;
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
        InviteShareActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the activity's view fields so they no longer hold the layout.
        target.mTitleView = null;
        target.mShowADView = null;
        target.mRecyclerView = null;

        // Removes each click listener so the views stop holding the target through the listener.
        closeView.setOnClickListener(null);
        closeView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareWxCircleView.setOnClickListener(null);
        shareWxCircleView = null;
    }
}
