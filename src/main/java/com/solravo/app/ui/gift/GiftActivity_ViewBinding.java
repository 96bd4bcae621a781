/*
 * Looks up the seven views that GiftActivity declares with @BindView and assigns them to its
 * fields, and unbind sets them back to null. Each lookup throws if its id is missing from source
 * or the view has another type, so the activity's layout must contain all seven.
 */
package com.solravo.app.ui.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

public class GiftActivity_ViewBinding implements Unbinder {
  public GiftActivity target;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target) {
    // This form uses the window's decor view as source, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_gift_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBarParent = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBarParent'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_titleBar, "field 'titlebarLl'", LinearLayout.class);
    target.mContainView = Utils.findRequiredViewAsType(source, R.id.fm_gift_1_ll, "field 'mContainView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftActivity target = this.target;
    // A second unbind throws, because target is nulled here before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleBarParent = null;
    target.back = null;
    target.titleTv = null;
    target.titlebarLl = null;
    target.mContainView = null;
    target.mRefreshLayout = null;
  }
}
