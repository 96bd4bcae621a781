/*
 * A ScrollView that takes over a touch once the finger has moved vertically past the touch slop
 * from where it went down, measured in screen coordinates; otherwise it leaves interception to
 * ScrollView.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class YmScrollview extends ScrollView {
    public int touchSlop;
    public int lastRawX;
    public int lastRawY;


    public YmScrollview(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public YmScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public YmScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The reference point is not updated on move, so the distance is measured from the
                // down point; with touchSlop 16, a 20 px vertical drift claims the gesture
                // whatever the horizontal movement.
                if (Math.abs((int) ev.getRawY() - lastRawY) > touchSlop) {
                    return true;
                }
                break;

        }

        return super.onInterceptTouchEvent(ev);
    }

}
