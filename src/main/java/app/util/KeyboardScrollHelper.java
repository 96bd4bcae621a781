/*
 * Binds the keyboard watcher to a scrollable root so the layout moves when the visible frame
 * changes: it scrolls back to the top in one case and up by the covered part of bottomView in the
 * other. Because it goes through the watcher's single static instance, binding a new view replaces
 * the previous binding.
 */
package app.util;

import android.view.View;

import com.solravo.app.base.App;

/**
 * 根据键盘状态滚动界面
 */
public class KeyboardScrollHelper {

    /**
     * 注册键盘监听，并根据键盘状态，滚动界面
     *
     * @param scrollView 需要滚动的最外层View
     * @param bottomView 需要显示的最底部的View
     */
    public static void bindKeyboardScroll(final View scrollView, final View bottomView) {
        KeyboardHeightWatcher.watch(scrollView, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                final int[] location = new int[2];
                scrollView.getLocationOnScreen(location);
                int bottom = location[1] + bottomView.getBottom();
                // Example: screenHeight 2000 and bottom at 1500 leave 500 px below bottomView;
                // keyboardHeight 800 gives target 300, so the root scrolls up 300 px.
                int target = keyboardHeight - (App.screenHeight - bottom);
                //如果没有被键盘遮挡，则不需要滚动
                if (target > 0) {
                    scrollView.scrollTo(0, target);
                }
            }
        });
    }

    public static void unbindKeyboardScroll() {
        KeyboardHeightWatcher.release();
    }

}
