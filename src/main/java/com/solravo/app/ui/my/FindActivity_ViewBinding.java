/*
 * Binds FindActivity's title text, back image and tab layout from a view tree into its fields, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that tree,
 * so the activity's content view must already be set. unbind works once; a second call throws
 * because target is already null.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class FindActivity_ViewBinding implements Unbinder {
    public FindActivity target;

    @UiThread
    public FindActivity_ViewBinding(FindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindActivity_ViewBinding(FindActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any repeat call fails at the check above instead
        // of clearing again.
        this.target = null;

        target.titleView = null;
        target.iv = null;
        target.mTabLayout = null;
    }
}
