/*
 * Connects NewInviteShareActivity's title and container fields and routes taps on four views to
 * its onClick, then undoes both in unbind. Lookups start from the given root, or from the window's
 * decor view when only the activity is passed. Each required view must exist, or binding fails.
 * The four clicked views are kept in fields so their listeners can be removed later.
 */
package com.solravo.app.share.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class NewInviteShareActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings have already been released.
     */
    public NewInviteShareActivity target;

    public View closeView;

    public View downloadView;

    public View shareWxView;

    public View shareWxCircleView;

    @UiThread
    public NewInviteShareActivity_ViewBinding(NewInviteShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewInviteShareActivity_ViewBinding(final NewInviteShareActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field name if the id is missing or the view is not of the expected
        // type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.header_right_image, "method 'onClick'");
        closeView = view;
        // Debounced listener: closely repeated taps are dropped before reaching onClick.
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
        NewInviteShareActivity target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to the bound views.
        target.mTitleView = null;
        target.mFrameLayout = null;

        // Detaching the listeners removes the views' references back to the activity.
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
