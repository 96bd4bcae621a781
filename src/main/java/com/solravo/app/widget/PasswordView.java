/*
 * An EditText that hides its own text and draws six outlined boxes across its width, with a dot in
 * each box that holds a typed character. Input is numeric and capped at six characters. A
 * TextWatcher forwards each change to the listener and, when the length reaches six, the whole
 * string as well.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit pay password entry: one box per digit, a dot for each digit typed. The listener hears
 * every change and, once six digits are in, the whole password.
 */
public class PasswordView extends AppCompatEditText {

    public interface TextChangedListener {
        void onTextChanged(CharSequence text);

        void onInputComplete(CharSequence text);

        default void onForgetPassword() {
        }

        default void onClose() {
        }
    }

    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextChangedListener listener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The cap drops any seventh digit, so the length can reach six but never pass it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // With no background and no cursor, and onDraw never calling super, the boxes and dots are
        // all that is drawn.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.LTGRAY);
        boxPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are not reported.
                if (listener == null) {
                    return;
                }
                listener.onTextChanged(s);
                // Fires on every change that leaves exactly six characters, so deleting one and
                // typing it again reports completion a second time.
                if (s.length() == LENGTH) {
                    listener.onInputComplete(s.toString());
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box gets an equal share of the width: a 360 px view gives 60 px per box.
        float box = (float) getWidth() / LENGTH;
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            // Inset by 1 px on every side so neighbouring outlines (stroke width 2) stay apart and
            // are not cut at the view's edges.
            canvas.drawRect(i * box + 1, 1, (i + 1) * box - 1, getHeight() - 1, boxPaint);
            if (i < typed) {
                // The dot sits in the middle of box i, with a radius of an eighth of the smaller
                // of box width and height: boxes 60 px wide in a 48 px high view give 48 / 8 = 6
                // px, centred at i * 60 + 30.
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, Math.min(box, getHeight()) / 8, dotPaint);
            }
        }
    }
}
