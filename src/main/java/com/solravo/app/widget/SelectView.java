package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solravo.app.R;

/**
 * A tick box drawn as an image: a tap flips it between selected and unselected, tells the select
 * listener, then the click listener. setUnClickSelect shows a given image and takes the box out of
 * use (unselected, taps ignored) until setEnabled(true).
 */
public class SelectView extends AppCompatImageView {

    public interface OnSelectListener {
        void onSelect(View view, boolean isSelected);
    }

    private OnSelectListener selectListener;
    private View.OnClickListener clickListener;
    private boolean usable = true;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showState();
        super.setOnClickListener(v -> {
            if (!usable || !isEnabled()) {
                return;
            }
            setSelected(!isSelected());
            showState();
            if (selectListener != null) {
                selectListener.onSelect(this, isSelected());
            }
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        });
    }

    private void showState() {
        setImageResource(isSelected() ? R.drawable.select_red_2 : R.drawable.select_red);
    }

    public void setSelect(boolean select) {
        if (!usable) {
            return;
        }
        setSelected(select);
        showState();
    }

    public void setSelectState(boolean select) {
        setSelect(select);
    }

    public void setChecked(boolean checked) {
        setSelect(checked);
    }

    /** Shows the given image and leaves the box unselected and out of use. */
    public void setUnClickSelect(int drawableRes) {
        usable = false;
        setSelected(false);
        setImageResource(drawableRes);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled && !usable) {
            usable = true;
            showState();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectListener listener) {
        setOnSelectListener(listener);
    }

    /** Runs after a tap has flipped the box, so isSelected() already gives the new state. */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
