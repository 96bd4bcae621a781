package app.util;

/**
 * Lifecycle stages, covering both activity events and fragment view and attachment events.
 */
public enum LifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY,
    ATTACH, CREATE_VIEW, DESTROY_VIEW, DETACH;
}
