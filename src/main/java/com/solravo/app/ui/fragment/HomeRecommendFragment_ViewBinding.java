/*
 * Binds three views of HomeRecommendFragment (a refresh layout, a list and a frame) from the given
 * root view, and nulls them in unbind. A missing id or a mismatched type makes the lookup throw.
 */
package com.solravo.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  public HomeRecommendFragment target;

  @UiThread
  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    // All three fields come from the source view, so it must be the fragment's inflated layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_recommend_smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fm_home_recommend_fmlayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // target acts as the bound marker, so calling unbind twice throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFrameLayout = null;
  }
}
