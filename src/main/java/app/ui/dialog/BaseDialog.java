/*
 * Base class for the app's dialogs. A subclass supplies its content through createView, and
 * onCreate then sizes and positions the window from the fields below before calling the
 * onContentReady hook. Because createView runs before those fields are read, a subclass may change
 * the ratios or gravity inside createView and still have them applied. Except for setPosition,
 * which writes to the window at once, setters called after the first show only change fields. show
 * skips the call when the dialog is already showing or the app is reported to be in the
 * background.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.AppUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDialog extends Dialog {

    public Context context;

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Hook called at the end of onCreate, after the window attributes are set; it does nothing by
     * default.
     */
    public void onContentReady() {

    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private int screenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int screenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    public abstract View createView();

    /**
     * The window manager applies x and y as offsets relative to the current gravity.
     */
    public void setPosition(int x, int y) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.y = y;
        layoutParams.x = x;
        getWindow().setAttributes(layoutParams);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public int gravity = Gravity.CENTER;
    /**
     * A ratio of -1 leaves that dimension at the window's default.
     */
    public double widthRatio = 0.75, heightRatio = -1;
    public boolean wrapContent = false, fillScreen = false;

    public void setWrapContent() {
        wrapContent = true;
    }

    public void setFillScreen(boolean fillScreen) {
        this.fillScreen = fillScreen;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This dismisses rather than cancels, so an OnCancelListener is not called on back press. It
     * dismisses even when the dialog was made not cancelable.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    public int animStyle = 0;

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (wrapContent) {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (fillScreen) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // Width is taken from the shorter screen side, height from the longer one.
            int screenWidth = screenWidth();
            int screenHeight = screenHeight();
            // For a 1080x2340 screen and widthRatio 0.75, the width is 1080 * 0.75 = 810 in either
            // orientation.
            if (widthRatio != -1) {
                params.width = (int) ((screenWidth < screenHeight ? screenWidth : screenHeight) * widthRatio);
            }
            if (heightRatio != -1) {
                params.height = (int) ((screenWidth < screenHeight ? screenHeight : screenWidth) * heightRatio);
            }
        }
        params.gravity = (gravity);
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        window.setAttributes(params);
        onContentReady();
    }

    @Override
    public void show() {
        if (!isShowing() && !AppUtils.isAppInBackground(getContext())) {
            super.show();
        }
    }
}
