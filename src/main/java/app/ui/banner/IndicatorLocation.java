package app.ui.banner;

/**
 * Where the page dots of the looping banner sit.
 */
public enum IndicatorLocation {
    Left, Center, Right
}
