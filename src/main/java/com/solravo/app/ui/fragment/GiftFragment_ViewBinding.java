/*
 * Binds the six GiftFragment views marked with @BindView, looking each up by id, and clears them
 * in unbind. mView is bound with findRequiredView and no cast because its field is a plain View.
 * backdropView, headerContainer and tabView are absent here because GiftFragment takes them from
 * the header it inflates itself. A missing id makes the lookup throw, so fm_gift must contain all
 * six.
 */
package com.solravo.app.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class GiftFragment_ViewBinding implements Unbinder {
    public GiftFragment target;

    @UiThread
    public GiftFragment_ViewBinding(GiftFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_gift_rcy, "field 'mRecyclerView'", RecyclerView.class);
        target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_titleBar, "field 'titlebarLl'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_title, "field 'titleTv'", TextView.class);
        target.mContainView = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_ll, "field 'mContainView'", LinearLayout.class);
        target.mView = Utils.findRequiredView(source, R.id.bg_replace_view, "field 'mView'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftFragment target = this.target;
        // Nulling target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.titlebarLl = null;
        target.titleTv = null;
        target.mContainView = null;
        target.mView = null;
        target.mRefreshLayout = null;
    }
}
