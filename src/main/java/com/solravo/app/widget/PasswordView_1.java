/*
 * A numeric, password-style EditText capped at six characters and drawn as ordinary centred text.
 * A TextWatcher passes each change to the listener, and the full text once six are in. initInput
 * and finishInput bracket an entry: the first clears the text, takes focus and asks for the
 * keyboard; the second hides the keyboard and drops focus.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit input (pay password, SMS code): reports each change, and the whole input once all
 * six digits are in.
 */
public class PasswordView_1 extends AppCompatEditText {
    public static final int LENGTH = 6;

    public interface TextChangedListener {
        void onTextChanged(CharSequence text);

        void onInputComplete(CharSequence text);
    }

    private TextChangedListener listener;

    public PasswordView_1(Context context) {
        this(context, null);
    }

    public PasswordView_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length cap means completion is reported only when the sixth digit goes in.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        setCursorVisible(false);
        // A long press opens no text-selection menu.
        setLongClickable(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                listener.onTextChanged(s);
                // Fires again whenever an edit leaves exactly six characters, not just the first
                // time.
                if (s.length() == LENGTH) {
                    listener.onInputComplete(s.toString());
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    public void clearText() {
        setText("");
    }

    /** Clears the input, takes the focus and opens the keyboard. */
    public void initInput() {
        // Clearing runs through the watcher, so a listener hears an empty change here.
        clearText();
        // requestFocus fails on a view that is not focusable in touch mode, so this is set first.
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and SHOW_IMPLICIT is a request the system may decline.
        if (imm != null) imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Closes the keyboard once the input is done. */
    public void finishInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed through this view's window token, which is null once the view is
        // detached.
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        clearFocus();
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        // The int overload sets the size in sp, so setTextSize(20) gives 20 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
