/*
 * Converts between density-independent pixels and physical pixels using the system display density
 * from Resources.getSystem(). The static methods re-read the density on every call. The instance
 * field captures it once, when the object is created, and the two instance methods use that
 * captured value.
 */
package app.util;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public class DensityUtils {
    // At the mdpi density (160dpi) 1px equals 1dp
    public float density = Resources.getSystem().getDisplayMetrics().density; // 与dpi关系是 dpi = density * 160

    /**
     * 系统默认使用的 根据手机制造商自有dpi计算
     */
    public static float convertPxToDp(int pxValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / density;
    }

    /**
     * 系统默认使用的 根据手机制造商自有dpi计算
     */
    public static int dpToPxSystem(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: 10dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, which is cast to 26.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 系统默认使用的 根据手机制造商自有dpi计算
     */
    public static int dpToPxDefault(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dpToPxSystem(dpValue);
    }

    public static int dp(float dpValue) {
        return dpToPxSystem(dpValue);
    }

    public static int toPx(float dpValue) {
        return dpToPxSystem(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public float pxToDp(int pxValue) {
        return pxValue / density;
    }

    /**
     * 数值除以density后四舍五入取整
     */
    public int dpToPxInverse(float dpValue) {
        // Divides by density instead of multiplying: 10 at density 2.0 gives 5.0 + 0.5 = 5.5,
        // truncated to 5.
        return (int) (dpValue / density + 0.5f);
    }
}
