package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solravo.app.R;

/**
 * A check mark that a tap turns on and off. Setting the state by code tells no listener; a tap
 * tells the select listener, then the click listener. setUnClickSelect shows a fixed picture and
 * takes no taps until setEnabled(true).
 */
public class SelectView extends AppCompatImageView {

    public interface OnSelectListener {
        void onSelect(View view, boolean isSelected);
    }

    private OnSelectListener onSelectListener;
    private OnClickListener clickListener;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState();
        super.setOnClickListener(v -> {
            setSelected(!isSelected());
            showState();
            if (onSelectListener != null) onSelectListener.onSelect(this, isSelected());
            if (clickListener != null) clickListener.onClick(this);
        });
    }

    private void showState() {
        setImageResource(isSelected() ? R.drawable.select_red : R.drawable.icon_unselect_gray);
    }

    public void setSelectState(boolean selected) {
        setSelected(selected);
        super.setEnabled(true);
        showState();
    }

    public void setSelect(boolean selected) {
        setSelectState(selected);
    }

    public void setChecked(boolean checked) {
        setSelectState(checked);
    }

    /** Shows the given picture and takes no taps. */
    public void setUnClickSelect(int drawableRes) {
        setSelected(false);
        super.setEnabled(false);
        setImageResource(drawableRes);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) showState();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
