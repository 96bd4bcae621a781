/*
 * Static logging entry points. Both log overloads forward to info or debug, and each remaining
 * method only copies the debug flag into a local, so calls produce no output whatever tag and
 * debug hold.
 */
package app.util;

// 日志输出已关闭，各方法只读取开关
public class LoopLogger {
    public static String tag = "LoopView";
    public static boolean debug = false;

    public static void debug(String msg) {
        boolean enabled = debug;
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void log(String TAG, String msg) {
        debug(TAG, msg);
    }

    public static void info(String msg) {
        boolean enabled = debug;
    }

    public static void debug(String TAG, String msg) {
        boolean enabled = debug;
    }

    public static void error(String msg, Throwable e) {
        boolean enabled = debug;
    }

    public static void error(String msg, String TAG, Throwable e) {
        boolean enabled = debug;
    }
}
