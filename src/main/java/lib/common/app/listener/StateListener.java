package lib.common.app.listener;

/**
 * Receives the three flags a goods bottom bar reports when one of its buttons is used.
 */
public interface StateListener {
    void onStateChanged(boolean first, boolean second, boolean third);
}
