/*
 * A horizontal box built in code: a single-line EditText that takes all spare width, followed by a
 * clear icon that empties it. A TextWatcher shows the icon whenever the text is non-empty and
 * hides it when empty, so tapping the icon also hides it. Callers reach the field through
 * getEditText or the forwarding setters.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * An input box with a clear button at its end; the button shows only while there is text.
 */
public class EditTextAndDel extends LinearLayout {
    private final EditText editText;
    private final ImageView clearButton;

    public EditTextAndDel(Context context) {
        this(context, null);
    }

    public EditTextAndDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        // Width 0 with weight 1 gives the field whatever width the icon leaves over.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setVisibility(View.GONE);
        // Setting empty text runs afterTextChanged, which then hides the icon.
        clearButton.setOnClickListener(v -> editText.setText(""));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for text set by code, so the icon follows setText as well as typing.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /** The cursor drawable (a drawable resource); platforms before Android 10 keep their own. */
    public void setCursorColor(int drawableRes) {
        // setTextCursorDrawable(int) exists only from API 29; on older devices the call is skipped
        // and the default cursor stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(drawableRes);
        }
    }

    public void setTypeface(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void setClearButtonSize(int width, int height) {
        // The cast holds because the icon was added with LinearLayout.LayoutParams above.
        LayoutParams params = (LayoutParams) clearButton.getLayoutParams();
        params.width = width;
        params.height = height;
        clearButton.setLayoutParams(params);
    }

    public void setEditFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter, including any set through setEditFilters, so whichever of the two
        // is called last wins.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
