/*
 * Draws text entries as rows stacked about the view's vertical centre, with two grey lines framing
 * the centre row. WheelScroller owns the scroll position: touch events and computeScroll go
 * straight to it, and onDraw reads back from it the index at the centre and the pixels scrolled
 * past that index. Reading and setting the current index also go through the scroller, so the view
 * itself keeps only the entries, the row height, the visible count and the cyclic flag.
 */
package com.solravo.app.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.widget.picker.OnWheelChangedListener;
import app.widget.picker.WheelScroller;

/**
 * A vertical picker wheel: its entries are drawn one per row, the centred row is the current one,
 * and WheelScroller moves the rows by drag and fling and snaps them to the centre.
 */
public class WheelView extends View {
    /** Height of one row in pixels. */
    public int itemHeight;

    private final WheelScroller scroller;
    private final List<CharSequence> entries = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int visibleItems = 5;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, this);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        // Rows are two and a half text sizes tall, so 16 sp drawn at 32 px gives rows of 80 px.
        itemHeight = (int) (textSize * 2.5f);
    }

    public void setEntries(CharSequence... items) {
        entries.clear();
        if (items != null) entries.addAll(Arrays.asList(items));
        // A shorter list keeps a non-cyclic wheel on its last entry.
        if (!cyclic && !entries.isEmpty() && scroller.getItemIndexOffset() >= entries.size()) {
            setCurrentIndex(entries.size() - 1);
        }
        invalidate();
    }

    public CharSequence getItem(int index) {
        return entries.get(index);
    }

    public int getItemSize() {
        return entries.size();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentIndex() {
        return scroller.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        // Negative indexes are dropped here; an index past the end goes to the scroller unchecked.
        if (index < 0) return;
        scroller.scrollToItem(index, false);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        scroller.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Five rows of 80 px ask for 400 px, and resolveSize lets an exact or smaller parent spec
        // win.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = entries.size();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // The frame lines are drawn even when there are no entries. A zero row height would also
        // divide by zero in the fade below.
        if (size == 0 || itemHeight == 0) return;
        int base = scroller.getItemIndexOffset();
        int remainder = scroller.getScrollRemainder();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this moves the baseline down until the middle of the glyphs sits
        // on the row centre.
        float textOffset = -(metrics.ascent + metrics.descent) / 2f;
        // One extra row is drawn on each side so that rows sliding in at the edges are painted.
        // With 5 visible, half is 3 and rows -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = base + i;
            if (cyclic) {
                // This also wraps negative indexes: with 10 entries, -2 gives ((-2 % 10) + 10) %
                // 10 = 8.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // Every row is shifted up by the part of a row already scrolled past the base index.
            float y = centerY + i * itemHeight - remainder;
            // Rows fade with their distance from the centre row.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            // Alpha falls from 255 at the centre to 76 at half + 0.5 rows away or more, since 255
            // × 0.3 = 76.5 is truncated.
            textPaint.setColor(Color.argb((int) (255 * (1f - 0.7f * distance)), 0x33, 0x33, 0x33));
            canvas.drawText(entries.get(index).toString(), centerX, y + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scroller.handleTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        scroller.computeScroll();
    }
}
