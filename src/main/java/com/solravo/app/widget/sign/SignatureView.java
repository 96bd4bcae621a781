/*
 * Collects finger strokes into one Path, which onDraw and getSignatureBitmap both paint with the
 * same paint, so the screen and the bitmap match. Touch events extend the path and redraw. The
 * empty flag turns false when a finger first lifts and true again in clear, and each change is
 * reported to the listener once.
 */
package com.solravo.app.widget.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the user signs on with a finger. The strokes can be cleared, and read back as a bitmap on
 * a white background; the listener hears when the pad gets its first stroke and when it is
 * cleared.
 */
public class SignatureView extends View {

    public interface SignatureListener {
        void onSigned();

        void onClear();
    }

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SignatureListener listener;
    private boolean empty = true;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is six density-independent pixels, so at density 3.0 the stroke is 18 px wide.
        paint.setStrokeWidth(6f * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(SignatureListener listener) {
        this.listener = listener;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * The path is reset every time, but onClear fires only if the pad held a stroke, so clearing
     * an empty pad stays silent.
     */
    public void clear() {
        path.reset();
        invalidate();
        if (!empty) {
            empty = true;
            if (listener != null) listener.onClear();
        }
    }

    /** The signature drawn on white, the size of the pad. */
    public Bitmap getSignatureBitmap() {
        // Before layout the width and height are 0, which createBitmap rejects, so each side is
        // kept to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture, so a vertical stroke is
                // not lost to scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A tap with no movement still gets a zero-length segment, which the round cap
                // draws as a dot.
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (empty) {
                    empty = false;
                    if (listener != null) listener.onSigned();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
