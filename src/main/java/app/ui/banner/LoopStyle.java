package app.ui.banner;

/**
 * Page transition of the looping banner: plain slide, or the neighbouring pages shrunk (Zoom).
 */
public enum LoopStyle {
    Default, Zoom
}
