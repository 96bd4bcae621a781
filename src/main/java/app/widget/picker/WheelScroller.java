/*
 * Tracks a wheel's scroll position as a pixel offset; offset divided by the item height gives the
 * selected item. handleTouchEvent turns drags into direct offset changes and turns a release into
 * a fling or a snap. Animated moves advance only when computeScroll is called, which keeps asking
 * the wheel to redraw until the animation ends and then snaps to an item boundary. Every offset
 * change goes through applyScrollDelta, which clamps non-cyclic wheels and reports a changed index
 * to the listener.
 */
package app.widget.picker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

import com.solravo.app.widget.wheelview.WheelView;

public class WheelScroller extends Scroller {

    /** Scrolling duration */
    public static final int SCROLL_DURATION = 400;

    /** WheelView instance */
    public final WheelView wheelView;

    /** Scrolling listener */
    public OnWheelChangedListener listener;

    /** Scrolling last Y position */
    public float lastY;

    /** Velocity tracker */
    public VelocityTracker velocityTracker;

    /** Scrolling last offset */
    public int offset;

    /** Scrolling flag */
    public boolean scrolling;

    /** Last scrolling position */
    public int lastIndex;


    /**
     * Constructor
     */
    public WheelScroller(Context context, WheelView wheelView) {
        super (context);
        this.wheelView = wheelView;
    }

    /**
     * computeScrollOffset returns false once the animation has finished; applying currY minus
     * offset moves offset to the animated position before any clamping.
     */
    public void computeScroll() {
        if (scrolling) {
            scrolling = this.computeScrollOffset();
            int currY = getCurrY();
            int delta = currY - offset;
            applyScrollDelta(delta);

            if (scrolling) {
                wheelView.postInvalidate();
            } else {
                snapToItem();
            }
        }
    }

    /**
     * Rounds offset to the nearest item and wraps it into range: with item height 40 and 5 items,
     * offset 70 gives (70 + 20) / 40 = 2, and offset -70 gives (-70 - 20) / 40 = -2, which wraps
     * to 3.
     */
    public int getCurrentIndex() {
        int itemHeight = wheelView.itemHeight;
        int itemSize = wheelView.getItemSize();
        if (itemSize == 0) {
            return 0;
        }

        int currentIndex = offset < 0 ? (offset - itemHeight / 2) / itemHeight : (offset
                + itemHeight / 2) / itemHeight;
        currentIndex = currentIndex % itemSize;

        return currentIndex < 0 ? currentIndex + itemSize : currentIndex;
    }

    /**
     * Whole items and leftover pixels in offset, both truncated toward zero: offset -90 with item
     * height 40 gives -2 here and -10 below; a zero item height gives 0.
     */
    public int getItemIndexOffset() {
        int itemHeight = wheelView.itemHeight;
        return itemHeight == 0 ? 0 : offset / itemHeight;
    }

    public int getScrollRemainder() {
        int itemHeight = wheelView.itemHeight;
        return itemHeight == 0 ? 0 : offset % itemHeight;
    }

    /**
     * Animates to the nearest item boundary, rounding halves away from zero: with item height 40,
     * offset 90 moves by -10 to 80, offset 110 by +10 to 120, and offset -110 by -10 to -120. A
     * zero remainder starts nothing.
     */
    public void snapToItem() {
        int remainder = offset % wheelView.itemHeight;
        int itemHeight = wheelView.itemHeight;
        if (remainder > 0 && remainder < itemHeight / 2) {
            scrolling = true;
            startScroll(0, offset, 0, -remainder, SCROLL_DURATION);
            wheelView.invalidate();
        } else if (remainder >= itemHeight / 2) {
            scrolling = true;
            startScroll(0, offset, 0, itemHeight - remainder, SCROLL_DURATION);
            wheelView.invalidate();
        } else if (remainder < 0 && remainder > -itemHeight / 2) {
            scrolling = true;
            startScroll(0, offset, 0, -remainder, SCROLL_DURATION);
            wheelView.invalidate();
        } else if (remainder <= -itemHeight / 2) {
            scrolling = true;
            startScroll(0, offset, 0, -itemHeight - remainder, SCROLL_DURATION);
            wheelView.invalidate();
        }
    }

    /**
     * lastIndex is updated before the callback, so a listener that scrolls again sees the new
     * index as the old one.
     */
    public void notifyIndexChanged() {
        int oldIndex = lastIndex;
        int newIndex = getCurrentIndex();
        if (oldIndex != newIndex) {
            lastIndex = newIndex;
            if (listener != null) {
                listener.onWheelChanged(wheelView, oldIndex, newIndex);
            }
        }
    }

    public void stopScrolling() {
        scrolling = false;
        offset = 0;
        notifyIndexChanged();
        forceFinished(true);
    }

    private void applyScrollDelta(int delta) {
        boolean cyclic = wheelView.isCyclic();
        offset += delta;
        if (cyclic) {
            notifyIndexChanged();
        } else {
            // Non-cyclic offsets stay between the first and last item: 5 items of height 40 give a
            // limit of 160.
            int limit = (wheelView.getItemSize() - 1) * wheelView.itemHeight;
            offset = offset < 0 ? 0 : (offset > limit ? limit : offset);
            notifyIndexChanged();
        }
    }

    /**
     * The animated path only progresses as computeScroll is called.
     */
    public void scrollToItem(int index, boolean animated) {
        int delta = index * wheelView.itemHeight - offset;
        if (delta == 0) {
            return;
        }

        if (animated) {
            scrolling = true;
            startScroll(0, offset, 0, delta, SCROLL_DURATION);
            wheelView.invalidate();
        } else {
            applyScrollDelta(delta);
            wheelView.invalidate();
        }
    }

    public boolean handleTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            // A new touch stops any running fling or snap, so the finger takes over from the
            // current offset.
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                this.forceFinished(true);
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float curY = event.getY();
                int delta = (int) (curY - lastY);
                if (delta != 0) {
                    // Dragging the finger down lowers the offset, toward earlier items.
                    applyScrollDelta(-delta);
                    wheelView.invalidate();
                }
                lastY = curY;
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second. Any nonzero speed starts a fling with
                // unbounded y limits, leaving range limits to applyScrollDelta, while a release at
                // rest snaps straight to an item.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                if (Math.abs(velocity) > 0) {
                    scrolling = true;
                    fling(0, offset, 0, (int) -velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    wheelView.invalidate();
                } else {
                    snapToItem();
                }
                // fall through to release the tracker
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }

        return true;
    }
}
