/*
 * A ViewPager whose swipe handling is switched by the scroll flag, which is off by default. While
 * it is off, touches are neither intercepted nor consumed, so child views still get their taps.
 * Every one-argument page change jumps without animation.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that the user can't swipe unless setScroll(true); pages change by code. */
public class NoScrollViewPager extends ViewPager {
    private boolean scroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so ViewPager's own touch handling does not run at all while
        // scroll is off.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Always jumps without animation; setCurrentItem(item, true) is still available for an
        // animated change.
        super.setCurrentItem(item, false);
    }
}
