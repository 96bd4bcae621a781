package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round avatar view: the hdodenhof CircleImageView under the app's own name, as the
 * layouts and screens use it.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
