/*
 * A LinearLayout that keeps every touch from its children: onInterceptTouchEvent returns true, so
 * events go to the layout's own onTouchEvent and child views never see presses or clicks. Layout
 * and drawing are unchanged.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class NoClickLinearLayout extends LinearLayout {
    public NoClickLinearLayout(Context context) {
        super(context);
    }

    public NoClickLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Intercepting from the first down event means children receive no part of any gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;// 拦截使之不再触发点击事件
    }
}
