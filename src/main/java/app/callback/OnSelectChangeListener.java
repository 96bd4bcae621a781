package app.callback;

import android.view.View;

/** Told when a checkable picture (e.g. the share page's main poster) is ticked or unticked. */
public interface OnSelectChangeListener {
    void onImageCheckChanged(View view, boolean isChecked);
}
