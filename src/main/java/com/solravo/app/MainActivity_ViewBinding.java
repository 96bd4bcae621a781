/*
 * Finds the two required views by id, casts them to their field types and assigns them into
 * MainActivity. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.solravo.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solravo.app.widget.NoScrollViewPager;

/**
 * 主界面Activity视图绑定实现类
 * 使用ButterKnife注解框架实现视图绑定，该类为自动生成的注解处理代码
 * 主要功能：
 * 1. 将XML布局中的视图与Activity中的字段进行绑定
 * 2. 解绑时清空Activity中的所有视图引用
 */

public class MainActivity_ViewBinding implements Unbinder {
/**
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType fails
 * with the quoted field name if a view is missing or of another type.
 */
public MainActivity target; @UiThread public MainActivity_ViewBinding(MainActivity target) { this(target, target.getWindow().getDecorView()); } @UiThread public MainActivity_ViewBinding(MainActivity target, View source) { this.target = target; target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class); target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class); } @CallSuper @Override public void unbind() { MainActivity target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null; target.vp = null; target.bottomNavigationView = null; }
}
