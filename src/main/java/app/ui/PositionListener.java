package app.ui;

/** Hears a new number: a position, or a count chosen with the +/- buttons. */
public interface PositionListener {
    void onPositionChanged(int position);
}
