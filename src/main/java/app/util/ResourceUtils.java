/*
 * Shortcuts that resolve colours, drawables, dimensions and strings through the application
 * context, so callers need no Context of their own.
 */
package app.util;

import android.graphics.drawable.Drawable;

import com.solravo.app.base.App;

public class ResourceUtils {

    public static int getColor(int id) {
        return App.getContext().getResources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return App.getContext().getResources().getDrawable(id);
    }

    public static int getDimensionPixelOffset(int id) {
        return App.getContext().getResources().getDimensionPixelOffset(id);
    }

    public static float getDimensionFloat(int id) {
        // Returns the whole-pixel offset widened to float, so a fractional dimension of 10.6 px
        // comes back as 10.0.
        return App.getContext().getResources().getDimensionPixelOffset(id);
    }

    public static String getString(int id) {
        return App.getContext().getResources().getString(id);
    }

    public static String[] getStringArray(int id) {
        return App.getContext().getResources().getStringArray(id);
    }


}
