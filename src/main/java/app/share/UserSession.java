/*
 * Process-wide static state: a login token, an enabled flag and a width and height pair, read and
 * written through static accessors with no synchronization.
 */
package app.share;

import android.text.TextUtils;

public class UserSession {

    public static String token = "";
    public static boolean enabled = true;
    public static int width, height;

    public static void setToken(String token) {
        UserSession.token = token;
    }

    public static String getToken() {
        return token;
    }

    public static int getHeight() {
        return height;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so after setToken(null) or setToken("") the user
     * counts as logged out.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int getWidth() {
        return width;
    }

    public static void setSize(int width, int height) {
        UserSession.width = width;
        UserSession.height = height;
    }

    public static void setEnabled(boolean enabled) {
        UserSession.enabled = enabled;
    }
}
