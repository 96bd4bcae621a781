package app.callback;

import android.view.View;

import com.solravo.app.widget.SelectView;

/**
 * Told when a checkable picture (e.g. the share page's main poster) is ticked or unticked; it can be
 * given straight to SelectView.setOnSelectChangeListener.
 */
public interface OnSelectChangeListener extends SelectView.OnSelectListener {
    void onImageCheckChanged(View view, boolean isChecked);

    @Override
    default void onSelect(View view, boolean isSelected) {
        onImageCheckChanged(view, isSelected);
    }
}
