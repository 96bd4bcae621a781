/*
 * Assigns each @BindView field of SendMoreActivity from the view tree and clears those fields on
 * unbind. The two constructors differ only in where the lookup starts: the one-argument form
 * searches the activity window's decor view. Only the nine annotated fields are handled; the
 * headers, the free goods zone and the adapter are created in code.
 */
package com.solravo.app.ui.songduoduo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

public class SendMoreActivity_ViewBinding implements Unbinder {
    public SendMoreActivity target;

    @UiThread
    public SendMoreActivity_ViewBinding(SendMoreActivity target) {
        // Searching from the decor view covers the whole window, so the activity's content view
        // must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMoreActivity_ViewBinding(SendMoreActivity target, View source) {
        this.target = target;

        // Each lookup throws an error naming the field when the id is absent or the view has a
        // different type. A layout missing any of these ids therefore cannot be bound.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.toolbarLl = Utils.findRequiredViewAsType(source, R.id.toolbar_ll, "field 'toolbarLl'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.sendGift = Utils.findRequiredViewAsType(source, R.id.sendGift, "field 'sendGift'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendMoreActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind call finds null
        // and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentLayout = null;
        target.appBarLayout = null;
        target.rcy = null;
        target.toolbarLl = null;
        target.titleTv = null;
        target.smartRefreshLayout = null;
        target.sendGift = null;
        target.back = null;
        target.title = null;
    }
}
