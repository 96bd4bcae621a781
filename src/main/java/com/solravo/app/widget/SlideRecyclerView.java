/*
 * Lets a horizontal swipe slide one RecyclerView row open to show a trailing view, then snaps the
 * row open or shut on release. On touch down, onInterceptTouchEvent finds the row under the finger
 * and closes any other open row. It also reads the width of that row's second child as the slide
 * limit. A fast or far enough sideways move then claims the gesture, and onTouchEvent scrolls that
 * row. On up or cancel a Scroller settle starts, which computeScroll plays out frame by frame on
 * openItem.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {

    /**
     * Measured in pixels per second, matching computeCurrentVelocity(1000); it is used both to
     * claim a sideways gesture and to choose open or close on release.
     */
    public static final int MIN_FLING_VELOCITY = 600;
    public static final int NO_POSITION = -1;
    public static final int NO_WIDTH = -1;
    public static final String TAG = "SlideRecyclerView";
    public float lastX;
    public VelocityTracker velocityTracker;
    public Scroller scroller;
    /**
     * openPosition holds the adapter position of the row touched in the current gesture, or
     * NO_POSITION when the touch missed every row or the gesture has ended.
     */
    public int touchSlop, openPosition;
    public float downX, downY;
    public boolean dragging;
    /**
     * The row last touched; it stays set after the gesture so it can be closed later and so
     * computeScroll has a view to move.
     */
    public ViewGroup openItem;
    /**
     * How far the touched row may scroll, in pixels; NO_WIDTH when the row does not have exactly
     * two children, which turns off sliding for that row.
     */
    public int maxScrollX;
    /**
     * Created once and reused by findPositionAt, so no Rect is allocated on each touch down.
     */
    public Rect childHitRect;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
    }


    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    public void closeOpenItem() {
        if (openItem != null && openItem.getScrollX() != 0) {
            openItem.scrollTo(0, 0);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while a settle is running; each frame moves openItem to
        // the interpolated x and invalidates so this runs again on the next frame.
        if (scroller.computeScrollOffset()) {
            openItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Scans children from last to first, so the topmost drawn child wins where views overlap. It
     * adds the first visible position to the child index; with first visible 12 and a hit on child
     * 3 it returns 15.
     */
    public int findPositionAt(int x, int y) {
        final int firstPosition = ((LinearLayoutManager) getLayoutManager())
                .findFirstVisibleItemPosition();
        Rect rect = childHitRect;
        if (rect == null) {
            childHitRect = new Rect();
            rect = childHitRect;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return NO_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle so computeScroll no longer moves the row while the new
                // gesture starts.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = downX = x;
                downY = y;
                openPosition = findPositionAt(x, y);
                if (openPosition != NO_POSITION) {
                    // Rows are ViewGroups and the layout manager is a LinearLayoutManager, since
                    // both are cast here without checks.
                    final ViewGroup newItem = (ViewGroup) getChildAt(openPosition - ((LinearLayoutManager) getLayoutManager())
                            .findFirstVisibleItemPosition());
                    // Only one row is open at a time: touching a different row snaps the previous
                    // one shut.
                    if (openItem != null && newItem != openItem && openItem.getScrollX() != 0) {
                        openItem.scrollTo(0, 0);
                    }
                    openItem = newItem;
                    if (openItem.getChildCount() == 2) {  // the second child's width limits how far the item can slide
                        maxScrollX = openItem.getChildAt(1).getWidth();
                    } else {
                        maxScrollX = NO_WIDTH;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                final float xVelocity = velocityTracker.getXVelocity();
                final float yVelocity = velocityTracker.getYVelocity();
                // && binds tighter than ||, so a fling (|vx| above 600 and above |vy|) or enough
                // distance (|dx| at least touchSlop and above |dy|) claims the gesture; with
                // touchSlop 16, dx 20 and dy 5 the distance test passes.
                if (Math.abs(xVelocity) > MIN_FLING_VELOCITY && Math.abs(xVelocity) > Math.abs(yVelocity)
                        || Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {  //touch slop means you touch the item obviously
                    /*
                     * handle horizontal move, prevent move vertical
                     */
                    dragging = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        // Anything not claimed falls through to RecyclerView's own handling, which keeps vertical
        // scrolling working.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging && openPosition != NO_POSITION) {
            final float x = ev.getX();
            trackVelocity(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (maxScrollX != NO_WIDTH) {
                        // dx is positive when the finger moves left, and a positive scrollX shifts
                        // the row content left to expose the second child.
                        float dx = lastX - x;
                        // A step that would end at or below 0 or past maxScrollX is dropped whole
                        // rather than clamped; with maxScrollX 200, scrollX 190 and dx 15 the
                        // total of 205 is rejected and the row stays at 190.
                        if (openItem.getScrollX() + dx <= maxScrollX && openItem.getScrollX() + dx > 0) {
                            openItem.scrollBy((int) (dx), 0);
                        }
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (maxScrollX != NO_WIDTH) {
                        int scrollX = openItem.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        if (velocityTracker.getXVelocity() < -MIN_FLING_VELOCITY) {//If you slide left quickly, open it automatically
                            // The duration in milliseconds equals the distance in pixels; from
                            // scrollX 50 with maxScrollX 200 the row travels 150 px over 150 ms.
                            scroller.startScroll(scrollX, 0, maxScrollX - scrollX, 0, Math.abs(maxScrollX - scrollX));
                        } else if (velocityTracker.getXVelocity() >= MIN_FLING_VELOCITY) {// If you slide right quickly, it will automatically close
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else {
                            // Integer division sets the midpoint; with maxScrollX 200, a row left
                            // at 100 or more opens and a row at 99 closes.
                            if (scrollX >= maxScrollX / 2) {
                                //If you hold it down and drag more than half the way, it will automatically open
                                scroller.startScroll(scrollX, 0, maxScrollX - scrollX, 0, Math.abs(maxScrollX - scrollX));
                            } else {
                                //The finger will close automatically when it is less than half
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            }
                        }
                        invalidate(); //Refresh the interface
                    }
                    // Resets the gesture state so this branch is skipped until a new drag is
                    // claimed.
                    maxScrollX = NO_WIDTH;
                    dragging = false;
                    openPosition = NO_POSITION;
                    releaseVelocityTracker();
                    break;
            }
            return true;
        } else {
            // Any touch that reaches here without a claimed drag snaps the open row shut before
            // normal RecyclerView handling.
            closeOpenItem();
            releaseVelocityTracker();
        }
        return super.onTouchEvent(ev);

    }

}
