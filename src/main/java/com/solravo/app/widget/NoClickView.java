/*
 * A view that reports every touch event as handled: it still runs the normal View dispatch,
 * including any listeners on it, then returns true whatever that returned.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 消费所有触摸事件的控件
 */
public class NoClickView extends View {
    public NoClickView(Context context) {
        super(context);
    }

    public NoClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning true on the down event makes the parent send the rest of the gesture here, so
     * views beneath it at that spot get none of it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return true;// 返回 true 使之不再触发点击事件
    }
}
