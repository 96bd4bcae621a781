/*
 * Binds HomeNavFragment's six view fields by looking up their ids in the given root view, and
 * clears them again in unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or
 * the view has another type, so the layout must contain all six views.
 */
package com.solravo.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.solravo.app.R;
import com.solravo.app.widget.TabView;

public class HomeNavFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses it as the marker for whether the bindings are still
   * active.
   */
  public HomeNavFragment target;

  @UiThread
  public HomeNavFragment_ViewBinding(HomeNavFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view passed in, so that view must already be the inflated
    // fragment layout.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mGridRcy = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_grid, "field 'mGridRcy'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_tabView, "field 'mTabView'", TabView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once bindings are cleared.
    target.mAppBarLayout = null;
    target.mGridRcy = null;
    target.mRecyclerView = null;
    target.mTabView = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
  }
}
