/*
 * Assigns YouMiActivity's five view fields from its layout and sets them back to null on unbind.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set or the required lookups fail. Each lookup names the field in its failure message, which
 * identifies the missing or mistyped view.
 */
package com.solravo.app.ui.my.youmi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.TitleView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class YouMiActivity_ViewBinding implements Unbinder {
    public YouMiActivity target;

    @UiThread
    public YouMiActivity_ViewBinding(YouMiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouMiActivity_ViewBinding(YouMiActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TitleView.class);
        target.mYouMiTv = Utils.findRequiredViewAsType(source, R.id.youmi_tv, "field 'mYouMiTv'", TextView.class);
        target.mTitleDesTv = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTitleDesTv'", TextView.class);
        target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.youmi_rule, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YouMiActivity target = this.target;
        // A second unbind throws because the first one has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity no longer holds its views, and any later use of
        // these fields finds null.
        target.mTitleTv = null;
        target.mYouMiTv = null;
        target.mTitleDesTv = null;
        target.mDesTv = null;
        target.mImageView = null;
    }
}
