/*
 * Connects the seven view fields of MyOrderBaseActivity to the views in its layout by id and
 * clears them again. Each lookup requires the view to exist and to have the given type. The
 * binding must be created after the layout is set, and unbind may be called only once.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;
import com.solravo.app.ui.anyview.income.IncomeTypeView;
import com.solravo.app.widget.TitleView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds the activity's view fields by id in the constructor and sets them back to null in unbind().
 */
public class MyOrderBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public MyOrderBaseActivity target;

  @UiThread
  public MyOrderBaseActivity_ViewBinding(MyOrderBaseActivity target) {
    // With no view given, lookups search the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderBaseActivity_ViewBinding(MyOrderBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.desTitleTv = Utils.findRequiredViewAsType(source, R.id.des_title_tv, "field 'desTitleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mIncomeTypeView = Utils.findRequiredViewAsType(source, R.id.incomeTypeView, "field 'mIncomeTypeView'", IncomeTypeView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderBaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.titleView = null;
    target.desTitleTv = null;
    target.moneyTv = null;
    target.desTv = null;
    target.mTabLayout = null;
    target.mIncomeTypeView = null;
    target.topLayout = null;
  }
}
