// Stand-in for XDroidMvp (no registry serves it): logging to android.util.Log.
package cn.droidlover.xdroidmvp.log;

import android.util.Log;

public class XLog {
    private static final String TAG = "XLog";

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Throwable t = args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        Log.e(tag, format(msg, args), t);
    }

    private static String format(String msg, Object... args) {
        if (msg == null) return "null";
        return args.length == 0 || msg.indexOf('%') < 0 ? msg : String.format(msg, args);
    }
}
