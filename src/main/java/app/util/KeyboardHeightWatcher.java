/*
 * Detects the soft keyboard by comparing the root view's visible window frame height on each
 * global layout pass. Only one watcher is active at a time: watch releases the previous one before
 * registering a new listener, and release unregisters the layout listener and drops the view. A
 * frame that shrinks by more than 200 px calls onKeyboardHide with the shrink. A frame that grows
 * by more than 200 px calls onKeyboardShow with the growth.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keyboard 高度监听
 */
public class KeyboardHeightWatcher {

    public static KeyboardHeightWatcher instance;

    /**
     * Last recorded visible frame height in px; 0 means no layout pass has been seen yet.
     */
    public int lastHeight;

    public KeyboardListener callback;

    public View rootView;

    /**
     * Kept so release can unregister the same listener object.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardHeightWatcher(View view) {
        rootView = view;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                // release nulls rootView, so a layout pass that arrives afterwards exits here.
                if (getRootView(KeyboardHeightWatcher.this) == null) {
                    return;
                }
                getRootView(KeyboardHeightWatcher.this).getWindowVisibleDisplayFrame(r);
                int currentHeight = r.height();
                // The first pass only records the baseline and calls no callback.
                if (lastHeight == 0) {
                    lastHeight = currentHeight;

                    return;
                }

                if (lastHeight == currentHeight) {
                    return;
                }

                // Example: last 1800, current 1000 gives 800, which is over 200, so
                // onKeyboardHide(800) is called and the baseline moves to 1000. Changes of 200 or
                // less leave the baseline unchanged, so small steps add up until they pass the
                // threshold.
                if (lastHeight - currentHeight > 200) {
                    if (KeyboardHeightWatcher.this.getListener(KeyboardHeightWatcher.this) != null) {
                        KeyboardHeightWatcher.this.getListener(KeyboardHeightWatcher.this).onKeyboardHide(lastHeight - currentHeight);
                    }
                    lastHeight = currentHeight;
                    return;
                }

                if (currentHeight - lastHeight > 200) {
                    if (KeyboardHeightWatcher.this.getListener(KeyboardHeightWatcher.this) != null) {
                        KeyboardHeightWatcher.this.getListener(KeyboardHeightWatcher.this).onKeyboardShow(currentHeight - lastHeight);
                    }
                    lastHeight = currentHeight;
                }

            }
        });
    }

    public static View getRootView(KeyboardHeightWatcher watcher) {
        return watcher.rootView;
    }

    public static KeyboardListener getListener(KeyboardHeightWatcher watcher) {
        return watcher.callback;
    }

    private void setListener(KeyboardListener listener) {
        this.callback = listener;
    }

    /**
     * 键盘监听
     *
     * @param rootView 需要监听的根View
     * @param listener 监听回调
     */
    public static void watch(View rootView, KeyboardListener listener) {
        // Drops any earlier watcher so only one layout listener stays registered.
        release();
        instance = new KeyboardHeightWatcher(rootView);
        instance.setListener(listener);
    }

    /**
     * 释放
     */
    public static void release() {
        if (instance != null) {
            // Unregisters the exact listener object added in the constructor.
            instance.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(instance.layoutListener);
            instance.rootView = null;
        }

        instance = null;
    }

    public interface KeyboardListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);
    }
}
