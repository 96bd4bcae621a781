// Stand-in for ImmersionBar 3.x (com.gyf.immersionbar, not served by any registry): sets the status and
// navigation bar of an activity's Window (colour, light status bar icons, content under the status bar).
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private Integer navigationBarColor;
    private boolean darkFont;
    private boolean fits;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh instance on every call, so settings from an earlier init() are not carried
     * over, while the library hands back the instance it keeps for that activity.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // the content is laid out under the status bar; fitsSystemWindows pads it back below
        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, fits ? getStatusBarHeight(activity) : 0, 0, 0);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Nothing is held beyond the activity's own window, so there is nothing to release. */
    public void destroy() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight((Context) activity);
    }

    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.x > usable.x || real.y > usable.y;
    }

    /** Makes room for the status bar above each title bar view: taller by its height, padded at the top. */
    public static void setTitleBar(Activity activity, View... views) {
        int statusBarHeight = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only a fixed height grows here; a wrap_content or match_parent title bar keeps its
            // height and just gets the top padding, whereas the library also grows a wrap_content
            // bar once it is measured.
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                view.setLayoutParams(lp);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
