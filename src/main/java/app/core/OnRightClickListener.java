package app.core;

import android.view.View;

/**
 * A single click callback for a view of a dialog or title bar.
 */
public interface OnRightClickListener {
    void onClick(View view);
}
