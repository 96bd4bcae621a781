/*
 * An ImageView that passes its width spec in place of its height spec, so the height is measured
 * under the same constraint as the width.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView kept square: its height always equals its measured width. */
public class ImageView1_1 extends AppCompatImageView {

    public ImageView1_1(Context context) {
        super(context);
    }

    public ImageView1_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView1_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a width spec of exactly 300 px the height is also measured as exactly 300 px, and
        // the height the layout asked for is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
