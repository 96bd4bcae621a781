/*
 * An edit text that watches its own length and enables or disables a given button when the length
 * reaches the target set with setInputLength. The callbacks run only once the view is added as its
 * own watcher with addTextChangedListener, and removeListener takes it off again. For a target of
 * 11 it also tells an OnClearListener when input becomes complete or incomplete.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import cn.droidlover.xdroidmvp.log.XLog;

public class MyEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Holds the target text length given to setInputLength; afterTextChanged compares against it.
     */
    public int inputType;
    /**
     * Must be set before the text reaches an active target length, since setButtonState uses it
     * directly.
     */
    public Button button;
    /**
     * Character count of the latest text, updated on every change.
     */
    public int textLength;
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns this so it can be chained with setButton.
     */
    public MyEditText setInputLength(int type) {
        this.inputType = type;
        return this;
    }

    public MyEditText setButton(Button button) {
        this.button = button;
        return this;
    }

    public interface OnClearListener {
        void onComplete();  //输入完成

        void onIncomplete();  //未输入  或者  完成重新输入回调
    }

    public OnClearListener clearListener;

    /**
     * 设置监听器
     */
    public void setOnClearLisenter(OnClearListener listener) {
        clearListener = listener;
    }

    /**
     * 设置按钮是否可用
     */
    private void setButtonState(boolean enabled) {
        if (enabled) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    /**
     * Removes only this view as a watcher; other watchers stay.
     */
    public void removeListener() {
        removeTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void afterTextChanged(Editable editable) {
        XLog.d("YM", "afterTextChanged");
        // Counts UTF-16 chars of the whole current text.
        textLength = editable.toString().length();
        // Only the lengths 4, 6 and 11 change the button; any other value leaves it alone.
        if (inputType != 4 && inputType != 6 && inputType != 11) return;

        switch (inputType) {
            case 4:
                // With target 4, typing a fourth digit enables the button and a fifth disables it
                // again.
                if (textLength == 4) {
                    setButtonState(true);
                } else {
                    setButtonState(false);
                }
                break;
            case 6:
                if (textLength == 6) {
                    setButtonState(true);
                } else {
                    setButtonState(false);
                }
                break;
            case 11:
                // Runs on every change, so the listener fires repeatedly: the 11th character calls
                // onComplete, deleting one calls onIncomplete, and each later edit below 11 calls
                // it again. onComplete comes before the button is enabled, and onIncomplete after
                // it is disabled.
                if (textLength == 11) {
                    if (null != clearListener) {
                        clearListener.onComplete();
                    }
                    setButtonState(true);
                } else {
                    setButtonState(false);
                    if (null != clearListener) {
                        clearListener.onIncomplete();
                    }
                }
                break;

        }
    }
}
