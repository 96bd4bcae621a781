package com.solravo.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/** The share copy of the goods share page: one line per entry, read back whole by getContent(). */
public class ShareDocVIew extends AppCompatTextView {

    public ShareDocVIew(Context context) {
        super(context);
    }

    public ShareDocVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareDocVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(List<String> lines) {
        setText(TextUtils.join("\n", lines));
    }

    public String getContent() {
        return getText().toString();
    }
}
