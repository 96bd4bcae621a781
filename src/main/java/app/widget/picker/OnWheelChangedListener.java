package app.widget.picker;

import com.solravo.app.widget.wheelview.WheelView;

/**
 * WheelScroller calls this only when the centred item index actually changes, so oldValue and
 * newValue always differ.
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     * @param wheel        the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
  void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
